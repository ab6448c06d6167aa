/*
 * Dagger factory that creates a ResetPasswordPresenter from an AuthorizationRepository taken from
 * a provider when get() is called.
 */
package com.branorix.auth.resetpassword;

import com.branorix.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ResetPasswordPresenter on every get(). Nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  // A Provider rather than a value, so the repository is resolved on every get() and is shared
  // between presenters only if the provider returns the same instance.
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public ResetPasswordPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // The repository is resolved first, then passed to newInstance, which callers holding a
    // repository can also use directly.
    return newInstance(authorizationRepositoryProvider.get());
  }

  public static ResetPasswordPresenter_Factory create(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new ResetPasswordPresenter_Factory(authorizationRepositoryProvider);
  }

  /** Proxies {@link ResetPasswordPresenter#ResetPasswordPresenter(AuthorizationRepository)}. */
  public static ResetPasswordPresenter newInstance(
      AuthorizationRepository authorizationRepository) {
    return new ResetPasswordPresenter(authorizationRepository);
  }
}
