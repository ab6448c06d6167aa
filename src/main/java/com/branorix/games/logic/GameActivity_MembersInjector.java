/*
 * Fills GameActivity's injected field. injectMembers asks the provider for a LanguageProvider on
 * each call and assigns it through injectLanguageProvider. The field is package-private, which
 * lets this class in the same package set it directly.
 */
package com.branorix.games.logic;

import com.branorix.language.LanguageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * GameActivity's onCreate triggers this through the application component before it reads
 * languageProvider.
 */
public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  private final Provider<LanguageProvider> languageProvider;

  public GameActivity_MembersInjector(Provider<LanguageProvider> languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<GameActivity> create(Provider<LanguageProvider> languageProvider) {
    return new GameActivity_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    injectLanguageProvider(instance, languageProvider.get());
  }

  public static void injectLanguageProvider(GameActivity instance,
      LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }
}
