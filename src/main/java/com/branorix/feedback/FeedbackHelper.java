/*
 * Decides on each call whether to show the feedback activity, keeping its state in app
 * preferences: a status code, a count of calls since the last prompt, the next allowed prompt time
 * and the version name recorded at sending. startFeedbackProcess either schedules the dialog after
 * a one-second delay or bumps the counter, and stopFeedbackProcess cancels a pending launch. The
 * on* callbacks record the user's choice, and onDialogClosed must run before another dialog can
 * open.
 */
package com.branorix.feedback;

import android.content.Context;
import android.content.Intent;

import com.branorix.utils.Preferences;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public class FeedbackHelper {

    private static final long SHOW_DIALOG_DELAY_SECONDS = 1;
    private static final int ASKING_FINISHED_TRAINING = 1;
    private static final int ASK_LATER_FINISHED_TRAINING = 5;
    private static final int ASK_AFTER_TIME_DELAY_MONTHS = 3;

    private Context context;
    private Preferences appPreferences;
    private Subscription subscription;
    private boolean isShowingDialog;

    @Inject
    public FeedbackHelper(Context context) {
        this.context = context;
        this.appPreferences = Preferences.getInstance();
    }

    public void startFeedbackProcess() {
        // Only English or German device locales take part; for any other language nothing changes,
        // not even the counter.
        if (isDeviceLanguageSupportingFeedback()) {
            FeedbackStatus feedbackStatus = FeedbackStatus.fromString(appPreferences.getFeedbackStatus());

            switch (feedbackStatus) {
                case ASK_IN_NEW_APP_VERSION:
                    if (appVersionChangedSinceLastFeedback()) {
                        // Back to ASKING with a zero counter, but the switch value is still the
                        // old status, so the check below fails and the counter becomes 1; the
                        // dialog then appears on the next call.
                        resetFeedbackStatus();
                    } else {
                        return;
                    }
                    break;
                case NEVER_ASK:
                case UNKNOWN:
                    return;
                case ASK_AFTER_TIME:
                    // Time-based only: the counter is neither read nor changed.
                    if (isReadyToAskAfterTime()) {
                        showFeedbackDialog();
                    }
                    return;
            }

            // Reached for statuses the switch does not handle, including ASKING and ASK_LATER.
            if (shouldShowFeedbackDialog(feedbackStatus)) {
                showFeedbackDialog();
            } else {
                increaseTrainingsCounter();
            }
        }
    }

    public void stopFeedbackProcess() {
        if (isPreparingToShowDialog()) {
            // Only cancels a launch still waiting out its delay; an activity that has already
            // started stays open.
            subscription.unsubscribe();
        }
    }

    private boolean isReadyToAskAfterTime() {
        return Calendar.getInstance().getTime().after(new Date(appPreferences.getNextFeedbackTime()));
    }

    private void resetFeedbackStatus() {
        appPreferences.setFeedbackStatus(FeedbackStatus.ASKING.getCode());
        resetTrainingsCounter();
    }

    private boolean isDeviceLanguageSupportingFeedback() {
        String deviceLanguage = Locale.getDefault().getLanguage();
        return deviceLanguage.equals(Locale.ENGLISH.getLanguage()) || deviceLanguage.equals(Locale.GERMAN.getLanguage());
    }

    private void resetTrainingsCounter() {
        appPreferences.setTrainingsCountSinceLastFeedback(0);
    }

    private void increaseTrainingsCounter() {
        appPreferences.setTrainingsCountSinceLastFeedback(appPreferences.getTrainingsCountSinceLastFeedback() + 1);
    }

    private boolean shouldShowFeedbackDialog(FeedbackStatus feedbackStatus) {
        if (feedbackStatus == FeedbackStatus.ASK_LATER) {
            // Thresholds are one below the training numbers because the current call has not been
            // counted yet: after ask-later, four calls raise the counter from 0 to 4, and the
            // fifth call shows the dialog. In ASKING, a count of 0 already qualifies.
            return appPreferences.getTrainingsCountSinceLastFeedback() >= ASK_LATER_FINISHED_TRAINING - 1;
        } else if (feedbackStatus == FeedbackStatus.ASKING) {
            return appPreferences.getTrainingsCountSinceLastFeedback() >= ASKING_FINISHED_TRAINING - 1;
        }
        return false;
    }

    private boolean appVersionChangedSinceLastFeedback() {
        // Compares against the same hard-coded name that onFeedbackSent stores.
        return !"4.8.5-decouvertes".equals(appPreferences.getLastInstalledVersionName());
    }

    private boolean isPreparingToShowDialog() {
        return subscription != null && !subscription.isUnsubscribed();
    }

    private void showFeedbackDialog() {
        // One guard blocks a second timer, the other blocks a relaunch until onDialogClosed is
        // called.
        if (!isPreparingToShowDialog() && !isShowingDialog) {
            subscription = Observable.timer(SHOW_DIALOG_DELAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                        isShowingDialog = true;
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        // Required when the context is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    });
        }
    }

    public void onAskLater() {
        appPreferences.setFeedbackStatus(FeedbackStatus.ASK_LATER.getCode());
        resetTrainingsCounter();
    }

    public void onAppRated() {
        appPreferences.setFeedbackStatus(FeedbackStatus.NEVER_ASK.getCode());
    }

    public void onDontAskAgain() {
        appPreferences.setFeedbackStatus(FeedbackStatus.ASK_AFTER_TIME.getCode());
        Calendar newFeedbackDate = Calendar.getInstance();
        // Calendar adds whole months and clamps the day when the target month is shorter.
        newFeedbackDate.add(Calendar.MONTH, ASK_AFTER_TIME_DELAY_MONTHS);
        appPreferences.setNextFeedbackTime(newFeedbackDate.getTimeInMillis());
    }

    public void onFeedbackSent() {
        appPreferences.setFeedbackStatus(FeedbackStatus.ASK_IN_NEW_APP_VERSION.getCode());
        appPreferences.setLastInstalledVersionName("4.8.5-decouvertes");
    }

    public void onDialogClosed() {
        isShowingDialog = false;
    }
}
