/*
 * Fills VocabularyActivity's injected fields from three providers, calling get once per field on
 * every injectMembers call. The two fields declared by NavigationActivity are set through that
 * class's own injector methods, and the language provider is set here. Nothing is cached, so each
 * call asks every provider again.
 */
package com.branorix.vocabulary;

import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of VocabularyActivity: NavigationActivity's drawer manager and navigator
 * first, then the language provider.
 */
public final class VocabularyActivity_MembersInjector implements MembersInjector<VocabularyActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguageProvider> languageProvider;

  public VocabularyActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
  }

  /**
   * This only wraps the constructor; the providers are stored and not called until injectMembers
   * runs.
   */
  public static MembersInjector<VocabularyActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    return new VocabularyActivity_MembersInjector(
        navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider);
  }

  @Override
  public void injectMembers(VocabularyActivity instance) {
    // The superclass's fields are set before the subclass's own.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
  }

  /**
   * The field is assigned directly, so VocabularyActivity.languageProvider must stay visible
   * within the package. Being static, this method can be called without an injector instance.
   */
  public static void injectLanguageProvider(VocabularyActivity instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
