/*
 * Sets RegisterFirstFragment's presenter, third-party login helper and navigator fields for Dagger
 * from three providers held since construction. injectMembers fetches one value from each provider
 * in that order on each call. The static setters can also be used alone to assign a single field.
 */
package com.branorix.auth.register;

import com.branorix.auth.ThirdPartyLoginHelper;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterFirstFragment_MembersInjector implements MembersInjector<RegisterFirstFragment> {
  private final Provider<RegisterFirstPresenter> presenterProvider;

  private final Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider;

  private final Provider<Navigator> navigatorProvider;

  // Parameter order matches create(): presenter, helper, navigator. Each provider is stored in the
  // field of its own type.
  public RegisterFirstFragment_MembersInjector(Provider<RegisterFirstPresenter> presenterProvider,
      Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.thirdPartyLoginHelperProvider = thirdPartyLoginHelperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RegisterFirstFragment> create(
      Provider<RegisterFirstPresenter> presenterProvider,
      Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider,
      Provider<Navigator> navigatorProvider) {
    return new RegisterFirstFragment_MembersInjector(
        presenterProvider, thirdPartyLoginHelperProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RegisterFirstFragment instance) {
    // Calling get() here, not in the constructor, defers obtaining each dependency until the
    // fragment is injected.
    injectPresenter(instance, presenterProvider.get());
    injectThirdPartyLoginHelper(instance, thirdPartyLoginHelperProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectPresenter(RegisterFirstFragment instance,
      RegisterFirstPresenter presenter) {
    // Fields are written directly, so they must be non-private and visible from this package.
    instance.presenter = presenter;
  }

  public static void injectThirdPartyLoginHelper(RegisterFirstFragment instance,
      ThirdPartyLoginHelper thirdPartyLoginHelper) {
    instance.thirdPartyLoginHelper = thirdPartyLoginHelper;
  }

  public static void injectNavigator(RegisterFirstFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
