/*
 * Fills the injected fields of ImportVocabularyActivity from four providers. injectMembers reads
 * one value from each provider per call. It passes the navigation drawer manager and navigator to
 * NavigationActivity_MembersInjector for the base-class fields, then assigns languageProvider and
 * analytics directly. The static inject methods set a single field each. Because they assign the
 * fields from this package, those fields cannot be private.
 */
package com.branorix.vocabulary.importVocabulary;

import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportVocabularyActivity_MembersInjector
        implements MembersInjector<ImportVocabularyActivity> {
  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<Analytics> analyticsProvider;

  public ImportVocabularyActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<Analytics> analyticsProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.languageProvider = languageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ImportVocabularyActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<Analytics> analyticsProvider) {
    return new ImportVocabularyActivity_MembersInjector(
        navigationDrawerShowingManagerProvider,
        navigatorProvider,
        languageProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(ImportVocabularyActivity instance) {
    // The base-class fields are set first, then the fields declared on ImportVocabularyActivity.
    // Each provider's get() is called once per injection.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(
        instance, navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLanguageProvider(
      ImportVocabularyActivity instance, LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }

  public static void injectAnalytics(ImportVocabularyActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
