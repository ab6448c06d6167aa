/*
 * Dagger factory for RegisterSecondPresenter: get() takes an AuthorizationRepository from the
 * provider at call time and passes it to newInstance. newInstance calls the constructor, so every
 * get() returns a new presenter.
 */
package com.branorix.auth.register;

import com.branorix.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterSecondPresenter_Factory implements Factory<RegisterSecondPresenter> {
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public RegisterSecondPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public RegisterSecondPresenter get() {
    return newInstance(authorizationRepositoryProvider.get());
  }

  public static RegisterSecondPresenter_Factory create(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    // Static entry point that wraps the given provider without calling it; the repository is first
    // requested when get() runs.
    return new RegisterSecondPresenter_Factory(authorizationRepositoryProvider);
  }

  /**
   * Proxies
   * {@link RegisterSecondPresenter#RegisterSecondPresenter(AuthorizationRepository)}.
   */
  public static RegisterSecondPresenter newInstance(
      AuthorizationRepository authorizationRepository) {
    return new RegisterSecondPresenter(authorizationRepository);
  }
}
