/*
 * Produces a GoogleBilling from a Context and a ProductRepository by calling provideGoogleBilling
 * on an ApplicationModule instance held by the factory. That is unlike the static module calls
 * used by most factories in this package. get() resolves both providers on each call and passes
 * them, with the stored module, to the static helper, which adds the null check.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.billing.GoogleBilling;
import com.branorix.premiumcontent.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGoogleBillingFactory
    implements Factory<GoogleBilling> {
  /**
   * The module is kept because provideGoogleBilling is an instance method. If this field is null,
   * get() throws NullPointerException when it calls that method.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public ApplicationModule_ProvideGoogleBillingFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GoogleBilling get() {
    return provideGoogleBilling(
        module, contextProvider.get(), productRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGoogleBillingFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new ApplicationModule_ProvideGoogleBillingFactory(
        module, contextProvider, productRepositoryProvider);
  }

  public static GoogleBilling provideGoogleBilling(
      ApplicationModule instance,
      Context context,
      ProductRepository productRepository) {
    // The call goes through the instance passed in, so any state the module object holds can shape
    // the billing object. A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGoogleBilling(context, productRepository));
  }
}
