/*
 * Dagger factory for EnterCodePresenter: each get() takes an ApiService from the provider and
 * builds a new presenter with it.
 */
package com.branorix.code;

import com.branorix.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an EnterCodePresenter on every get(). Nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnterCodePresenter_Factory implements Factory<EnterCodePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public EnterCodePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EnterCodePresenter get() {
    // The ApiService is resolved on every call, so presenters share one only if the provider
    // returns the same instance.
    return newInstance(apiServiceProvider.get());
  }

  public static EnterCodePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EnterCodePresenter_Factory(apiServiceProvider);
  }

  /** Proxies {@link EnterCodePresenter#EnterCodePresenter(ApiService)}. */
  public static EnterCodePresenter newInstance(ApiService apiService) {
    return new EnterCodePresenter(apiService);
  }
}
