/*
 * Fills a LanguageFlagsView's languageProvider from the stored Provider, calling get() on each
 * injectMembers call, while the static setter assigns a given value directly.
 */
package com.branorix.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageFlagsView_MembersInjector implements MembersInjector<LanguageFlagsView> {
  private final Provider<LanguageProvider> languageProvider;

  public LanguageFlagsView_MembersInjector(Provider<LanguageProvider> languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<LanguageFlagsView> create(
      Provider<LanguageProvider> languageProvider) {
    return new LanguageFlagsView_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(LanguageFlagsView instance) {
    injectLanguageProvider(instance, languageProvider.get());
  }

  /**
   * A plain field write, with no null check.
   */
  public static void injectLanguageProvider(LanguageFlagsView instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
