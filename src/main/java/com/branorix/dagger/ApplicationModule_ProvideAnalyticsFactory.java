/*
 * Supplies Analytics by taking a FirebaseAnalyticsTracker from its provider on each get() and
 * handing it to ApplicationModule.provideAnalytics. The static create and provideAnalytics methods
 * let callers build the factory or reach the module method without an instance.
 */
package com.branorix.dagger;

import com.branorix.analytics.Analytics;
import com.branorix.analytics.FirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final Provider<FirebaseAnalyticsTracker> firebaseTrackerProvider;

  public ApplicationModule_ProvideAnalyticsFactory(
      Provider<FirebaseAnalyticsTracker> firebaseTrackerProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(firebaseTrackerProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(
      Provider<FirebaseAnalyticsTracker> firebaseTrackerProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(firebaseTrackerProvider);
  }

  public static Analytics provideAnalytics(FirebaseAnalyticsTracker firebaseTracker) {
    // Turns a null from the module method into a NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideAnalytics(firebaseTracker));
  }
}
