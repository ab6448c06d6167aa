/*
 * Supplies FeedbackHelper to Dagger's graph. create() only wraps the Context provider. get() then
 * asks that provider for a Context at call time, not when the factory is built, and passes it to
 * newInstance, which calls the helper's constructor.
 */
package com.branorix.feedback;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FeedbackHelper on every get(). Nothing is cached here.
 */
public final class FeedbackHelper_Factory implements Factory<FeedbackHelper> {
  private final Provider<Context> contextProvider;

  public FeedbackHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackHelper get() {
    return newInstance(contextProvider.get());
  }

  public static FeedbackHelper_Factory create(Provider<Context> contextProvider) {
    return new FeedbackHelper_Factory(contextProvider);
  }

  /** Proxies {@link FeedbackHelper#FeedbackHelper(Context)}. */
  public static FeedbackHelper newInstance(Context context) {
    return new FeedbackHelper(context);
  }
}
