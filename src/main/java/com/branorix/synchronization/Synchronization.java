/*
 * Runs as an AsyncTask. onPreExecute shows the dialog on the main thread, and doInBackground runs
 * SynchronizationWorker on a background thread. onPostExecute then turns its Result into dialog,
 * toast, login-screen and delegate calls back on the main thread. The cancel button reaches the
 * worker only through the shared SynchronizationContext.
 */
package com.branorix.synchronization;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.branorix.R;
import com.branorix.VocabularyTrainerApplication;
import com.branorix.database.DatabaseHelper;
import com.branorix.navigation.NavigatorImpl;
import com.branorix.session.SessionData;
import com.branorix.synchronization.services.UpdateMissingDataFromWordPairsService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Synchronizes the session user's lessons, words and usage examples with the server in the
 * background (SynchronizationWorker), under a progress dialog whose button cancels. The outcome
 * reaches the delegate on the main thread; a failure is also shown as a toast, and an expired
 * token opens the login screen (which synchronizes again after the login).
 */
public final class Synchronization extends AsyncTask<Void, Void, SynchronizationWorker.Result> {

    private final Activity activity;
    private final SynchronizationDelegate delegate;
    /**
     * One context is made per task and handed to both the worker and the missing-data service, so
     * both read the same cancel flag.
     */
    private final SynchronizationContext context = new SynchronizationContext();
    private final DatabaseHelper helper;
    private ProgressDialog progressDialog;

    private Synchronization(Activity activity, SynchronizationDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        // OpenHelperManager counts the users of the helper, and this getHelper is balanced by the
        // releaseHelper in onPostExecute.
        helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
    }

    /**
     * Without a delegate, only the toast and, on an expired token, the login screen report the
     * outcome.
     */
    public static void synchronize(Activity activity) {
        synchronize(activity, null);
    }

    public static void synchronize(Activity activity, SynchronizationDelegate delegate) {
        new Synchronization(activity, delegate).execute();
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.synchronization_in_progress));
        // Back and outside touches cannot close the dialog, so the negative button is the only way
        // out. Pressing it also dismisses the dialog while the worker runs on until its next
        // cancel check.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                activity.getString(R.string.cancel), (dialog, which) -> context.cancel());
        progressDialog.show();
    }

    @Override
    protected SynchronizationWorker.Result doInBackground(Void... params) {
        VocabularyTrainerApplication application =
                (VocabularyTrainerApplication) activity.getApplication();
        // The worker starts the missing-data service only after its exchange, passing it the same
        // helper and context.
        return new SynchronizationWorker(helper, SessionData.instance().getUser(), context)
                .run(() -> new UpdateMissingDataFromWordPairsService(application, helper, context)
                        .run());
    }

    @Override
    protected void onPostExecute(SynchronizationWorker.Result result) {
        // The activity may have finished meanwhile (e.g. after adding a lesson); its windows are
        // gone then.
        if (!activity.isDestroyed() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Runs once per task, whatever the result, and whether or not the dialog was dismissed.
        OpenHelperManager.releaseHelper();
        // FAILED falls to the default branch, so every outcome except SUCCEEDED and CANCELLED
        // shows a toast.
        switch (result) {
            case SUCCEEDED:
                if (delegate != null) {
                    delegate.synchronizationSucceeded();
                }
                break;
            case CANCELLED:
                if (delegate != null) {
                    delegate.synchronizationCanceled();
                }
                break;
            case NOT_AUTHENTICATED:
                toast(R.string.synchronization_not_authenticated);
                // A fresh NavigatorImpl is enough because it holds no state, and its clear-top
                // flags bring back a login screen already in the task.
                new NavigatorImpl().showLoginScreen(activity);
                if (delegate != null) {
                    delegate.synchronizationFailure();
                }
                break;
            default:
                toast(R.string.synchronization_failed);
                if (delegate != null) {
                    delegate.synchronizationFailure();
                }
        }
    }

    /**
     * The application context lets the toast outlive the activity, for example when the login
     * screen replaces it.
     */
    private void toast(int message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
