/*
 * Produces LastExpandedHeadlineController instances for the component. Each get() reads a Context
 * and a LanguageProvider from its two providers and passes them to the module's static method.
 * Nothing is cached here, so every call yields a new controller.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.language.LanguageProvider;
import com.branorix.lesson.LastExpandedHeadlineController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_LastExpandedHeadlineControllerFactory implements Factory<LastExpandedHeadlineController> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguageProvider> languageProvider;

  public ApplicationModule_LastExpandedHeadlineControllerFactory(
      Provider<Context> contextProvider, Provider<LanguageProvider> languageProvider) {
    this.contextProvider = contextProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public LastExpandedHeadlineController get() {
    return lastExpandedHeadlineController(contextProvider.get(), languageProvider.get());
  }

  public static ApplicationModule_LastExpandedHeadlineControllerFactory create(
      Provider<Context> contextProvider, Provider<LanguageProvider> languageProvider) {
    return new ApplicationModule_LastExpandedHeadlineControllerFactory(contextProvider, languageProvider);
  }

  public static LastExpandedHeadlineController lastExpandedHeadlineController(
      Context context, LanguageProvider languageProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null controller never reaches an injected field.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.lastExpandedHeadlineController(context, languageProvider));
  }
}
