/*
 * Supplies RegisterActivity with its third-party login helper for Dagger. On each call,
 * injectMembers takes one value from the stored provider and passes it to the static
 * injectThirdPartyLoginHelper, which writes the field directly.
 */
package com.branorix.auth.register;

import com.branorix.auth.ThirdPartyLoginHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider;

  public RegisterActivity_MembersInjector(
      Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider) {
    this.thirdPartyLoginHelperProvider = thirdPartyLoginHelperProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider) {
    return new RegisterActivity_MembersInjector(thirdPartyLoginHelperProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectThirdPartyLoginHelper(instance, thirdPartyLoginHelperProvider.get());
  }

  public static void injectThirdPartyLoginHelper(RegisterActivity instance,
      ThirdPartyLoginHelper thirdPartyLoginHelper) {
    // Direct assignment means the field cannot be private and must be visible within this package.
    instance.thirdPartyLoginHelper = thirdPartyLoginHelper;
  }
}
