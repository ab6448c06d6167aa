/*
 * Dagger members injector for ResetPasswordActivity: injectMembers asks the provider for a
 * presenter and hands it to the static injectPresenter, which stores it.
 */
package com.branorix.auth.resetpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns ResetPasswordActivity's presenter. The field must be visible from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordActivity_MembersInjector(Provider<ResetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // The provider is asked again on each injection, so whether activities share a presenter
    // depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ResetPasswordActivity instance,
      ResetPasswordPresenter presenter) {
    // A plain field write with no null check; being static, it also works without an injector
    // instance.
    instance.presenter = presenter;
  }
}
