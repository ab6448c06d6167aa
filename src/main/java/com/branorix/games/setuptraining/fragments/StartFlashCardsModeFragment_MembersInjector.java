/*
 * Sets the languageProvider field of a StartFlashCardsModeFragment from a Dagger provider.
 * injectMembers passes a fresh get() result to the static helper. The helper writes the field
 * directly and can also be called on its own.
 */
package com.branorix.games.setuptraining.fragments;

import com.branorix.language.LanguageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartFlashCardsModeFragment_MembersInjector implements MembersInjector<StartFlashCardsModeFragment> {
  private final Provider<LanguageProvider> languageProvider;

  public StartFlashCardsModeFragment_MembersInjector(
      Provider<LanguageProvider> languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<StartFlashCardsModeFragment> create(
      Provider<LanguageProvider> languageProvider) {
    return new StartFlashCardsModeFragment_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(StartFlashCardsModeFragment instance) {
    injectLanguageProvider(instance, languageProvider.get());
  }

  public static void injectLanguageProvider(StartFlashCardsModeFragment instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
