/*
 * Fills four dependency fields of an AbstractVokabelnShopActivity from the providers given at
 * construction. injectMembers asks each provider for a value once per call and hands it to a
 * static setter. The drawer manager and navigator go through NavigationActivity_MembersInjector's
 * setters, while language provider and analytics use this class's own setters. Whether repeated
 * injections share instances depends only on what each provider's get returns.
 */
package com.branorix.vokabelnshop;

import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractVokabelnShopActivity_MembersInjector
    implements MembersInjector<AbstractVokabelnShopActivity> {
  /**
   * Providers are kept unresolved; get is called only inside injectMembers, never in the
   * constructor or create.
   */
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<LanguageProvider> languageProvider;
  private final Provider<Analytics> analyticsProvider;

  public AbstractVokabelnShopActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<Analytics> analyticsProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, returned under the
   * MembersInjector interface type.
   */
  public static MembersInjector<AbstractVokabelnShopActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<Analytics> analyticsProvider) {
    return new AbstractVokabelnShopActivity_MembersInjector(
        navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AbstractVokabelnShopActivity instance) {
    // Values are fetched and assigned one provider at a time, in this order: drawer manager,
    // navigator, language provider, analytics.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(
        instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(
        instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLanguageProvider(
      AbstractVokabelnShopActivity instance, LanguageProvider languageProvider) {
    // Plain field write with no null check, so whatever the provider returned, including null, is
    // stored as is.
    instance.languageProvider = languageProvider;
  }

  public static void injectAnalytics(
      AbstractVokabelnShopActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
