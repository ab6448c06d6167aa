package com.branorix.dagger;

import com.branorix.navigation.NavigationDrawerShowingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies, so one shared factory instance is enough. get() still creates a new manager
 * on each call.
 */
public final class ApplicationModule_ProbideNavigationDrawerShowingManagerFactory implements Factory<NavigationDrawerShowingManager> {
  @Override
  public NavigationDrawerShowingManager get() {
    return probideNavigationDrawerShowingManager();
  }

  public static ApplicationModule_ProbideNavigationDrawerShowingManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDrawerShowingManager probideNavigationDrawerShowingManager() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.probideNavigationDrawerShowingManager());
  }

  /**
   * Lazy holder: the JVM's class initialisation creates INSTANCE once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProbideNavigationDrawerShowingManagerFactory INSTANCE = new ApplicationModule_ProbideNavigationDrawerShowingManagerFactory();
  }
}
