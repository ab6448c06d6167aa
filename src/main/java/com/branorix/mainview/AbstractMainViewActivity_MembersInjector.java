/*
 * Implements Dagger's MembersInjector for AbstractMainViewActivity. injectMembers takes one
 * instance from each of the three providers: the drawer manager and the navigator are set through
 * NavigationActivity's injector, and languageProvider is assigned directly. Until injection runs,
 * those fields stay unset, so anything that reads them, such as openLessons, must run after it.
 */
package com.branorix.mainview;

import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractMainViewActivity_MembersInjector
    implements MembersInjector<AbstractMainViewActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguageProvider> languageProvider;

  public AbstractMainViewActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<AbstractMainViewActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    return new AbstractMainViewActivity_MembersInjector(
        navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider);
  }

  @Override
  public void injectMembers(AbstractMainViewActivity instance) {
    // Each provider's get() is called once per injection, in the order drawer manager, navigator,
    // language provider.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(
        instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the activity's languageProvider field is
   * not private.
   */
  public static void injectLanguageProvider(
      AbstractMainViewActivity instance, LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
