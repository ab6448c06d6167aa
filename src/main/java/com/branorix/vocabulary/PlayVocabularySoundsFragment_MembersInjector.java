/*
 * Sets the fragment's language provider, asking the provider for a value each time injectMembers
 * runs.
 */
package com.branorix.vocabulary;

import com.branorix.language.LanguageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayVocabularySoundsFragment_MembersInjector implements MembersInjector<PlayVocabularySoundsFragment> {
  private final Provider<LanguageProvider> languageProvider;

  public PlayVocabularySoundsFragment_MembersInjector(
      Provider<LanguageProvider> languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<PlayVocabularySoundsFragment> create(
      Provider<LanguageProvider> languageProvider) {
    return new PlayVocabularySoundsFragment_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(PlayVocabularySoundsFragment instance) {
    injectLanguageProvider(instance, languageProvider.get());
  }

  /**
   * Direct assignment works because this class is in the fragment's package and the field is
   * package-private.
   */
  public static void injectLanguageProvider(
      PlayVocabularySoundsFragment instance, LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
