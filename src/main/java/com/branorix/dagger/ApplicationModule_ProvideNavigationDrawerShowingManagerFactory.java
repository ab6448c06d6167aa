/*
 * Supplies NavigationDrawerShowingManager by calling ApplicationModule's static provider on every
 * get(); one factory instance, built when create() is first called, serves all callers.
 */
package com.branorix.dagger;

import com.branorix.navigation.NavigationDrawerShowingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNavigationDrawerShowingManagerFactory implements Factory<NavigationDrawerShowingManager> {
  @Override
  public NavigationDrawerShowingManager get() {
    return provideNavigationDrawerShowingManager();
  }

  public static ApplicationModule_ProvideNavigationDrawerShowingManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDrawerShowingManager provideNavigationDrawerShowingManager() {
    // A null from the module method becomes an exception here instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideNavigationDrawerShowingManager());
  }

  /**
   * INSTANCE is built only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideNavigationDrawerShowingManagerFactory INSTANCE = new ApplicationModule_ProvideNavigationDrawerShowingManagerFactory();
  }
}
