/*
 * Fills a NavigationActivity's drawer-showing manager and navigator fields from the two providers
 * given at construction. injectMembers asks each provider for a value and hands it to the matching
 * static setter, which writes the activity field directly. Those fields must therefore be
 * reachable from this package.
 */
package com.branorix.base;

import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public NavigationActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NavigationActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new NavigationActivity_MembersInjector(navigationDrawerShowingManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // The manager is set before the navigator. Each call to injectMembers calls get() on both
    // providers again, so what the activity receives depends on how those providers are scoped.
    injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static, so a caller that already holds a value can set the field without building an injector.
   */
  public static void injectNavigationDrawerShowingManager(NavigationActivity instance,
      NavigationDrawerShowingManager navigationDrawerShowingManager) {
    instance.navigationDrawerShowingManager = navigationDrawerShowingManager;
  }

  public static void injectNavigator(NavigationActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
