/*
 * Produces a ThirdPartyLoginHelper from an AuthorizationRepository. The repository is taken from
 * its provider on each get() and passed to the static
 * ApplicationModule.provideThirdPartyLoginHelper. Unlike most factories in this package, it needs
 * no Context or scheduler.
 */
package com.branorix.dagger;

import com.branorix.auth.ThirdPartyLoginHelper;
import com.branorix.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThirdPartyLoginHelperFactory
    implements Factory<ThirdPartyLoginHelper> {
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public ApplicationModule_ProvideThirdPartyLoginHelperFactory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public ThirdPartyLoginHelper get() {
    // The repository is looked up only here, so building the factory never builds the repository.
    return provideThirdPartyLoginHelper(authorizationRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideThirdPartyLoginHelperFactory create(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new ApplicationModule_ProvideThirdPartyLoginHelperFactory(
        authorizationRepositoryProvider);
  }

  public static ThirdPartyLoginHelper provideThirdPartyLoginHelper(
      AuthorizationRepository authorizationRepository) {
    // A null helper from the module method is turned into a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideThirdPartyLoginHelper(authorizationRepository));
  }
}
