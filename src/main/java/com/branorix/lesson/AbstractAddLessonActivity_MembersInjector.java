/*
 * Fills the injectable fields of an AbstractAddLessonActivity from three providers. The navigation
 * drawer manager and the navigator belong to NavigationActivity, so they are handed to that
 * class's static inject helpers. The language provider is written straight into the activity's
 * package-private field. The providers are only stored when the injector is built. Each get() runs
 * on every injectMembers call, so each provider decides whether instances are shared.
 */
package com.branorix.lesson;

import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractAddLessonActivity_MembersInjector implements MembersInjector<AbstractAddLessonActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguageProvider> languageProvider;

  public AbstractAddLessonActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AbstractAddLessonActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    return new AbstractAddLessonActivity_MembersInjector(
        navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider);
  }

  @Override
  public void injectMembers(AbstractAddLessonActivity instance) {
    // Parent-class fields are set first, then the field this class declares.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
  }

  /**
   * Static, so it can set the field without an injector instance; it reaches the field only
   * because both classes share a package and the field is package-private.
   */
  public static void injectLanguageProvider(AbstractAddLessonActivity instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
