/*
 * Fills the five injectable fields of an AbstractLessonsActivity from five providers. The
 * navigation drawer manager and the navigator are handed to NavigationActivity_MembersInjector's
 * static helpers. The language provider, the headline controller and analytics are written
 * directly into the activity's package-private fields by this class's static helpers. Each
 * provider's get() runs once per injectMembers call, so the provider decides whether an instance
 * is shared between activities.
 */
package com.branorix.lesson;

import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractLessonsActivity_MembersInjector implements MembersInjector<AbstractLessonsActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<LastExpandedHeadlineController> lastExpandedHeadlineControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public AbstractLessonsActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<LastExpandedHeadlineController> lastExpandedHeadlineControllerProvider,
      Provider<Analytics> analyticsProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
    this.lastExpandedHeadlineControllerProvider = lastExpandedHeadlineControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AbstractLessonsActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<LastExpandedHeadlineController> lastExpandedHeadlineControllerProvider,
      Provider<Analytics> analyticsProvider) {
    return new AbstractLessonsActivity_MembersInjector(
        navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider, lastExpandedHeadlineControllerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AbstractLessonsActivity instance) {
    // Parent-class fields are set before the three fields AbstractLessonsActivity declares.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
    injectLastExpandedHeadlineController(instance, lastExpandedHeadlineControllerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each helper is static so a caller can set one field without an injector instance; the direct
   * writes work because the fields are package-private and this class shares their package.
   */
  public static void injectLanguageProvider(AbstractLessonsActivity instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }

  public static void injectLastExpandedHeadlineController(AbstractLessonsActivity instance,
      LastExpandedHeadlineController lastExpandedHeadlineController) {
    instance.lastExpandedHeadlineController = lastExpandedHeadlineController;
  }

  public static void injectAnalytics(AbstractLessonsActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
