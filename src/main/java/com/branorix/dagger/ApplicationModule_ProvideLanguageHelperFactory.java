/*
 * Produces a LanguageProvider by calling provideLanguageHelper on a stored ApplicationModule
 * instance, with the Context the provider returns on each get(). The static provideLanguageHelper
 * adds a null check on the result.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.language.LanguageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLanguageHelperFactory
    implements Factory<LanguageProvider> {
  /**
   * The module must be non-null, because get() calls the instance method provideLanguageHelper on
   * it.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLanguageHelperFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageProvider get() {
    return provideLanguageHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideLanguageHelperFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLanguageHelperFactory(module, contextProvider);
  }

  public static LanguageProvider provideLanguageHelper(
      ApplicationModule instance,
      Context context) {
    // The declared result type is LanguageProvider even though the module method is named
    // provideLanguageHelper. A null from that method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLanguageHelper(context));
  }
}
