/*
 * Builds a FirebaseAnalyticsTracker by passing the Context from its provider to the static
 * ApplicationModule.provideFirebaseAnalyticsTracker, and rejects a null result.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.analytics.FirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFirebaseAnalyticsTrackerFactory
    implements Factory<FirebaseAnalyticsTracker> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFirebaseAnalyticsTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsTracker get() {
    // The Context is fetched on each get(), not at construction, so the factory holds only the
    // provider and can exist before the Context does.
    return provideFirebaseAnalyticsTracker(contextProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsTrackerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFirebaseAnalyticsTrackerFactory(contextProvider);
  }

  public static FirebaseAnalyticsTracker provideFirebaseAnalyticsTracker(Context context) {
    // A null return from the module method becomes a NullPointerException here instead of an
    // injected null.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideFirebaseAnalyticsTracker(context));
  }
}
