/*
 * Sets the feedback helper field of a feedback activity, taking the value from a provider at
 * injection time.
 */
package com.branorix.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackHelper> feedbackHelperProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackHelper> feedbackHelperProvider) {
    this.feedbackHelperProvider = feedbackHelperProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackHelper> feedbackHelperProvider) {
    return new FeedbackActivity_MembersInjector(feedbackHelperProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The provider is asked again on every injection, so its scope decides whether instances are
    // shared.
    injectFeedbackHelper(instance, feedbackHelperProvider.get());
  }

  public static void injectFeedbackHelper(FeedbackActivity instance
      , FeedbackHelper feedbackHelper) {
    // Assigning directly works only because the field is visible within this package.
    instance.feedbackHelper = feedbackHelper;
  }
}
