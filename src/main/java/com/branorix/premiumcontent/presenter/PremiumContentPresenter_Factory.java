/*
 * Dagger factory that turns a Provider of PremiumContentService into PremiumContentPresenter
 * instances.
 */
package com.branorix.premiumcontent.presenter;

import com.branorix.premiumcontent.usecases.PremiumContentService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PremiumContentPresenter on every get(). Nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumContentPresenter_Factory implements Factory<PremiumContentPresenter> {
  private final Provider<PremiumContentService> premiumContentServiceProvider;

  public PremiumContentPresenter_Factory(
      Provider<PremiumContentService> premiumContentServiceProvider) {
    this.premiumContentServiceProvider = premiumContentServiceProvider;
  }

  @Override
  public PremiumContentPresenter get() {
    // The provider is asked on each call, so whether two presenters share one service depends on
    // how that provider is bound.
    return newInstance(premiumContentServiceProvider.get());
  }

  public static PremiumContentPresenter_Factory create(
      Provider<PremiumContentService> premiumContentServiceProvider) {
    return new PremiumContentPresenter_Factory(premiumContentServiceProvider);
  }

  /** Proxies {@link PremiumContentPresenter#PremiumContentPresenter(PremiumContentService)}. */
  public static PremiumContentPresenter newInstance(
      PremiumContentService premiumContentService) {
    // Calls the constructor directly, for callers that already hold a service and have no
    // provider.
    return new PremiumContentPresenter(premiumContentService);
  }
}
