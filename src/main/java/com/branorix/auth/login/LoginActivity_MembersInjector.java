/*
 * Fills LoginActivity's presenter, navigator and third-party login helper fields for Dagger,
 * taking one value from each of three providers. injectMembers asks the providers in that fixed
 * order on every call. The static inject methods let a single field be set on its own.
 */
package com.branorix.auth.login;

import com.branorix.auth.ThirdPartyLoginHelper;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.thirdPartyLoginHelperProvider = thirdPartyLoginHelperProvider;
  }

  // Static entry point, equivalent to calling the constructor with the same three providers.
  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider, Provider<Navigator> navigatorProvider,
      Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider) {
    return new LoginActivity_MembersInjector(
        presenterProvider, navigatorProvider, thirdPartyLoginHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each injection calls get() again, so whether instances are shared depends on how the
    // providers are bound.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectThirdPartyLoginHelper(instance, thirdPartyLoginHelperProvider.get());
  }

  // Assigns the field directly, which requires it to be non-private and visible from this package.
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(LoginActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectThirdPartyLoginHelper(LoginActivity instance,
      ThirdPartyLoginHelper thirdPartyLoginHelper) {
    instance.thirdPartyLoginHelper = thirdPartyLoginHelper;
  }
}
