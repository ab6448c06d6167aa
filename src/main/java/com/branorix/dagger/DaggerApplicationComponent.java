/*
 * Builds the application's object graph once from an ApplicationModule, then fills the injectable
 * members of the application, activities, fragments, views and services through their members
 * injectors. Builder.build() checks that a module was set and passes it to the constructor, which
 * wires every provider in initialize(). Providers wrapped in DoubleCheck hand out one shared
 * instance for the life of this component; the others run their factory again on every get(). Each
 * inject method hands the target's injector the providers it needs, and several methods cast the
 * target to a base type to reuse that type's injection.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.VocabularyTrainerApplication;
import com.branorix.VocabularyTrainerApplication_MembersInjector;
import com.branorix.analytics.Analytics;
import com.branorix.analytics.FirebaseAnalyticsTracker;
import com.branorix.api.ApiService;
import com.branorix.auth.ThirdPartyLoginHelper;
import com.branorix.auth.login.LoginActivity;
import com.branorix.auth.login.LoginActivity_MembersInjector;
import com.branorix.auth.login.LoginPresenter;
import com.branorix.auth.login.LoginPresenter_Factory;
import com.branorix.auth.register.RegisterActivity;
import com.branorix.auth.register.RegisterActivity_MembersInjector;
import com.branorix.auth.register.RegisterFirstFragment;
import com.branorix.auth.register.RegisterFirstFragment_MembersInjector;
import com.branorix.auth.register.RegisterFirstPresenter_Factory;
import com.branorix.auth.register.RegisterSecondFragment;
import com.branorix.auth.register.RegisterSecondFragment_MembersInjector;
import com.branorix.auth.register.RegisterSecondPresenter;
import com.branorix.auth.register.RegisterSecondPresenter_Factory;
import com.branorix.auth.resetpassword.ResetPasswordActivity;
import com.branorix.auth.resetpassword.ResetPasswordActivity_MembersInjector;
import com.branorix.auth.resetpassword.ResetPasswordPresenter_Factory;
import com.branorix.base.NavigationActivity;
import com.branorix.base.NavigationActivity_MembersInjector;
import com.branorix.billing.GoogleBilling;
import com.branorix.code.EnterCodeActivity;
import com.branorix.code.EnterCodeActivity_MembersInjector;
import com.branorix.code.EnterCodePresenter_Factory;
import com.branorix.feedback.FeedbackActivity;
import com.branorix.feedback.FeedbackActivity_MembersInjector;
import com.branorix.feedback.FeedbackBaseFragment;
import com.branorix.feedback.FeedbackBaseFragment_MembersInjector;
import com.branorix.feedback.FeedbackHelper;
import com.branorix.feedback.FeedbackHelper_Factory;
import com.branorix.games.logic.GameActivity;
import com.branorix.games.logic.GameActivity_MembersInjector;
import com.branorix.games.logic.TrainingLogicService;
import com.branorix.games.results.ResultsActivity;
import com.branorix.games.scratch.flashcards.FlashCardsGameFragment;
import com.branorix.games.scratch.flashcards.FlashCardsGameFragment_MembersInjector;
import com.branorix.games.setuptraining.FlashCardsActivity;
import com.branorix.games.setuptraining.StartFlashCardsView;
import com.branorix.games.setuptraining.StartTrainingActivity;
import com.branorix.games.setuptraining.StartTrainingActivity_MembersInjector;
import com.branorix.games.setuptraining.fragments.StartFlashCardsModeFragment;
import com.branorix.games.setuptraining.fragments.StartFlashCardsModeFragment_MembersInjector;
import com.branorix.games.utils.AbstractGameFragment;
import com.branorix.games.utils.AbstractGameFragment_MembersInjector;
import com.branorix.guidedtour.GuidedTourActivity;
import com.branorix.information.InformationActivity;
import com.branorix.information.InformationActivity_MembersInjector;
import com.branorix.language.LanguageFlagsView;
import com.branorix.language.LanguageFlagsView_MembersInjector;
import com.branorix.language.LanguageProvider;
import com.branorix.lesson.AbstractAddLessonActivity;
import com.branorix.lesson.AbstractAddLessonActivity_MembersInjector;
import com.branorix.lesson.AbstractLessonsActivity;
import com.branorix.lesson.AbstractLessonsActivity_MembersInjector;
import com.branorix.lesson.AddLessonActivity;
import com.branorix.lesson.LastExpandedHeadlineController;
import com.branorix.lesson.LessonsActivity;
import com.branorix.mainview.AbstractMainViewActivity;
import com.branorix.mainview.AbstractMainViewActivity_MembersInjector;
import com.branorix.mainview.MainViewActivity;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.Navigator;
import com.branorix.premiumcontent.presenter.PremiumContentPresenter;
import com.branorix.premiumcontent.presenter.PremiumContentPresenter_Factory;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.premiumcontent.ui.AbstractPremiumContentActivity;
import com.branorix.premiumcontent.ui.AbstractPremiumContentActivity_MembersInjector;
import com.branorix.premiumcontent.ui.PremiumContentActivity;
import com.branorix.premiumcontent.usecases.DownloadLessonUseCase;
import com.branorix.premiumcontent.usecases.GetPaidLessonsUseCase;
import com.branorix.premiumcontent.usecases.PremiumContentService;
import com.branorix.premiumcontent.usecases.PurchaseLessonUseCase;
import com.branorix.premiumcontent.usecases.SynchronizeProductsUseCase;
import com.branorix.premiumcontent.usecases.UnlockFreeLessonUseCase;
import com.branorix.repository.auth.AuthorizationRepository;
import com.branorix.settings.SettingsActivity;
import com.branorix.synchronization.services.UpdateMissingDataFromWordPairsService;
import com.branorix.synchronization.services.UpdateMissingDataFromWordPairsService_MembersInjector;
import com.branorix.tts.DialogTTS;
import com.branorix.tts.DialogTTS_MembersInjector;
import com.branorix.tts.TextToSpeechDownloader;
import com.branorix.tts.TextToSpeechPlayer;
import com.branorix.vocabulary.AddOrEditVocabularyBaseActivity;
import com.branorix.vocabulary.AddOrEditVocabularyBaseActivity_MembersInjector;
import com.branorix.vocabulary.PlayVocabularySoundsFragment;
import com.branorix.vocabulary.PlayVocabularySoundsFragment_MembersInjector;
import com.branorix.vocabulary.VocabularyActivity;
import com.branorix.vocabulary.VocabularyActivity_MembersInjector;
import com.branorix.vocabulary.importVocabulary.ImportVocabularyActivity;
import com.branorix.vocabulary.importVocabulary.ImportVocabularyActivity_MembersInjector;
import com.branorix.vokabelnshop.AbstractVokabelnShopActivity;
import com.branorix.vokabelnshop.AbstractVokabelnShopActivity_MembersInjector;
import com.branorix.vokabelnshop.VokabelnShopActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written in the form Dagger generates, as no annotation processor runs in this build. Each
 * {@code @Singleton} binding is one DoubleCheck provider, so GoogleBilling, ProductRepository and
 * the other singletons are shared; unscoped bindings are built anew for every injection.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is assigned once in initialize() and only read afterwards. Fields wrapped
   * in DoubleCheck return the same object on every get(); the rest return a new object on each
   * call.
   */
  private Provider<Context> contextProvider;
  private Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider;
  private Provider<UISchedulerProvider> uiSchedulerProvider;
  private Provider<ProductRepository> productRepositoryProvider;
  private Provider<LanguageProvider> languageProvider;
  /**
   * Shared billing instance, handed to the application object, to AbstractPremiumContentActivity
   * and to four of the premium-content use cases, so they all work on the same object.
   */
  private Provider<GoogleBilling> googleBillingProvider;
  /**
   * The use-case providers from here down to premiumContentServiceProvider are unscoped, so each
   * premium-content service they build gets fresh use cases, while all of them share the
   * repository, scheduler and billing singletons.
   */
  private Provider<GetPaidLessonsUseCase> getPaidLessonsUseCaseProvider;
  private Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider;
  private Provider<PurchaseLessonUseCase> purchaseLessonUseCaseProvider;
  private Provider<UnlockFreeLessonUseCase> unlockFreeLessonUseCaseProvider;
  private Provider<SynchronizeProductsUseCase> synchronizeProductsUseCaseProvider;
  private Provider<PremiumContentService> premiumContentServiceProvider;
  /**
   * Unscoped, so each injection of an AbstractPremiumContentActivity receives its own presenter,
   * built over a new premium-content service.
   */
  private Provider<PremiumContentPresenter> premiumContentPresenterProvider;
  private Provider<LastExpandedHeadlineController> lastExpandedHeadlineControllerProvider;
  private Provider<NavigationDrawerShowingManager> navigationDrawerShowingManagerProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<ApiService> apiServiceProvider;
  private Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<TextToSpeechPlayer> textToSpeechPlayerProvider;
  private Provider<TextToSpeechDownloader> textToSpeechDownloaderProvider;
  private Provider<AuthorizationRepository> authorizationRepositoryProvider;
  /**
   * Unscoped, so login, registration and the first registration fragment each get a separate
   * helper, all over the one shared authorization repository.
   */
  private Provider<ThirdPartyLoginHelper> thirdPartyLoginHelperProvider;
  /**
   * Wrapped in DoubleCheck, so every LoginActivity injected by this component receives the same
   * presenter object, which therefore lasts as long as the component rather than one activity.
   */
  private Provider<LoginPresenter> loginPresenterProvider;
  /**
   * Shared in the same way as the login presenter: all RegisterSecondFragment injections receive
   * one presenter instance.
   */
  private Provider<RegisterSecondPresenter> registerSecondPresenterProvider;
  private Provider<FeedbackHelper> feedbackHelperProvider;

  /**
   * Private, so Builder.build() is the only way in, and it runs only after the module has passed
   * the builder's checks.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModule) {
    initialize(applicationModule);
  }

  /**
   * Start point for building the component; applicationModule(...) must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required: each factory receives the provider fields it depends on when it
   * is created, so a field read before it is assigned would hand the factory a null provider. For
   * example, googleBillingProvider needs contextProvider and productRepositoryProvider, and
   * purchase and unlock take downloadLessonUseCaseProvider, so those come first.
   */
  private void initialize(ApplicationModule applicationModule) {
    // The context comes from the module, and DoubleCheck makes every consumer below see the single
    // value from the first get().
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModule));
    // Both scheduler providers take no module and are shared, so repository and use cases use the
    // same scheduler objects.
    this.backgroundSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideBackgroundSchedulerProviderFactory.create());
    this.uiSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideUISchedulerProviderFactory.create());
    // Shared repository built from the context and both schedulers; the billing object and all
    // five premium-content use cases are given this same instance.
    this.productRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePaidLessonRepositoryFactory.create(
        contextProvider, backgroundSchedulerProvider, uiSchedulerProvider));
    this.languageProvider = DoubleCheck.provider(ApplicationModule_ProvideLanguageHelperFactory.create(applicationModule, contextProvider));
    // Billing depends on the repository, so productRepositoryProvider must already be assigned
    // when this line runs.
    this.googleBillingProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleBillingFactory.create(
        applicationModule, contextProvider, productRepositoryProvider));
    // Not wrapped in DoubleCheck: each get() builds a new use case, but its five dependencies are
    // all shared providers.
    this.getPaidLessonsUseCaseProvider = ApplicationModule_ProvideGetPaidLessonsUseCaseFactory.create(
        productRepositoryProvider, backgroundSchedulerProvider, uiSchedulerProvider, languageProvider, googleBillingProvider);
    this.downloadLessonUseCaseProvider = ApplicationModule_ProvideDownloadLessonUseCaseFactory.create(
        productRepositoryProvider, googleBillingProvider, backgroundSchedulerProvider, uiSchedulerProvider);
    // Purchase receives the download use-case provider itself, which is why
    // downloadLessonUseCaseProvider is assigned on the line above.
    this.purchaseLessonUseCaseProvider = ApplicationModule_ProvidePurchaseLessonUseCaseFactory.create(
        productRepositoryProvider, backgroundSchedulerProvider, uiSchedulerProvider, googleBillingProvider, downloadLessonUseCaseProvider);
    this.unlockFreeLessonUseCaseProvider = ApplicationModule_ProvideUnlockFreeLessonUseCaseFactory.create(
        productRepositoryProvider, backgroundSchedulerProvider, uiSchedulerProvider, downloadLessonUseCaseProvider);
    this.synchronizeProductsUseCaseProvider = ApplicationModule_ProvideSynchronizeProductsUseCaseFactory.create(
        productRepositoryProvider, googleBillingProvider, backgroundSchedulerProvider, uiSchedulerProvider);
    // Combines the five use-case providers; unscoped, so each get() yields a new service.
    this.premiumContentServiceProvider = ApplicationModule_ProvidePremiumContentServiceFactory.create(
        getPaidLessonsUseCaseProvider, unlockFreeLessonUseCaseProvider, purchaseLessonUseCaseProvider,
        downloadLessonUseCaseProvider, synchronizeProductsUseCaseProvider);
    // The presenter factory pulls a service from premiumContentServiceProvider each time it is
    // asked for a presenter.
    this.premiumContentPresenterProvider = PremiumContentPresenter_Factory.create(premiumContentServiceProvider);
    // Unscoped: each AbstractLessonsActivity injection gets a new controller over the shared
    // context and language provider.
    this.lastExpandedHeadlineControllerProvider = ApplicationModule_LastExpandedHeadlineControllerFactory.create(contextProvider, languageProvider);
    this.navigationDrawerShowingManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideNavigationDrawerShowingManagerFactory.create());
    this.navigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideNavigatorFactory.create(applicationModule));
    this.apiServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideApiServiceFactory.create());
    this.firebaseAnalyticsTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsTrackerFactory.create(contextProvider));
    this.analyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(firebaseAnalyticsTrackerProvider));
    this.textToSpeechPlayerProvider = DoubleCheck.provider(ApplicationModule_ProvideTextToSpeechPlayerFactory.create(contextProvider));
    this.textToSpeechDownloaderProvider = DoubleCheck.provider(ApplicationModule_ProvideTextToSpeechDownloaderFactory.create(contextProvider));
    // Authorization is shared and built over the shared API service, so every presenter and helper
    // below sees one repository.
    this.authorizationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthorizationRepositoryFactory.create(apiServiceProvider));
    this.thirdPartyLoginHelperProvider = ApplicationModule_ProvideThirdPartyLoginHelperFactory.create(authorizationRepositoryProvider);
    // LoginPresenter and RegisterSecondPresenter factories come from the presenter classes rather
    // than the module, and DoubleCheck still makes them shared here.
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(authorizationRepositoryProvider));
    this.registerSecondPresenterProvider = DoubleCheck.provider(RegisterSecondPresenter_Factory.create(authorizationRepositoryProvider));
    this.feedbackHelperProvider = DoubleCheck.provider(FeedbackHelper_Factory.create(contextProvider));
  }

  @Override
  public void inject(VocabularyTrainerApplication target) {
    // The application object receives only the shared billing instance, the same one the
    // premium-content screens get.
    VocabularyTrainerApplication_MembersInjector.create(googleBillingProvider).injectMembers(target);
  }

  @Override
  public void inject(LoginActivity target) {
    // Login gets the shared presenter and navigator plus a newly built third-party login helper.
    LoginActivity_MembersInjector.create(loginPresenterProvider, navigatorProvider, thirdPartyLoginHelperProvider).injectMembers(target);
  }

  @Override
  public void inject(RegisterActivity target) {
    RegisterActivity_MembersInjector.create(thirdPartyLoginHelperProvider).injectMembers(target);
  }

  @Override
  public void inject(RegisterFirstFragment target) {
    // RegisterFirstPresenter_Factory is created inline with no dependencies, so a fresh factory
    // and a fresh presenter are used for every fragment injected.
    RegisterFirstFragment_MembersInjector.create(RegisterFirstPresenter_Factory.create(), thirdPartyLoginHelperProvider, navigatorProvider).injectMembers(target);
  }

  @Override
  public void inject(RegisterSecondFragment target) {
    // The second registration step gets the shared presenter, so state held in it lasts between
    // fragment instances.
    RegisterSecondFragment_MembersInjector.create(navigatorProvider, registerSecondPresenterProvider).injectMembers(target);
  }

  @Override
  public void inject(ResetPasswordActivity target) {
    // The reset-password presenter factory is built inline on each call, over the shared
    // authorization repository.
    ResetPasswordActivity_MembersInjector.create(ResetPasswordPresenter_Factory.create(authorizationRepositoryProvider)).injectMembers(target);
  }

  @Override
  public void inject(NavigationActivity target) {
    // Base navigation members: the shared drawer manager and navigator. Several subclasses reuse
    // this method through a cast.
    NavigationActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider).injectMembers(target);
  }

  @Override
  public void inject(EnterCodeActivity target) {
    // Besides the navigation members, a new EnterCode presenter factory is made per injection over
    // the shared API service.
    EnterCodeActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, EnterCodePresenter_Factory.create(apiServiceProvider)).injectMembers(target);
  }

  @Override
  public void inject(FeedbackActivity target) {
    // Activity and fragment share one FeedbackHelper, since its provider is wrapped in
    // DoubleCheck.
    FeedbackActivity_MembersInjector.create(feedbackHelperProvider).injectMembers(target);
  }

  @Override
  public void inject(FeedbackBaseFragment target) {
    FeedbackBaseFragment_MembersInjector.create(feedbackHelperProvider).injectMembers(target);
  }

  @Override
  public void inject(GameActivity target) {
    GameActivity_MembersInjector.create(languageProvider).injectMembers(target);
  }

  @Override
  public void inject(TrainingLogicService target) {
  }

  @Override
  public void inject(ResultsActivity target) {
    // The cast makes overload resolution pick inject(NavigationActivity); without it the call
    // would choose this same method and recurse without end. Only the members declared by
    // NavigationActivity are filled.
    inject((NavigationActivity) target);
  }

  @Override
  public void inject(FlashCardsGameFragment target) {
    FlashCardsGameFragment_MembersInjector.create(languageProvider).injectMembers(target);
  }

  @Override
  public void inject(FlashCardsActivity target) {
  }

  @Override
  public void inject(StartFlashCardsView target) {
  }

  @Override
  public void inject(StartTrainingActivity target) {
    // Training setup receives the navigation members plus the shared language provider and
    // feedback helper.
    StartTrainingActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider, feedbackHelperProvider).injectMembers(target);
  }

  @Override
  public void inject(StartFlashCardsModeFragment target) {
    StartFlashCardsModeFragment_MembersInjector.create(languageProvider).injectMembers(target);
  }

  @Override
  public void inject(AbstractGameFragment target) {
    // Game fragments get analytics; the shared tracker behind it is built from the context.
    AbstractGameFragment_MembersInjector.create(analyticsProvider).injectMembers(target);
  }

  @Override
  public void inject(GuidedTourActivity target) {
    // Reuses the NavigationActivity injection through a cast, as ResultsActivity does, so only the
    // navigation members are set.
    inject((NavigationActivity) target);
  }

  @Override
  public void inject(InformationActivity target) {
    // Information screen adds analytics to the navigation members.
    InformationActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, analyticsProvider).injectMembers(target);
  }

  @Override
  public void inject(LanguageFlagsView target) {
    LanguageFlagsView_MembersInjector.create(languageProvider).injectMembers(target);
  }

  @Override
  public void inject(AbstractAddLessonActivity target) {
    AbstractAddLessonActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider).injectMembers(target);
  }

  @Override
  public void inject(AbstractLessonsActivity target) {
    // Lesson lists get a new LastExpandedHeadlineController per injection, while the other four
    // providers are shared.
    AbstractLessonsActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider,
        lastExpandedHeadlineControllerProvider, analyticsProvider).injectMembers(target);
  }

  @Override
  public void inject(AddLessonActivity target) {
    // Cast to the abstract base type so the base injection runs instead of this method calling
    // itself.
    inject((AbstractAddLessonActivity) target);
  }

  @Override
  public void inject(LessonsActivity target) {
    // Same cast pattern: LessonsActivity is filled through the AbstractLessonsActivity injection.
    inject((AbstractLessonsActivity) target);
  }

  @Override
  public void inject(AbstractMainViewActivity target) {
    AbstractMainViewActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider).injectMembers(target);
  }

  @Override
  public void inject(MainViewActivity target) {
    // Same cast pattern: MainViewActivity is filled through the AbstractMainViewActivity
    // injection.
    inject((AbstractMainViewActivity) target);
  }

  @Override
  public void inject(AbstractPremiumContentActivity target) {
    // Premium content gets the unscoped presenter, so a new one per injection, together with the
    // shared billing instance that the presenter's use cases also hold.
    AbstractPremiumContentActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider,
        premiumContentPresenterProvider, googleBillingProvider, languageProvider, analyticsProvider).injectMembers(target);
  }

  @Override
  public void inject(PremiumContentActivity target) {
    // Same cast pattern: PremiumContentActivity is filled through the
    // AbstractPremiumContentActivity injection.
    inject((AbstractPremiumContentActivity) target);
  }

  @Override
  public void inject(SettingsActivity target) {
    // Settings reuses the NavigationActivity injection through a cast.
    inject((NavigationActivity) target);
  }

  @Override
  public void inject(UpdateMissingDataFromWordPairsService target) {
    // The background service receives the shared API service, the same one behind authorization
    // and EnterCode.
    UpdateMissingDataFromWordPairsService_MembersInjector.create(apiServiceProvider).injectMembers(target);
  }

  @Override
  public void inject(DialogTTS target) {
    // The dialog gets both shared text-to-speech objects, so the player and downloader are common
    // to every DialogTTS.
    DialogTTS_MembersInjector.create(textToSpeechPlayerProvider, textToSpeechDownloaderProvider).injectMembers(target);
  }

  @Override
  public void inject(AddOrEditVocabularyBaseActivity target) {
    AddOrEditVocabularyBaseActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider).injectMembers(target);
  }

  @Override
  public void inject(PlayVocabularySoundsFragment target) {
    PlayVocabularySoundsFragment_MembersInjector.create(languageProvider).injectMembers(target);
  }

  @Override
  public void inject(VocabularyActivity target) {
    VocabularyActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider).injectMembers(target);
  }

  @Override
  public void inject(ImportVocabularyActivity target) {
    // Import adds analytics to the navigation and language members.
    ImportVocabularyActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider, analyticsProvider).injectMembers(target);
  }

  @Override
  public void inject(AbstractVokabelnShopActivity target) {
    AbstractVokabelnShopActivity_MembersInjector.create(navigationDrawerShowingManagerProvider, navigatorProvider, languageProvider, analyticsProvider).injectMembers(target);
  }

  @Override
  public void inject(VokabelnShopActivity target) {
    // Same cast pattern: VokabelnShopActivity is filled through the AbstractVokabelnShopActivity
    // injection.
    inject((AbstractVokabelnShopActivity) target);
  }

  /**
   * Collects the one required module before the component can be built.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module fails at once here through Preconditions.checkNotNull rather than later
      // inside the factories.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // If applicationModule(...) was never called, this throws IllegalStateException instead of
      // building a component with a null module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
