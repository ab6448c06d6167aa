/*
 * Fills the dependency fields of an EnterCodeActivity through Dagger's MembersInjector contract,
 * holding one Provider per dependency. injectMembers draws a value from each provider and assigns
 * it. The drawer manager and the navigator belong to the parent NavigationActivity, so they are
 * set through that class's injector before the presenter is set here.
 */
package com.branorix.code;

import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterCodeActivity_MembersInjector
    implements MembersInjector<EnterCodeActivity> {
  private final Provider<NavigationDrawerShowingManager>
      navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EnterCodePresenter> presenterProvider;

  public EnterCodeActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager>
          navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EnterCodePresenter> presenterProvider) {
    this.navigationDrawerShowingManagerProvider =
        navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterCodeActivity> create(
      Provider<NavigationDrawerShowingManager>
          navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EnterCodePresenter> presenterProvider) {
    return new EnterCodeActivity_MembersInjector(navigationDrawerShowingManagerProvider, navigatorProvider, presenterProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so whether repeated injections share objects
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(EnterCodeActivity instance) {
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must be visible within this package. Like the
   * NavigationActivity_MembersInjector methods called above, it is static and needs no injector
   * instance.
   */
  public static void injectPresenter(EnterCodeActivity instance,
      EnterCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
