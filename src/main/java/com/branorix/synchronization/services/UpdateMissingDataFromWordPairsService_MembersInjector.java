/*
 * Injects an ApiService into UpdateMissingDataFromWordPairsService: create wraps a provider, and
 * injectMembers asks it for one instance per call and writes that instance straight into the
 * service's field.
 */
package com.branorix.synchronization.services;

import com.branorix.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the service's apiService (a Kotlin lateinit property, whose field is public).
 */
public final class UpdateMissingDataFromWordPairsService_MembersInjector
        implements MembersInjector<UpdateMissingDataFromWordPairsService> {
  private final Provider<ApiService> apiServiceProvider;

  public UpdateMissingDataFromWordPairsService_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UpdateMissingDataFromWordPairsService> create(
      Provider<ApiService> apiServiceProvider) {
    return new UpdateMissingDataFromWordPairsService_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UpdateMissingDataFromWordPairsService instance) {
    // The provider is queried on every injection, so whether two services share one ApiService
    // depends on the provider's scope.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(UpdateMissingDataFromWordPairsService instance,
      ApiService apiService) {
    instance.apiService = apiService;
  }
}
