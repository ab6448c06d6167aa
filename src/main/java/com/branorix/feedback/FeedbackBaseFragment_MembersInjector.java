/*
 * Fills the feedback helper field of any feedback fragment, including subclasses, from a provider.
 */
package com.branorix.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackBaseFragment_MembersInjector
    implements MembersInjector<FeedbackBaseFragment> {
  private final Provider<FeedbackHelper> feedbackHelperProvider;

  public FeedbackBaseFragment_MembersInjector(Provider<FeedbackHelper> feedbackHelperProvider) {
    this.feedbackHelperProvider = feedbackHelperProvider;
  }

  public static MembersInjector<FeedbackBaseFragment> create(
      Provider<FeedbackHelper> feedbackHelperProvider) {
    return new FeedbackBaseFragment_MembersInjector(feedbackHelperProvider);
  }

  @Override
  public void injectMembers(FeedbackBaseFragment instance) {
    // One provider lookup per injection; each fragment gets whatever the provider yields at that
    // moment.
    injectFeedbackHelper(instance, feedbackHelperProvider.get());
  }

  public static void injectFeedbackHelper(FeedbackBaseFragment instance,
      FeedbackHelper feedbackHelper) {
    // The field is package-visible, so this assignment compiles only from the same package.
    instance.feedbackHelper = feedbackHelper;
  }
}
