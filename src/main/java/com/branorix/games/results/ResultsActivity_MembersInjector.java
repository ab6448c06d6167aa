package com.branorix.games.results;

import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.feedback.FeedbackHelper;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsActivity_MembersInjector implements MembersInjector<ResultsActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FeedbackHelper> feedbackHelperProvider;

  public ResultsActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<FeedbackHelper> feedbackHelperProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.feedbackHelperProvider = feedbackHelperProvider;
  }

  public static MembersInjector<ResultsActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<FeedbackHelper> feedbackHelperProvider) {
    return new ResultsActivity_MembersInjector(navigationDrawerShowingManagerProvider, navigatorProvider, feedbackHelperProvider);
  }

  @Override
  public void injectMembers(ResultsActivity instance) {
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectFeedbackHelper(instance, feedbackHelperProvider.get());
  }

  public static void injectFeedbackHelper(ResultsActivity instance,
      FeedbackHelper feedbackHelper) {
    instance.feedbackHelper = feedbackHelper;
  }
}
