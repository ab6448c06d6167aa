/*
 * Sets up process-wide state at start: preferences, the system-info context, the dependency graph
 * and a notification channel, then attaches billing to the process lifecycle. It also shows a
 * new-app information dialog whenever the app comes to the foreground, at most once a day and only
 * for logged-in users. An activity callback remembers the newest created activity as the dialog's
 * host. When that activity is the splash screen, the dialog waits for the next non-splash
 * activity.
 */
package com.branorix;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.branorix.billing.GoogleBilling;
import com.branorix.dagger.ApplicationComponent;
import com.branorix.dagger.ApplicationModule;
import com.branorix.dagger.DaggerApplicationComponent;
import com.branorix.http.SystemInfo;
import com.branorix.splashscreen.SplashScreenActivity;
import com.branorix.utils.EmptyActivityLifecycleCallbacks;
import com.branorix.utils.InfoDialog;
import com.branorix.utils.Preferences;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VocabularyTrainerApplication extends Application {

    public static final String NOTIFICATION_CHANNEL_ID = "pons_channel";

    /**
     * Static so that code without a Context can reach it through getContext and resources; it
     * stays null until onCreate runs.
     */
    private static Context mApplicationContext;
    private ApplicationComponent applicationComponent;

    private Activity lastCreatedActivity;
    private boolean newAppDialogPending = false;

    @Inject
    GoogleBilling googleBilling;

    @Override
    public void onCreate() {
        try {
            // Forces the AsyncTask class to be loaded early
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException ignore) {
        }

        super.onCreate();
        Preferences.initializeInstance(mApplicationContext = getApplicationContext());
        mApplicationContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SystemInfo.INSTANCE.setContext(mApplicationContext);

        // Must come before the billing observer is registered below, since injection is what fills
        // googleBilling.
        initializeInjector();

        setupNotificationsChannel();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(googleBilling);
        trackLastCreatedActivity();
        showNewAppInfoOnEveryStart();
    }

    private void setupNotificationsChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void trackLastCreatedActivity() {
        registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Tracks the newest activity only; destroying an older activity leaves it in
                // place, because it is cleared only when that same activity is destroyed.
                lastCreatedActivity = activity;
                if (newAppDialogPending && !isSplashActivity(activity)) {
                    showNewAppInfoDialog();
                    newAppDialogPending = false;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == lastCreatedActivity) {
                    lastCreatedActivity = null;
                }
            }
        });
    }

    private void showNewAppInfoOnEveryStart() {
        // ProcessLifecycleOwner reports onStart once each time the app enters the foreground, not
        // for every activity that starts.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                if (isSplashActivity(lastCreatedActivity)) {
                    newAppDialogPending = true;
                } else if (lastCreatedActivity != null) {
                    showNewAppInfoDialog();
                }
            }
        });
    }

    private boolean isSplashActivity(Activity activity) {
        return activity instanceof SplashScreenActivity;
    }

    private void showNewAppInfoDialog() {
        if (!canShowNewAppInfoDialog()) {
            return;
        }

        long delay = Preferences.getInstance().isFirstRun() ? 2000 : 1000;

        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main thread and rechecks the host, which may have been destroyed during the
        // delay; the display time is saved only when the dialog is really shown.
        handler.postDelayed(() -> {
            if (lastCreatedActivity != null) {
                Preferences.getInstance().setLastDisplayTimeOfNewAppDialog(System.currentTimeMillis());
                new InfoDialog(lastCreatedActivity, R.string.alert, R.string.new_app_dialog_info).show();
            }
        }, delay);
    }

    private boolean canShowNewAppInfoDialog() {
        if (!Preferences.getInstance().isUserLoggedIn()) {
            return false;
        }
        long diff = System.currentTimeMillis() - Preferences.getInstance().getLastDisplayTimeOfNewAppDialog();
        // Counts whole days. If the last display was 23 hours ago, toDays gives 0 and the dialog
        // is skipped; after 25 hours it gives 1 and the dialog is allowed.
        return TimeUnit.MILLISECONDS.toDays(diff) >= 1;
    }

    public static Context getContext() {
        return mApplicationContext;
    }

    public static Resources resources() {
        return mApplicationContext.getResources();
    }

    private void initializeInjector() {
        this.applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
