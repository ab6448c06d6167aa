/*
 * A horizontal RecyclerView bar that shows one icon per game followed by a cancel button and a
 * next button. init fills a fixed model list, five LessonBottomBarModel entries then two
 * ActionBottomBarModel entries, and hands it to a BottomBarRecyclerViewAdapter. The setters then
 * edit the models in place and call refresh so the adapter redraws. Lesson models are addressed by
 * Games ordinal and actions by position from the end, so the list order built in init must line up
 * with the Games enum and keep the two actions last.
 */
package com.branorix.games.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.games.utils.Games;

import java.util.ArrayList;
import java.util.List;

public class BottomBarViewLayout extends RecyclerView {

    private List<BaseBottomBarModel> models;
    private BottomBarRecyclerViewAdapter bottomBarRecyclerViewAdapter;

    public BottomBarViewLayout(Context context) {
        super(context);
        init();
    }

    public BottomBarViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBarViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        models = new ArrayList<>();
        // Every game starts inactive with its pointer shown; setActiveGames reads entry i as the
        // game whose ordinal is i.
        models.add(new LessonBottomBarModel(R.drawable.scratch_icon_enabled, R.drawable.scratch_icon_disabled, false, true));
        models.add(new LessonBottomBarModel(R.drawable.highlighter_icon_enabled, R.drawable.highlighter_icon_disabled_dark, false, true));
        models.add(new LessonBottomBarModel(R.drawable.matchmaker_icon_enabled, R.drawable.matchmaker_icon_disabled_dark, false, true));
        models.add(new LessonBottomBarModel(R.drawable.alphabetsoup_icon_enabled, R.drawable.alphabetsoup_disabled_dark, false, true));
        models.add(new LessonBottomBarModel(R.drawable.lexitest_icon_enabled, R.drawable.lexitest_icon_disabled_dark, false, true));

        // Cancel is the second-to-last entry and next is the last; the setters below rely on these
        // positions.
        models.add(new ActionBottomBarModel(GameBottomBarActionButtonState.CANCEL, true));
        models.add(new ActionBottomBarModel(GameBottomBarActionButtonState.NEXT, true));

        bottomBarRecyclerViewAdapter = new BottomBarRecyclerViewAdapter(models);
        setAdapter(bottomBarRecyclerViewAdapter);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setElevation(5);
    }

    public void setActiveGames(Games... games) {
        // Deactivates every game first, so only the games passed in end up active, and passing
        // none leaves all inactive. Games must have no more values than the five lesson models,
        // otherwise the cast reaches an action model and throws.
        for (int i = 0; i < Games.values().length; i++) {
            ((LessonBottomBarModel) models.get(i)).setActive(false);
        }
        for (Games game : games) {
            LessonBottomBarModel model = ((LessonBottomBarModel) models.get(game.ordinal()));
            model.setActive(true);
        }
        bottomBarRecyclerViewAdapter.refresh(models);
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        // The cancel listener goes on the second-to-last model.
        BaseBottomBarModel model = models.get(models.size() - 2);
        if (model instanceof ActionBottomBarModel) {
            ActionBottomBarModel actionBottomBarModel = (ActionBottomBarModel) model;
            actionBottomBarModel.setOnClickListener(onClickListener);
            bottomBarRecyclerViewAdapter.refresh(models);
            return;
        }
        throw new ClassCastException("The penultimate element should be of type ActionBottomBarModel!");
    }

    public void setNextButtonState(GameBottomBarActionButtonState gameBottomBarActionButtonState) {
        BaseBottomBarModel model = models.get(models.size() - 1);
        if (model instanceof ActionBottomBarModel) {
            ActionBottomBarModel actionBottomBarModel = (ActionBottomBarModel) model;
            actionBottomBarModel.setGameBottomBarActionButtonState(gameBottomBarActionButtonState);
            bottomBarRecyclerViewAdapter.refresh(models);
            return;
        }
        throw new ClassCastException("The last element should be of type ActionBottomBarModel!");
    }

    /**
     * Sets both the state and the click listener, then refreshes once.
     */
    public void setNextButtonState(GameBottomBarActionButtonState gameBottomBarActionButtonState, View.OnClickListener clickListener) {
        BaseBottomBarModel model = models.get(models.size() - 1);
        if (model instanceof ActionBottomBarModel) {
            ActionBottomBarModel actionBottomBarModel = (ActionBottomBarModel) model;
            actionBottomBarModel.setGameBottomBarActionButtonState(gameBottomBarActionButtonState);
            actionBottomBarModel.setOnClickListener(clickListener);
            bottomBarRecyclerViewAdapter.refresh(models);
            return;
        }
        throw new ClassCastException("The last element should be of type ActionBottomBarModel!");
    }

    /**
     * Changes only the next button's active flag and keeps its state and listener.
     */
    public void setNextButtonActive(boolean isActive) {
        BaseBottomBarModel model = models.get(models.size() - 1);
        if (model instanceof ActionBottomBarModel) {
            ActionBottomBarModel actionBottomBarModel = (ActionBottomBarModel) model;
            actionBottomBarModel.setActive(isActive);
            bottomBarRecyclerViewAdapter.refresh(models);
            return;
        }
        throw new ClassCastException("The last element should be of type ActionBottomBarModel!");
    }

    /**
     * Updates the pointer flag of every lesson model; unlike the other setters, this one does not
     * call refresh.
     */
    public void setShouldShowLessonPointer(boolean shouldShowLessonPointer) {
        for (int i = 0; i < Games.values().length; i++) {
            LessonBottomBarModel model = ((LessonBottomBarModel) models.get(i));
            model.setShouldShowPointer(shouldShowLessonPointer);
        }
    }
}
