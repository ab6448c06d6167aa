/*
 * A LinearLayout that inflates the training menu layout and shows the start options as a vertical
 * RecyclerView list. setup must run once before the other methods, because it fills items and
 * creates adapter. It adds two training-mode rows, flip card then classic, followed by five
 * lesson-type game rows, and hands that same list to the adapter. refreshLessonType and
 * setGoToTrainingButtonState later change single entries of that shared list and ask the adapter
 * to redraw.
 */
package com.branorix.games.setuptraining;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branorix.R;
import com.branorix.database.model.Lesson;
import com.branorix.games.setuptraining.enums.GameMode;
import com.branorix.games.setuptraining.starttraining.LessonTypeRecyclerViewItem;
import com.branorix.games.setuptraining.starttraining.StartTrainingRecyclerViewAdapter;
import com.branorix.games.setuptraining.starttraining.StartTrainingRecyclerViewItem;
import com.branorix.games.setuptraining.starttraining.TrainingTypeRecyclerViewElem;
import com.branorix.games.setuptraining.starttraining.TrainingTypeViewHolder;
import com.branorix.games.utils.Games;

import java.util.ArrayList;
import java.util.List;

public class StartTrainingMainView extends LinearLayout {

    /**
     * Position of the classic-mode row, which is the second add in setup; reordering those adds
     * must keep this value in step.
     */
    public static final int CLASSIC_MODE_ELEMENT_INDEX = 1;
    @BindView(R.id.start_training_menu_recycler_view)
    RecyclerView startTrainingMenuRecyclerView;
    private StartTrainingRecyclerViewAdapter adapter;
    /**
     * The same list object is passed to the adapter, so edits to its entries show only after
     * adapter.refresh.
     */
    private List<StartTrainingRecyclerViewItem> items = new ArrayList<>();

    public StartTrainingMainView(Context context) {
        super(context);
        init();
    }

    public StartTrainingMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartTrainingMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this view itself, so the layout's children become children of this
        // LinearLayout. ButterKnife.bind must come after, so that the @BindView field can find the
        // recycler view.
        inflate(getContext(), R.layout.start_training_view_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Each call appends seven more rows, because items is never cleared; both training rows and
     * all game rows start out enabled.
     */
    public void setup(TrainingTypeViewHolder.OnActionButtonClickedListener trainingListener,
               Lesson lesson,
               LessonTypeRecyclerViewItem.OnSwitchClickedListener lessonTypeListener) {
        items.add(new TrainingTypeRecyclerViewElem(lesson.getFirstLanguage(), lesson.getSecondLanguage(), StartTrainingRecyclerViewItem.Type.TRAINING, GameMode.FLIPCARD_MODE, true, trainingListener));
        items.add(new TrainingTypeRecyclerViewElem(lesson.getFirstLanguage(), lesson.getSecondLanguage(), StartTrainingRecyclerViewItem.Type.TRAINING, GameMode.CLASSIC_MODE, true, trainingListener));
        items.add(new LessonTypeRecyclerViewItem(true, Games.SCRATCH_GAME, lessonTypeListener));
        items.add(new LessonTypeRecyclerViewItem(true, Games.HIGHLIGHT_GAME, lessonTypeListener));
        items.add(new LessonTypeRecyclerViewItem(true, Games.MATCHMAKER_GAME, lessonTypeListener));
        items.add(new LessonTypeRecyclerViewItem(true, Games.ALPHABET_SOUP_GAME, lessonTypeListener));
        items.add(new LessonTypeRecyclerViewItem(true, Games.LEXI_TEST_GAME, lessonTypeListener));
        adapter = new StartTrainingRecyclerViewAdapter(items);
        startTrainingMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        startTrainingMenuRecyclerView.setAdapter(adapter);
    }

    /**
     * Looks for the first game row whose game is the given one and copies that game's current
     * isAvailable flag onto the row. It then refreshes the whole list and stops; if no row
     * matches, nothing is redrawn. For example, with Games.SCRATCH_GAME no longer available, the
     * row at index 2 becomes inactive.
     */
    public void refreshLessonType(Games game) {
        for (StartTrainingRecyclerViewItem item : items) {
            if (item instanceof LessonTypeRecyclerViewItem) {
                LessonTypeRecyclerViewItem lessonTypeItem = (LessonTypeRecyclerViewItem) item;
                if (lessonTypeItem.getGame() == game) {
                    lessonTypeItem.setActive(game.isAvailable());
                    adapter.refresh(items);
                    break;
                }
            }
        }
    }

    /**
     * The cast holds because setup puts the classic-mode row at index 1. Only that one position is
     * refreshed.
     */
    public void setGoToTrainingButtonState(boolean active) {
        ((TrainingTypeRecyclerViewElem) items.get(CLASSIC_MODE_ELEMENT_INDEX)).setTrainingActive(active);
        adapter.refresh(items, CLASSIC_MODE_ELEMENT_INDEX);
    }
}
