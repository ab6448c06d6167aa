/*
 * Fills DialogTTS's injected player and downloader fields from two providers. injectMembers takes
 * one instance from each provider per call and hands it to the static setters, which can also be
 * called alone to set a single field.
 */
package com.branorix.tts;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the dialog's player and downloader, calling each provider's get() once per injection.
 */
public final class DialogTTS_MembersInjector implements MembersInjector<DialogTTS> {
  private final Provider<TextToSpeechPlayer> textToSpeechPlayerProvider;

  private final Provider<TextToSpeechDownloader> textToSpeechDownloaderProvider;

  /**
   * Holds providers rather than instances, so each injection asks again and the provider's scope
   * decides whether dialogs share a player.
   */
  public DialogTTS_MembersInjector(Provider<TextToSpeechPlayer> textToSpeechPlayerProvider,
      Provider<TextToSpeechDownloader> textToSpeechDownloaderProvider) {
    this.textToSpeechPlayerProvider = textToSpeechPlayerProvider;
    this.textToSpeechDownloaderProvider = textToSpeechDownloaderProvider;
  }

  public static MembersInjector<DialogTTS> create(
      Provider<TextToSpeechPlayer> textToSpeechPlayerProvider,
      Provider<TextToSpeechDownloader> textToSpeechDownloaderProvider) {
    return new DialogTTS_MembersInjector(textToSpeechPlayerProvider, textToSpeechDownloaderProvider);
  }

  @Override
  public void injectMembers(DialogTTS instance) {
    // The player is set before the downloader; neither setter depends on the other.
    injectTextToSpeechPlayer(instance, textToSpeechPlayerProvider.get());
    injectTextToSpeechDownloader(instance, textToSpeechDownloaderProvider.get());
  }

  public static void injectTextToSpeechPlayer(DialogTTS instance,
      TextToSpeechPlayer textToSpeechPlayer) {
    instance.textToSpeechPlayer = textToSpeechPlayer;
  }

  public static void injectTextToSpeechDownloader(DialogTTS instance,
      TextToSpeechDownloader textToSpeechDownloader) {
    instance.textToSpeechDownloader = textToSpeechDownloader;
  }
}
