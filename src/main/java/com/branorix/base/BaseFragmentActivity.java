/*
 * Subclasses give the layout through contentView and tune the toolbar through actionButtonBack,
 * onActionButtonBackClicked and displayActionBar, which setupToolbar reads during onCreate. The
 * ORMLite helper is opened lazily by getHelper on the first DAO access and released in onDestroy,
 * so each activity holds at most one helper reference at a time. The DAO getters, session
 * accessors and intent-extra helpers are shortcuts that spare subclasses from reaching into
 * DatabaseHelper, SessionData or the intent themselves.
 */
package com.branorix.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branorix.VocabularyTrainerApplication;
import com.branorix.dagger.ApplicationComponent;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.User;
import com.branorix.database.model.dao.HeadlineDao;
import com.branorix.database.model.dao.HeadlineLessonDao;
import com.branorix.database.model.dao.LessonsDao;
import com.branorix.database.model.dao.LessonsProgressChangesDao;
import com.branorix.database.model.dao.UsageExamplesDao;
import com.branorix.database.model.dao.UsersDao;
import com.branorix.database.model.dao.WordMetaDataDao;
import com.branorix.database.model.dao.WordPairsDao;
import com.branorix.session.SessionData;
import com.branorix.synchronization.Synchronization;
import com.branorix.utils.toolbar.ToolbarViewLayout;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * The base of every screen: sets the content view of {@link #contentView()}, binds it, puts the
 * toolbar into the action bar and gives access to the database and the session.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    /**
     * Null until the first getHelper call; onDestroy releases it only when it was opened, keeping
     * OpenHelperManager's acquire and release calls paired.
     */
    private DatabaseHelper databaseHelper;
    private ToolbarViewLayout toolbarViewLayout;
    private Unbinder unbinder;

    protected abstract int contentView();

    /**
     * The name of this screen for tracking; each concrete screen must supply one.
     */
    public abstract String trackedResourceName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView());
        // Must follow setContentView, because ButterKnife looks the views up in the layout just
        // set.
        unbinder = ButterKnife.bind(this);
        // setupToolbar calls the overridable hooks from inside super.onCreate, so an override must
        // not depend on fields a subclass's onCreate sets afterwards.
        setupToolbar();
    }

    private void setupToolbar() {
        toolbarViewLayout = new ToolbarViewLayout(this);
        // 0 is the no-icon value; any other value is used as a drawable resource, and a tap goes
        // to onActionButtonBackClicked.
        if (actionButtonBack() == 0) {
            toolbarViewLayout.hideLeftIcon();
        } else {
            toolbarViewLayout.getLeftIcon().setImageResource(actionButtonBack());
            toolbarViewLayout.setOnLeftIconClickListener(view -> onActionButtonBackClicked());
        }
        ActionBar actionBar = getSupportActionBar();
        // AppCompat gives no action bar for a theme without one; then the toolbar layout is built
        // but never shown.
        if (actionBar == null) {
            return;
        }
        // The title is turned off so only the custom toolbar layout appears in the bar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(toolbarViewLayout);
        // Hidden only after the custom view is set, so the bar is fully configured even when not
        // displayed.
        if (!displayActionBar()) {
            actionBar.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing the field makes a later getHelper acquire a fresh reference instead of reusing
        // the released one.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * The icon on the left of the toolbar; 0 shows none.
     */
    protected int actionButtonBack() {
        return 0;
    }

    protected void onActionButtonBackClicked() {
        // By default the toolbar's left icon acts like the back key; NavigationActivity overrides
        // this to open the drawer.
        onBackPressed();
    }

    /**
     * Returning false hides the whole action bar, the custom toolbar with it.
     */
    protected boolean displayActionBar() {
        return true;
    }

    public ToolbarViewLayout getToolbarViewLayout() {
        return toolbarViewLayout;
    }

    public ApplicationComponent getApplicationComponent() {
        return ((VocabularyTrainerApplication) getApplication()).getApplicationComponent();
    }

    public DatabaseHelper getHelper() {
        // Lazy, so a screen that never touches the database never takes a helper reference.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public UsersDao usersDao() {
        return getHelper().usersDao();
    }

    public LessonsDao lessonsDao() {
        return getHelper().lessonsDao();
    }

    public WordPairsDao wordPairsDao() {
        return getHelper().wordPairsDao();
    }

    public UsageExamplesDao usageExamplesDao() {
        return getHelper().usageExampleDao();
    }

    public HeadlineDao headlineDao() {
        return getHelper().headlineDao();
    }

    public HeadlineLessonDao headlineLessonDao() {
        return getHelper().headlineLessonDao();
    }

    public WordMetaDataDao wordMetaDataDao() {
        return getHelper().wordMetaDataDao();
    }

    public LessonsProgressChangesDao lessonsProgressChangesDao() {
        return getHelper().lessonsProgressChangesDao();
    }

    /**
     * Null when the session has no user, as onLessonVocabularyChanged checks.
     */
    public User user() {
        return SessionData.instance().getUser();
    }

    protected boolean isInDemoMode() {
        return SessionData.instance().isDemoMode();
    }

    /**
     * After the user changed a lesson or its words: synchronizes when the user has turned on
     * automatic synchronization.
     */
    public void onLessonVocabularyChanged() {
        User user = user();
        // Demo mode never synchronizes; the user is checked for null before its setting is read.
        if (!isInDemoMode() && user != null && user.automaticSynchronizationEnabled(this)) {
            Synchronization.synchronize(this);
        }
    }

    /**
     * Generic so callers get the view type without a cast; a wrong type fails with
     * ClassCastException at the caller's assignment.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Null when the intent carries no extras.
     */
    public Bundle extras() {
        return getIntent().getExtras();
    }

    /**
     * Null when the key is missing.
     */
    public String stringFromExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * Missing keys read as false.
     */
    public boolean booleanFromExtra(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    /**
     * Edits this activity's own intent in place, so later reads through these helpers no longer
     * see the key.
     */
    public void removeExtra(String key) {
        getIntent().removeExtra(key);
    }
}
