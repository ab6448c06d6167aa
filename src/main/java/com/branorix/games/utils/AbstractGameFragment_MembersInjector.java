package com.branorix.games.utils;

import com.branorix.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private analytics field of an AbstractGameFragment. injectMembers asks the
 * Provider for a new Analytics on every call, and injectAnalytics assigns a given instance
 * directly.
 */
public final class AbstractGameFragment_MembersInjector implements MembersInjector<AbstractGameFragment> {
  private final Provider<Analytics> analyticsProvider;

  public AbstractGameFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AbstractGameFragment> create(Provider<Analytics> analyticsProvider) {
    return new AbstractGameFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AbstractGameFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(AbstractGameFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
