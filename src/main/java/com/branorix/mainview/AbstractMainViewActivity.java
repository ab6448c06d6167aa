/*
 * Base class for the root screen: it shows a greeting and a lessons button, and on each resume
 * lets subclasses branch on whether a login is needed. Login state has two sources, the user
 * returned by user() and the login and token in the private preferences file;
 * setupUserAndInvokeSynchronization reconciles them and rebuilds the session from preferences when
 * only those exist. Intent extras can name a user, a sync flag and a language pair. When that user
 * matches the logged user, a sync runs, and on success the lessons screen opens with that language
 * pair.
 */
package com.branorix.mainview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.branorix.R;
import com.branorix.base.NavigationActivity;
import com.branorix.language.LanguageProvider;
import com.branorix.session.SessionData;
import com.branorix.synchronization.Synchronization;
import com.branorix.synchronization.SynchronizationDelegate;
import com.branorix.utils.AbbreviationsProviderImpl;
import com.branorix.utils.toolbar.UserUtils;

import javax.inject.Inject;

public abstract class AbstractMainViewActivity extends NavigationActivity {

    /**
     * Extra keys read by setupUserAndInvokeSynchronization and passed to removeExtra once handled,
     * so a later call on the same intent does not act on them again.
     */
    public static final String INTENT_FROM_DICT_USERNAME = "user_name";
    public static final String INTENT_FROM_DICT_SYNCHRONIZATION = "sync";
    public static final String INTENT_FROM_DICT_LANGUAGE_1 = "lang1";
    public static final String INTENT_FROM_DICT_LANGUAGE_2 = "lang2";

    @BindView(R.id.mainview_contentbox)
    LinearLayout contentBox;

    @BindView(R.id.mainview_greeting)
    TextView greeting;

    @Inject
    LanguageProvider languageProvider;

    @Override
    protected int contentView() {
        return R.layout.mainview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The greeting is refreshed before subclasses branch, so it reflects the current user
        // state.
        updateHelloName();
        if (isLoginRequired()) {
            handleLoginRequired();
        } else {
            handleLoginNotRequired();
        }
    }

