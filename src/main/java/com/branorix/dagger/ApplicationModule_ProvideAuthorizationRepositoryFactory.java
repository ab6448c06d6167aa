/*
 * Supplies AuthorizationRepository by pulling an ApiService from its provider on each get() and
 * passing it to the module method, which wraps it in a new AuthorizationRepositoryImpl. A null
 * result would raise a NullPointerException in checkNotNullFromProvides.
 */
package com.branorix.dagger;

import com.branorix.api.ApiService;
import com.branorix.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthorizationRepositoryFactory implements Factory<AuthorizationRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ApplicationModule_ProvideAuthorizationRepositoryFactory(
      Provider<ApiService> apiServiceProvider) {
    // Stores the provider without calling it, so the ApiService is obtained only when get() runs.
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthorizationRepository get() {
    return provideAuthorizationRepository(apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideAuthorizationRepositoryFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideAuthorizationRepositoryFactory(apiServiceProvider);
  }

  public static AuthorizationRepository provideAuthorizationRepository(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideAuthorizationRepository(apiService));
  }
}
