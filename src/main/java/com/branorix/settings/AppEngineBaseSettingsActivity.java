/*
 * Drives the settings screen. It shows the user's login and last synchronization time, stores the
 * auto-sync switch on the user, and picks the visible sections by demo mode: registration in demo
 * mode, otherwise logout plus manual synchronization. As the synchronization delegate it refreshes
 * the shown date when a manual run succeeds. Logout clears the session and the stored credentials,
 * then wipes the database on a background task behind a progress dialog, returns to the main view
 * and finishes.
 */
package com.branorix.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.base.Flags;
import com.branorix.base.NavigationActivity;
import com.branorix.database.model.User;
import com.branorix.mainview.MainViewActivity;
import com.branorix.session.SessionData;
import com.branorix.synchronization.Synchronization;
import com.branorix.synchronization.SynchronizationDelegate;

import java.text.SimpleDateFormat;

public abstract class AppEngineBaseSettingsActivity extends NavigationActivity implements View.OnClickListener,
        CheckBox.OnCheckedChangeListener, SynchronizationDelegate {

    private TextView userNameLabel;

    private TextView syncDateLabel, syncDateTitleLabel;
    private CheckBox autoSync;

    private RelativeLayout synchronizationLayout;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before the label fields are used below, since it assigns them.
        initUI();

        User user = user();

        userNameLabel.setText(user.getLogin());
        String syncDate = getLastSync(user);

        // An empty date means no synchronization yet, so the title is hidden and the value label
        // stays blank; synchronizationSucceeded shows the title again.
        if (syncDate.equals(""))
            syncDateTitleLabel.setVisibility(View.INVISIBLE);

        syncDateLabel.setText(syncDate);

        printDeletedOrDirtyEntities();

        if (shouldShowRegistrationDialogOnCreate()) {
            showRegistrationScreen();
        }
    }

    private boolean shouldShowRegistrationDialogOnCreate() {
        Intent activityStartingIntent = getIntent();
        // A caller can open the registration screen right away by setting this extra to true; it
        // defaults to false.
        return activityStartingIntent.getBooleanExtra("extra_show_register_form", false);
    }

    private void initUI() {
        getToolbarViewLayout().setTitle(R.string.settings);

        Button makeManualSync = findViewById(R.id.ButtonSync);
        makeManualSync.setOnClickListener(this);

        RelativeLayout registerRelativeLayout = findViewById(R.id.registerRelativeLayout);
        RelativeLayout logoutRelativeLayout = findViewById(R.id.logoutRelativeLayout);

        synchronizationLayout = findViewById(R.id.synchronizationLayout);

        User user = SessionData.instance().getUser();

        if (isInDemoMode()) {  // user is in demo mode
            synchronizationLayout.setVisibility(View.GONE);
            logoutRelativeLayout.setVisibility(View.GONE);
            registerRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            registerRelativeLayout.setVisibility(View.GONE);
            logoutRelativeLayout.setVisibility(View.VISIBLE);
            synchronizationLayout.setVisibility(View.VISIBLE);
        }

        Button registerButton = findViewById(R.id.buttonRegister);
        registerButton.setOnClickListener(this);

        Button logoutButton = findViewById(R.id.buttonLogout);
        logoutButton.setOnClickListener(this);

        Button loginButton = findViewById(R.id.buttonLogin);
        loginButton.setOnClickListener(this);


        userNameLabel = findViewById(R.id.textViewUserName);
        syncDateLabel = findViewById(R.id.textViewSyncDate);
        syncDateTitleLabel = findViewById(R.id.textViewSyncDateTitle);

        TextView autoSyncLabel = findViewById(R.id.autoSyncLabel);
        // Tapping the label flips the checkbox and reports the new state to onCheckedChanged, so
        // the label behaves like the box itself.
        autoSyncLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoSync.setChecked(!autoSync.isChecked());
                onCheckedChanged(autoSync, autoSync.isChecked());
            }
        });

        autoSync = findViewById(R.id.toggleButtonAutoSync);
        autoSync.setOnCheckedChangeListener(this);

        User mainUser = user();
        // The listener is already attached, so if the stored value is true, this change also runs
        // onCheckedChanged, which writes the same value back.
        autoSync.setChecked(mainUser.automaticSynchronizationEnabled(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ButtonSync:
                // This activity is passed as the delegate, so the outcome comes back to the
                // synchronization callbacks below; ids that match no case are ignored.
                Synchronization.synchronize(this, this);
                break;
            case R.id.buttonRegister:
                showRegistrationScreen();
                break;
            case R.id.buttonLogout:
                logout();
                break;
            case R.id.buttonLogin:
                showLoginScreen();
                break;
        }
    }

    private void showRegistrationScreen() {
        navigator.showRegisterScreen(this);
    }

    private void showLoginScreen() {
        navigator.showLoginScreen(this);
    }

    @Override
    protected boolean isInDemoMode() {
        return SessionData.instance().isDemoMode();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        User user = user();
        // Stored per user through the User object, with this activity as the context.
        user.setAutomaticSynchronizationEnabled(this, isChecked);
    }

    private void printDeletedOrDirtyEntities() {
        // Debug aid that runs only when the DEBUG_MODE flag is enabled.
        if (Flags.DEBUG_MODE.enabled()) {
            user().printDeletedOrDirtyEntities(this.getHelper());
        }
    }

    public String getLastSync(User user) {
        String result = "";

        if (user.getLastSyncDate() != null) {
            // Formats year first with a 24-hour clock, in the default time zone and locale; a null
            // date yields an empty string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            result = format.format(user.getLastSyncDate());
        }

        return result;
    }

    @Override
    public void synchronizationSucceeded() {
        // Shows again the title that onCreate hid when there was no earlier sync.
        syncDateTitleLabel.setVisibility(View.VISIBLE);
        syncDateLabel.setText(getLastSync(user()));
    }

    /**
     * Failure and cancel leave the date that is already shown untouched.
     */
    @Override
    public void synchronizationFailure() {
    }

    @Override
    public void synchronizationCanceled() {
    }

    private void logout() {
        // Order: the in-memory session is cleared first, then the stored login and token are
        // blanked with a synchronous commit, then the database wipe starts.
        SessionData.instance().destroySession();
        getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().
                putString("user_login","").
                putString("user_token","").
                commit();

        dropDataBase();
    }

    private void dropDataBase() {
        // The dialog is kept in a field because the background task dismisses it when the wipe
        // finishes.
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait), true);
        new DropDataBaseAsyncTask().execute();
    }

    private void hideDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private class DropDataBaseAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread, so clearing the database does not block the UI.
            getHelper().clearDatabase();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the main thread: if the main view is already in the task, clear-top closes
            // the activities above it; the invoke_synchronization extra is set to false; and
            // finish closes this screen.
            progressDialog.dismiss();
            Intent i = new Intent(AppEngineBaseSettingsActivity.this, MainViewActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("invoke_synchronization", false);
            AppEngineBaseSettingsActivity.this.startActivity(i);
            AppEngineBaseSettingsActivity.this.finish();
        }
    }

    @Override
    protected int contentView() {
          return R.layout.settings;
     }

    @Override
    protected int actionButtonBack() {
        return R.drawable.home_button;
    }

    @Override
    public String trackedResourceName() {
        return "Settings Screen";
    }
}
