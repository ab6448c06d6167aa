/*
 * Builds a TextToSpeechDownloader from a Context by passing the Context the provider returns on
 * each get() to the static ApplicationModule.provideTextToSpeechDownloader. It rejects a null
 * result.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.tts.TextToSpeechDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTextToSpeechDownloaderFactory
    implements Factory<TextToSpeechDownloader> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideTextToSpeechDownloaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TextToSpeechDownloader get() {
    // The Context is resolved on every call, not when the factory is made.
    return provideTextToSpeechDownloader(contextProvider.get());
  }

  public static ApplicationModule_ProvideTextToSpeechDownloaderFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideTextToSpeechDownloaderFactory(contextProvider);
  }

  public static TextToSpeechDownloader provideTextToSpeechDownloader(Context context) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideTextToSpeechDownloader(context));
  }
}
