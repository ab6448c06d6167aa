package com.branorix.auth.register;

import dagger.internal.Factory;

/**
 * Builds a RegisterFirstPresenter on every get(); the presenter needs nothing, so one factory
 * instance serves all.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterFirstPresenter_Factory implements Factory<RegisterFirstPresenter> {
  private static final RegisterFirstPresenter_Factory INSTANCE = new RegisterFirstPresenter_Factory();

  @Override
  public RegisterFirstPresenter get() {
    return newInstance();
  }

  public static RegisterFirstPresenter_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link RegisterFirstPresenter#RegisterFirstPresenter()}. */
  public static RegisterFirstPresenter newInstance() {
    return new RegisterFirstPresenter();
  }
}
