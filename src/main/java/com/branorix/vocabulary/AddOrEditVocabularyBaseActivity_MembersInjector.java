/*
 * Fills the activity's injected fields from three providers: the navigation drawer manager and the
 * navigator, which belong to NavigationActivity, and the language provider declared on this
 * activity. Each provider is asked for a value on every injectMembers call, so whether instances
 * are shared depends on how the providers were built. The static injectLanguageProvider lets other
 * injectors set that one field directly.
 */
package com.branorix.vocabulary;

import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddOrEditVocabularyBaseActivity_MembersInjector implements MembersInjector<AddOrEditVocabularyBaseActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguageProvider> languageProvider;

  public AddOrEditVocabularyBaseActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<AddOrEditVocabularyBaseActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider) {
    return new AddOrEditVocabularyBaseActivity_MembersInjector(
        navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider);
  }

  @Override
  public void injectMembers(AddOrEditVocabularyBaseActivity instance) {
    // The parent's fields are set first through NavigationActivity's own injector, then this
    // activity's field.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
  }

  /**
   * Direct assignment works only because this class is in the activity's package and the field is
   * package-private.
   */
  public static void injectLanguageProvider(
      AddOrEditVocabularyBaseActivity instance, LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
