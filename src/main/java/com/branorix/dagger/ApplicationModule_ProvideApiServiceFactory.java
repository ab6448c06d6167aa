/*
 * Supplies ApiService, which needs no inputs. One stateless factory is shared through the holder
 * class, created on the first create() call, while each get() builds a new Retrofit service.
 */
package com.branorix.dagger;

import com.branorix.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApiService();
  }

  public static ApplicationModule_ProvideApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApiService() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideApiService());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideApiServiceFactory INSTANCE = new ApplicationModule_ProvideApiServiceFactory();
  }
}
