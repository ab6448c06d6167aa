/*
 * Injects members into FlashCardsGameFragment. create wraps a Provider of LanguageProvider. Each
 * injectMembers call asks that provider for a value and writes it into the fragment's
 * package-visible languageProvider field through injectLanguageProvider, which can also be called
 * on its own.
 */
package com.branorix.games.scratch.flashcards;

import com.branorix.language.LanguageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's languageProvider field from the provider on each injectMembers call.
 */
public final class FlashCardsGameFragment_MembersInjector implements MembersInjector<FlashCardsGameFragment> {
  private final Provider<LanguageProvider> languageProvider;

  public FlashCardsGameFragment_MembersInjector(Provider<LanguageProvider> languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<FlashCardsGameFragment> create(
      Provider<LanguageProvider> languageProvider) {
    return new FlashCardsGameFragment_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(FlashCardsGameFragment instance) {
    injectLanguageProvider(instance, languageProvider.get());
  }

  public static void injectLanguageProvider(FlashCardsGameFragment instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
