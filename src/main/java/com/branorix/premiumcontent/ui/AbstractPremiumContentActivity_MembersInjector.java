/*
 * Fills the injected fields of AbstractPremiumContentActivity from six providers. injectMembers
 * first sets the two fields inherited from NavigationActivity through that class's injector, then
 * the four fields the activity declares itself. It calls get() on every provider each time it
 * runs. The static inject methods assign the package-private fields directly, which works only
 * because they sit in the same package as the activity and those fields are not private.
 */
package com.branorix.premiumcontent.ui;

import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.billing.GoogleBilling;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;
import com.branorix.premiumcontent.presenter.PremiumContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractPremiumContentActivity_MembersInjector
    implements MembersInjector<AbstractPremiumContentActivity> {

  private final Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<PremiumContentPresenter> premiumContentPresenterProvider;
  private final Provider<GoogleBilling> googleBillingProvider;
  private final Provider<LanguageProvider> languageProvider;
  private final Provider<Analytics> analyticsProvider;

  public AbstractPremiumContentActivity_MembersInjector(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PremiumContentPresenter> premiumContentPresenterProvider,
      Provider<GoogleBilling> googleBillingProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<Analytics> analyticsProvider) {
    this.navigationDrawerShowingManagerProvider = navigationDrawerShowingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.premiumContentPresenterProvider = premiumContentPresenterProvider;
    this.googleBillingProvider = googleBillingProvider;
    this.languageProvider = languageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Equivalent to the constructor; the providers must be passed in the same order.
   */
  public static MembersInjector<AbstractPremiumContentActivity> create(
      Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PremiumContentPresenter> premiumContentPresenterProvider,
      Provider<GoogleBilling> googleBillingProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<Analytics> analyticsProvider) {
    return new AbstractPremiumContentActivity_MembersInjector(
        navigationDrawerShowingManagerProvider,
        navigatorProvider,
        premiumContentPresenterProvider,
        googleBillingProvider,
        languageProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(AbstractPremiumContentActivity instance) {
    // Inherited fields are filled first, through NavigationActivity's own injector methods.
    NavigationActivity_MembersInjector.injectNavigationDrawerShowingManager(instance,
        navigationDrawerShowingManagerProvider.get());
    NavigationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Each get() may return a new or a shared instance, depending on the provider's scope.
    injectPremiumContentPresenter(instance, premiumContentPresenterProvider.get());
    injectGoogleBilling(instance, googleBillingProvider.get());
    injectLanguageProvider(instance, languageProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPremiumContentPresenter(
      AbstractPremiumContentActivity instance, PremiumContentPresenter premiumContentPresenter) {
    // A plain field assignment with no null check, so whatever the provider returned is stored as
    // is.
    instance.premiumContentPresenter = premiumContentPresenter;
  }

  public static void injectGoogleBilling(
      AbstractPremiumContentActivity instance, GoogleBilling googleBilling) {
    instance.googleBilling = googleBilling;
  }

  public static void injectLanguageProvider(
      AbstractPremiumContentActivity instance, LanguageProvider languageProvider) {
    instance.languageProvider = languageProvider;
  }

  public static void injectAnalytics(
      AbstractPremiumContentActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