    /**
     * Method decides if synchronization should be invoked and then opens lessons activity.
     */
    protected void setupUserAndInvokeSynchronization() {
        String receivedUserName = stringFromExtra(INTENT_FROM_DICT_USERNAME);
        boolean shouldSynchronize = booleanFromExtra(INTENT_FROM_DICT_SYNCHRONIZATION);
        String firstLanguage = stringFromExtra(INTENT_FROM_DICT_LANGUAGE_1);
        String secondLanguage = stringFromExtra(INTENT_FROM_DICT_LANGUAGE_2);
        String currentUserName = getCurrentLogin();
        String loggedUser = user() == null ? null : user().getLogin();

        // Throws IllegalStateException when there is neither a user nor a stored login, so a login
        // must have happened before this method is called.
        noCredentialsGuard(currentUserName, loggedUser);

        // When only the stored login exists, the session is rebuilt from preferences and that
        // login is treated as the logged user from here on.
        if (restoreSessionDataIfNeeded(currentUserName, loggedUser)) {
            loggedUser = currentUserName;
        }

        // loggedUser is non-null at this point: the guard rejects the case with neither source,
        // and the restore branch fills it in otherwise, so the equals call inside
        // syncAndGoToLessons is safe to reach.
        syncAndGoToLessons(loggedUser, receivedUserName, shouldSynchronize, firstLanguage, secondLanguage);
        removeExtra(INTENT_FROM_DICT_USERNAME);
        removeExtra(INTENT_FROM_DICT_SYNCHRONIZATION);
        removeExtra(INTENT_FROM_DICT_LANGUAGE_1);
        removeExtra(INTENT_FROM_DICT_LANGUAGE_2);
        updateHelloName();
        // A separate invoke_synchronization extra triggers a plain sync with no navigation
        // afterwards, and is cleared first so it fires only once.
        if (extras() != null && extras().getBoolean("invoke_synchronization")) {
            removeExtra("invoke_synchronization");
            Synchronization.synchronize(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().inject(this);

        initUI();
        adjustViews();
        AbbreviationsProviderImpl.getInstance(this).preloadAbbreviationsForAllLanguages();
    }

    @OnClick(R.id.mainview_goto_lessons)
    public void onClickedLessons() {
        Bundle b = new Bundle();
        b.putBoolean("displayLanguagePicker", true);
        navigator.goToLessonsActivity(this, b);
    }

    private void initUI() {
        // Posted so that it runs after layout, when the toolbar's right icon has a measured width.
        // The content box gets that width as its right margin: for example, a 120 px icon gives
        // margins 0, 0, 120, 0.
        contentBox.post(() -> {
            int blueBoxWidth = getToolbarViewLayout().getRightIcon().getMeasuredWidth();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentBox.getLayoutParams();
            lp.setMargins(0, 0, blueBoxWidth, 0);
            contentBox.setLayoutParams(lp);
        });
    }

    protected boolean isLoginRequired() {
        SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // True only when there is no user and the stored login is absent or empty.
        return user() == null && preferences.getString("user_login", "").equals("");
    }

    /**
     * Method should be used to decide if synchronization should be invoked in
     * AbstractMainViewActivity or in subclasses. In this method synchronization is invoked as well.
     */
    private void syncAndGoToLessons(String currentUserName, String receivedUserName, boolean shouldSynchronize, String firstLanguage, String secondLanguage) {
        // Syncs only when the intent's user equals the logged user and the sync flag is set.
        // Lessons open only if the sync succeeds; failure and cancel leave the screen as it is. A
        // different, non-null user name only produces a toast naming that user.
        if (currentUserName.equals(receivedUserName)) {
            if (shouldSynchronize) {
                Synchronization.synchronize(this, new SynchronizationDelegate() {

                    @Override
                    public void synchronizationSucceeded() {
                        openLessons(firstLanguage, secondLanguage);
                    }

                    @Override
                    public void synchronizationFailure() {
                    }
                    @Override
                    public void synchronizationCanceled() {
                    }
                });
            }
        } else {
            if (receivedUserName != null) {
                Toast.makeText(this, getString(R.string.newWordsFromTranslator) + receivedUserName, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void openLessons(String firstLanguage, String secondLanguage) {
        Bundle bundle = new Bundle();
        // The language pair is passed, and the picker turned off, only when both codes are
        // non-null and known to languageProvider; otherwise the bundle stays empty.
        if (firstLanguage != null && secondLanguage != null) {
            if (languageProvider.existsLanguageCode(firstLanguage) && languageProvider.existsLanguageCode(secondLanguage)) {
                bundle.putSerializable("firstLanguage", firstLanguage);
                bundle.putSerializable("secondLanguage", secondLanguage);
                bundle.putSerializable("displayLanguagePicker", false);
            }
        }

        navigator.goToLessonsActivity(this, bundle);
    }

    protected abstract void handleLoginRequired();

    protected abstract void handleLoginNotRequired();

    protected String getCurrentLogin() {
        return getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("user_login", "");
    }

    protected String getCurrentToken() {
        return getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("user_token", "");
    }

    private void noCredentialsGuard(String currentUserName, String loggedUser) {
        if (loggedUser == null && currentUserName.equals("")) {
            throw new IllegalStateException("We must have credenOLtials at his point. Forgot to call login activity?");
        }
    }

    private boolean restoreSessionDataIfNeeded(String currentUserName, String loggedUser) {
        if (loggedUser == null && !currentUserName.equals("")) {
            restoreSessionData();
            return true;
        }
        return false;
    }

    private void startLoginActivity(String receivedUserName) {
        navigator.showLoginScreen(this);

        if (receivedUserName != null) {
            Toast.makeText(this, getString(R.string.newWordsFromTranslator) + receivedUserName, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * If the stored login has no matching user row, the local database is cleared and the user is
     * logged out.
     */
    protected void restoreSessionData() {
        String currentUserName = getCurrentLogin();
        SessionData.instance().setUser(usersDao().findByLogin(currentUserName));
        SessionData.instance().setToken(getCurrentToken());

        if (user() == null) {
            getHelper().clearDatabase();
            UserUtils.logout(this);
        }
    }

    private void updateHelloName() {
        // The name is chosen in this order: empty for a demo user; otherwise the first name, when
        // it is non-empty and not the text "null"; otherwise the stored login. With no user at
        // all, the stored login is used.
        String greetingName = "";
        if (user() != null) {
            greetingName = getCurrentLogin();

            if (user().isDemoUser()) {
                greetingName = "";
            } else if (user().getFirstName() != null && user().getFirstName().length() > 0 && !user().getFirstName().equals("null")) {
                greetingName = user().getFirstName();
            }
        } else {
            greetingName = getCurrentLogin();
        }
        greeting.setText(String.format(getString(R.string.hello), greetingName));
    }

    @Override
    protected boolean displayActionBar() {
        return false;
    }

    @Override
    public String trackedResourceName() {
        return "Root Screen";
    }

    /**
     * Empty hook called from onCreate after initUI; subclasses may override it to adjust their
     * views.
     */
    protected void adjustViews() {

    }

}
