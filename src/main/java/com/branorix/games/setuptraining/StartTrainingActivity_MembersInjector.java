/*
 * Fills the injectable fields of a StartTrainingActivity from four Dagger providers. The
 * constructor, or create, stores the providers. injectMembers then asks each provider for an
 * instance and assigns it. The navigation drawer manager and navigator go through
 * NavigationActivity_MembersInjector into the inherited fields, and languageProvider and
 * feedbackHelper are set directly through the two static helpers.
 */
package com.branorix.games.setuptraining;

import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.feedback.FeedbackHelper;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field; none of them is read until injectMembers runs.
 */
public final class StartTrainingActivity_MembersInjector implements MembersInjector<StartTrainingActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<FeedbackHelper> feedbackHelperProvider;

  public StartTrainingActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<LanguageProvider> languageProvider,
      Provider<FeedbackHelper> feedbackHelperProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
    this.feedbackHelperProvider = feedbackHelperProvider;
  }

  public static MembersInjector<StartTrainingActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<LanguageProvider> languageProvider,
      Provider<FeedbackHelper> feedbackHelperProvider) {
    return new StartTrainingActivity_MembersInjector(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider, feedbackHelperProvider);
  }

  @Override
  public void injectMembers(StartTrainingActivity instance) {
    // Base-class fields are filled first, then this class's own. Each call takes a fresh get()
    // result, so whether instances are shared depends on how each provider is scoped.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
    injectFeedbackHelper(instance, feedbackHelperProvider.get());
  }

  /**
   * Static so it can be used without a provider; it writes the field directly, so the field must
   * stay non-private and in this package.
   */
  public static void injectLanguageProvider(StartTrainingActivity instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }

  public static void injectFeedbackHelper(StartTrainingActivity instance,
      FeedbackHelper feedbackHelper) {
    instance.feedbackHelper = feedbackHelper;
  }
}
