/*
 * Lists the user's lessons grouped under expandable headlines and reloads them on every resume
 * through GetLessonItemsAsyncTask. The user can open a lesson, start a training, edit or delete a
 * lesson, or add one from the bottom bar. The async listener supplies the user and DAOs, then
 * shows the empty-state image, opens login, or fills the adapter and keeps the item list that
 * expandHeader searches. LastExpandedHeadlineController shares that list and uses this activity as
 * its container. The last headline is saved to preferences before leaving, so it can be expanded
 * again after a reload.
 */
package com.branorix.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationDrawerDestinationActivity;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;
import com.branorix.database.model.dao.HeadlineDao;
import com.branorix.database.model.dao.HeadlineLessonDao;
import com.branorix.database.model.dao.LessonsDao;
import com.branorix.dialogs.SelectTrainingLanguageAndModeDialog;
import com.branorix.games.logic.TrainingLogicService;
import com.branorix.games.logic.TrainingUtils;
import com.branorix.guidedtour.GuidedTourActivityListener;
import com.branorix.language.LanguageFlagsView;
import com.branorix.language.LanguageProvider;
import com.branorix.lesson.tour.LessonsListTour;
import com.branorix.lesson.tour.TourMode;
import com.branorix.lesson.views.AddLessonDialog;
import com.branorix.lesson.views.LessonEditionToolbar;
import com.branorix.utils.BottomBarElementsProvider;
import com.branorix.utils.BottomBarView;
import com.branorix.utils.InfoDialog;
import com.branorix.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class AbstractLessonsActivity
        extends NavigationDrawerDestinationActivity
        implements LessonEditionToolbar.ToolbarContext, GuidedTourActivityListener,
        BottomBarView.OnElementClickListener, LessonRecyclerAdapter.OnHeaderClickListener,
        LastExpandedHeadlineController.ExpandableListViewContainer {

    public static final String INTENT_DISPLAY_LANGUAGE_PICKER = "displayLanguagePicker";
    public static final String INTENT_FIRST_LANGUAGE = "firstLanguage";
    public static final String INTENT_SECOND_LANGUAGE = "secondLanguage";
    /**
     * Milliseconds to wait after inserting a header's lessons before checking whether the header
     * has scrolled out of view.
     */
    public static final int SCROLL_DELAY = 200;
    /**
     * Bottom-bar element indexes; onElementClick acts only on NEW, so a click on index 0 does
     * nothing here.
     */
    protected static final int LANGUAGES = 0;
    protected static final int NEW = 1;

    @Inject LanguageProvider languageProvider;
    @Inject LastExpandedHeadlineController lastExpandedHeadlineController;
    @Inject Analytics analytics;

    /**
     * Created in initLanguageButton, which is protected so subclasses can supply their own flags
     * view.
     */
    protected LanguageFlagsView languageFlagsView;
    RecyclerView listView;
    BottomBarView bottomBarView;

    private ProgressBar lessonsLoadingProgressBar;
    private ImageView frogImage;
    private LessonRecyclerAdapter adapter;
    private AddLessonDialog dialogAddLesson;
    private LinearLayoutManager linearLayoutManager;
    private LessonEditionToolbar lessonEditionToolbar;
    private LessonsListTour tourModule;
    /**
     * Stays null until the first displayListItems call; expandHeader calls indexOf on it, so
     * expanding must wait until a load has completed.
     */
    private List<LessonListItem> lessonListItemModels;

    private boolean showLanguagePicker;

    private final LessonRecyclerAdapter.LessonListItemListener listItemListener = new LessonRecyclerAdapter.LessonListItemListener() {
        @Override public void onClickOptionsButton(@NonNull View view, @NonNull Lesson lesson) {
            lessonEditionToolbar.showToolbar(view, lesson);
        }

        @Override public void onClickLesson(@NonNull Lesson lesson) {
            navigator.goToVocabularyActivity(AbstractLessonsActivity.this, lesson.getId(), false);
        }

        // Training modes are offered only when the lesson has at least one word; a lesson with
        // zero words gets an info dialog instead.
        @Override public void onClickLessonStartButton(@NonNull LessonListItemLesson lesson) {
            if (hasWords(lesson.getLesson())) {
                new SelectTrainingLanguageAndModeDialog(AbstractLessonsActivity.this,
                        new SelectTrainingLanguageAndModeDialog.TrainingModeSelectedListener() {
                            @Override
                            public void onRandomVocabularyModeChosen(boolean shouldUseFlippedLanguages) {
                                startTrainingActivity(lesson, shouldUseFlippedLanguages);
                            }

                            @Override
                            public void onSelectedVocabularyModeChosen(boolean shouldUseFlippedLanguages) {
                                startVocabularyActivityInSelectionMode(lesson, shouldUseFlippedLanguages);
                            }

                            // Random mode clears the selected-words flag and stores the
                            // flipped-language choice before navigating, then saves the lesson's
                            // headline so the list can reopen it.
                            private void startTrainingActivity(LessonListItemLesson lesson,
                                                               boolean shouldUseFlippedLanguages) {
                                Preferences.getInstance().setShouldUseFlippedLanguagesForTraining(
                                        shouldUseFlippedLanguages);
                                Preferences.getInstance().setShouldUseSelectedWordsForTraining(false);
                                navigator.goToStartTrainingActivity(AbstractLessonsActivity.this,
                                        lesson.getLesson().getId());
                                lastExpandedHeadlineController.setHeadline(lesson.getHeader().getHeadline());
                                lastExpandedHeadlineController.saveTheLastExpandedHeaderToPreferences();
                            }

                            // Selection mode sets the selected-words flag and opens the vocabulary
                            // screen with its selection argument set to true instead of starting
                            // training.
                            private void startVocabularyActivityInSelectionMode(LessonListItemLesson lesson,
                                                                                boolean shouldUseFlippedLanguages) {
                                Preferences.getInstance().setShouldUseFlippedLanguagesForTraining(
                                        shouldUseFlippedLanguages);
                                Preferences.getInstance().setShouldUseSelectedWordsForTraining(true);
                                navigator.goToVocabularyActivity(AbstractLessonsActivity.this,
                                        lesson.getLesson().getId(), true);
                                lastExpandedHeadlineController.setHeadline(lesson.getHeader().getHeadline());
                                lastExpandedHeadlineController.saveTheLastExpandedHeaderToPreferences();
                            }
                        },
                        TrainingUtils.getFirstLanguageForLesson(lesson.getLesson(), languageProvider),
                        TrainingUtils.getSecondLanguageForLesson(lesson.getLesson(), languageProvider))
                        .show();
            } else {
                new InfoDialog(AbstractLessonsActivity.this, R.string.noVocabulary,
                        R.string.noVocabularyToPractise).show();
            }
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBottomBar();
        // Injection comes before every step that uses injected fields: onResume needs
        // languageProvider, and the controller hookup at the end needs
        // lastExpandedHeadlineController.
        getApplicationComponent().inject(this);
        initLanguageButton();
        initQuickAction();
        // initList must run before initTour, because the tour is built around the adapter that
        // initList creates.
        initList();
        initTour();
        getToolbarViewLayout().setTitle(R.string.lessons);
        // The controller gets this activity as its container only after the list views exist,
        // since expandHeader and collapseHeader use them.
        lastExpandedHeadlineController.setExpandableListViewContainer(this);
    }

    private void initBottomBar() {
        bottomBarView = (BottomBarView) findViewById(R.id.bottomBar);
        bottomBarView.setup(BottomBarElementsProvider.getBottomBarElements(BottomBarElementsProvider.DestinationView.LESSONS_ACTIVITY, this));
        bottomBarView.setOnElementClickListener(this);
    }

    private void initList() {
        lessonsLoadingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_lessons_list);
        frogImage = (ImageView) findViewById(R.id.frog_no_lessons);
        adapter = new LessonRecyclerAdapter(this, listItemListener, this);
        listView = findView(R.id.list);
        linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        decorateItemsDivider();
        listView.setAdapter(adapter);
    }

    @Override public View findViewById(int id) {
        return super.findViewById(id);
    }

    private void decorateItemsDivider() {
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.divider_decorator_grey));
        listView.addItemDecoration(dividerItemDecoration);
    }

    private void initTour() {
        tourModule = new LessonsListTour(adapter, this);
        tourModule.setMode(getTourMode());
    }

    /**
     * The demo-mode extra is removed after it is read, so any later read of this intent falls back
     * to TourMode.noDemoMode().
     */
    private TourMode getTourMode() {
        if (getIntent().hasExtra("key_demo_mode")) {
            TourMode tourMode = (TourMode) getIntent().getSerializableExtra("key_demo_mode");
            getIntent().removeExtra("key_demo_mode");
            return tourMode;
        } else {
            return TourMode.noDemoMode();
        }
    }

    protected void initLanguageButton() {
        languageFlagsView = new LanguageFlagsView(this);
    }

    private void initQuickAction() {
        lessonEditionToolbar = new LessonEditionToolbar(this, this);
    }

    @Override protected void onStart() {
        super.onStart();
        analytics.sendPageViewEvent("Lessons");
    }

    @Override protected void onResume() {
        super.onResume();
        // Any running training service is stopped whenever this list comes back to the front.
        stopService(new Intent(getApplicationContext(), TrainingLogicService.class));
        languageFlagsView.displayDefaultFlags();
        // The list reloads on every resume, so edits made on other screens appear here.
        loadLessons();
    }

    protected void loadLessons() {
        // The bar is hidden again only by noLessonsAvailable and displayListItems;
        // showLoginActivity leaves it as it is.
        lessonsLoadingProgressBar.setVisibility(View.VISIBLE);
        new GetLessonItemsAsyncTask(mAsyncListener, languageProvider).execute();
    }

    private GetLessonItemsAsyncTask.Listener mAsyncListener =
            new GetLessonItemsAsyncTask.Listener() {
                @Override
                public void noLessonsAvailable() {
                    lessonsLoadingProgressBar.setVisibility(View.GONE);
                    frogImage.setVisibility(View.VISIBLE);
                    // Passing an empty list clears rows left from an earlier load.
                    adapter.refreshData(new ArrayList<>());
                }

                @Override
                public void showLoginActivity() {
                    navigator.showLoginScreen(AbstractLessonsActivity.this);
                    lastExpandedHeadlineController.saveTheLastExpandedHeaderToPreferences();
                }

                @Override
                public void displayListItems(List<LessonListItem> lessonItemList) {
                    lessonsLoadingProgressBar.setVisibility(View.GONE);
                    // INVISIBLE hides the image but keeps its layout space, unlike GONE above.
                    frogImage.setVisibility(View.INVISIBLE);
                    adapter.refreshData(lessonItemList);
                    // The list is stored before the controller is given it and asked to expand,
                    // because expandHeader looks headers up in this field.
                    lessonListItemModels = lessonItemList;
                    lastExpandedHeadlineController.setLessonListItemModels(lessonListItemModels);
                    lastExpandedHeadlineController.expandHeaderOnLessonsLoaded();
                }

                @Override
                public User getCurrentUser() {
                    return user();
                }

                @Override
                public LessonsDao getLessonsDao() {
                    return lessonsDao();
                }

                @Override
                public HeadlineLessonDao getHeadlineLessonDao() {
                    return headlineLessonDao();
                }

                @Override
                public HeadlineDao getHeadlineDao() {
                    return headlineDao();
                }
            };

    private boolean hasWords(@NonNull Lesson lesson) {
        return lesson.getNumberOfWords() > 0;
    }

    /**
     * The new name is written through the DB helper, then the whole list reloads instead of
     * updating a single row.
     */
    @Override public void editTitle(Lesson lesson, String title) {
        lesson.setName(title);
        lesson.updateOnDb(getHelper());
        loadLessons();
        onLessonVocabularyChanged();
    }

    @Override public void removeSelectedLesson(Lesson lesson) {
        lessonsDao().removeLesson(lesson);
        loadLessons();
        onLessonVocabularyChanged();
    }

    @Override public void onBackPressed() {
        // The tour decides whether back is handled; when shouldReactOnBackPressed returns false,
        // the press is ignored.
        if (tourModule.shouldReactOnBackPressed()) super.onBackPressed();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override public void onElementClick(int index) {
        if (index == NEW) {
            onNewLessonClick();
        }
    }

    protected void onNewLessonClick() {
        dialogAddLesson = new AddLessonDialog(this);
        dialogAddLesson.show();
        lastExpandedHeadlineController.saveTheLastExpandedHeaderToPreferences();
    }

    /**
     * An expanded header is collapsed through the controller; a collapsed one first becomes the
     * controller's current headline and is then expanded directly.
     */
    @Override public void onHeaderClick(LessonListItemHeader lessonListItemHeader) {
        if (lessonListItemHeader.isExpanded()) {
            lastExpandedHeadlineController.collapseHeader(lessonListItemHeader);
        } else {
            lastExpandedHeadlineController.setHeadline(lessonListItemHeader.getHeadline());
            expandHeader(lessonListItemHeader);
        }
    }

    @Override
    public void expandHeader(LessonListItemHeader headerToExpand) {
        headerToExpand.setExpanded(true);
        // The index is read before the lessons are inserted. For example, if the header is at
        // index 5 and the first fully visible row is 7 when the delay ends, the list scrolls back
        // to 5.
        int indexOfHeader = lessonListItemModels.indexOf(headerToExpand);
        adapter.refreshDataWithRangeInserted(headerToExpand.getLessons(), headerToExpand);
        listView.postDelayed(() -> {
            // Scrolls only when the header sits above the first fully visible row, so a header
            // that is already visible, or below that row, does not move.
            if (indexOfHeader < linearLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                listView.smoothScrollToPosition(indexOfHeader);
            }
        }, SCROLL_DELAY);
    }

    @Override
    public void collapseHeader(LessonListItemHeader headerToCollapse) {
        headerToCollapse.setExpanded(false);
        // The header's lessons are removed from the adapter as a range, leaving the header row in
        // place.
        adapter.refreshDataWithRangeRemoved(headerToCollapse.getLessons(), headerToCollapse);
    }

    @Override protected int actionButtonBack() {
        return R.drawable.home_button;
    }

    @Override protected int contentView() {
        return R.layout.lessons_activity;
    }

    @Override public String trackedResourceName() {
        return "Lessons Screen";
    }

}
