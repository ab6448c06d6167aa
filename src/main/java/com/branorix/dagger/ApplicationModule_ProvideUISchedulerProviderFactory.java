/*
 * Dagger factory for UISchedulerProvider; the module method is static, so no module instance is
 * kept and one shared factory serves all callers.
 */
package com.branorix.dagger;

import com.branorix.UISchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUISchedulerProviderFactory implements Factory<UISchedulerProvider> {
  @Override
  public UISchedulerProvider get() {
    return provideUISchedulerProvider();
  }

  public static ApplicationModule_ProvideUISchedulerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UISchedulerProvider provideUISchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideUISchedulerProvider());
  }

  /**
   * Created once, on the first create(), by JVM class initialisation without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideUISchedulerProviderFactory INSTANCE = new ApplicationModule_ProvideUISchedulerProviderFactory();
  }
}
