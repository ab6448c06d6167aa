/*
 * Builds a TextToSpeechPlayer from a Context by passing the provider's Context to the static
 * ApplicationModule.provideTextToSpeechPlayer on each get(). The static helper adds a null check.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.tts.TextToSpeechPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTextToSpeechPlayerFactory
    implements Factory<TextToSpeechPlayer> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideTextToSpeechPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TextToSpeechPlayer get() {
    // Each call resolves the Context afresh and calls the module method again.
    return provideTextToSpeechPlayer(contextProvider.get());
  }

  public static ApplicationModule_ProvideTextToSpeechPlayerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideTextToSpeechPlayerFactory(contextProvider);
  }

  public static TextToSpeechPlayer provideTextToSpeechPlayer(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideTextToSpeechPlayer(context));
  }
}
