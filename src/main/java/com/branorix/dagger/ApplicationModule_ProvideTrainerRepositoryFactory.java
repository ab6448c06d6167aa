package com.branorix.dagger;

import com.branorix.api.ApiService;
import com.branorix.repository.TrainerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTrainerRepositoryFactory implements Factory<TrainerRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ApplicationModule_ProvideTrainerRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TrainerRepository get() {
    return provideTrainerRepository(apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideTrainerRepositoryFactory create(Provider<ApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideTrainerRepositoryFactory(apiServiceProvider);
  }

  public static TrainerRepository provideTrainerRepository(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideTrainerRepository(apiService));
  }
}
