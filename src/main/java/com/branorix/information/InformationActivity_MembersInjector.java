/*
 * Sets the dependencies an InformationActivity needs from three stored providers. The
 * drawer-showing manager and navigator are set through the NavigationActivity injector's static
 * setters, and analytics is written straight into the activity's field. The constructor and create
 * only store the providers, and each injectMembers call asks every provider for a value again.
 */
package com.branorix.information;

import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationActivity_MembersInjector implements MembersInjector<InformationActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Analytics> analyticsProvider;

  public InformationActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Analytics> analyticsProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<InformationActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Analytics> analyticsProvider) {
    return new InformationActivity_MembersInjector(navigationDrawerShowingManagerProvider, navigatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(InformationActivity instance) {
    // The two NavigationActivity fields are filled first through that class's injector, then
    // analytics.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static and usable without a Provider; it assigns the value as given, with no null check.
   */
  public static void injectAnalytics(InformationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
