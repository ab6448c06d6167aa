/*
 * Dagger factory for LoginPresenter: get() pulls an AuthorizationRepository from its provider and
 * hands it to newInstance, which constructs a new presenter, so each get() yields a separate
 * LoginPresenter. create() and newInstance() let callers build the factory or the presenter
 * without going through get().
 */
package com.branorix.auth.login;

import com.branorix.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public LoginPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(authorizationRepositoryProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new LoginPresenter_Factory(authorizationRepositoryProvider);
  }

  /** Proxies {@link LoginPresenter#LoginPresenter(AuthorizationRepository)}. */
  public static LoginPresenter newInstance(
      AuthorizationRepository authorizationRepository) {
    return new LoginPresenter(authorizationRepository);
  }
}
