/*
 * Supplies the background BackgroundSchedulerProvider; with no inputs, one factory instance is
 * shared through the lazily loaded holder class.
 */
package com.branorix.dagger;

import com.branorix.BackgroundSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBackgroundSchedulerProviderFactory implements Factory<BackgroundSchedulerProvider> {
  @Override
  public BackgroundSchedulerProvider get() {
    // Calls the module on every get() and caches nothing, so reusing a single provider object is
    // left to whatever wraps this factory.
    return provideBackgroundSchedulerProvider();
  }

  public static ApplicationModule_ProvideBackgroundSchedulerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackgroundSchedulerProvider provideBackgroundSchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideBackgroundSchedulerProvider());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideBackgroundSchedulerProviderFactory INSTANCE = new ApplicationModule_ProvideBackgroundSchedulerProviderFactory();
  }
}
