/*
 * Gives RegisterSecondFragment its navigator and presenter for Dagger. injectMembers reads one
 * value from each stored provider, navigator first, and writes it through the matching static
 * setter. The setters assign package-visible fields directly and can be called on their own.
 */
package com.branorix.auth.register;

import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterSecondFragment_MembersInjector implements MembersInjector<RegisterSecondFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<RegisterSecondPresenter> presenterProvider;

  public RegisterSecondFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<RegisterSecondPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  // Static factory equivalent to the constructor with the same two providers.
  public static MembersInjector<RegisterSecondFragment> create(
      Provider<Navigator> navigatorProvider, Provider<RegisterSecondPresenter> presenterProvider) {
    return new RegisterSecondFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegisterSecondFragment instance) {
    // Providers are consulted at injection time, so each call to injectMembers obtains values from
    // them anew.
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectNavigator(RegisterSecondFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(RegisterSecondFragment instance,
      RegisterSecondPresenter presenter) {
    instance.presenter = presenter;
  }
}
