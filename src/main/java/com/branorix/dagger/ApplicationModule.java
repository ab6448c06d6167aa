/*
 * Supplies the objects the application component hands out: RxJava schedulers, the Retrofit API
 * service and the repositories built on it, and the premium-content use cases layered over a
 * shared product repository and billing. It also provides language, navigation, analytics and
 * text-to-speech helpers. Methods marked @Singleton are built once per component and shared; the
 * rest are built fresh for each injection. Dependencies flow by type: the application Context
 * feeds the repositories and helpers, ApiService feeds the trainer and authorization repositories,
 * and ProductRepository plus GoogleBilling feed the use cases that PremiumContentServiceImpl
 * bundles.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.VocabularyTrainerApplication;
import com.branorix.analytics.Analytics;
import com.branorix.analytics.AnalyticsImpl;
import com.branorix.analytics.FirebaseAnalyticsTracker;
import com.branorix.analytics.FirebaseAnalyticsTrackerImpl;
import com.branorix.api.ApiService;
import com.branorix.auth.ThirdPartyLoginHelper;
import com.branorix.auth.ThirdPartyLoginHelperImpl;
import com.branorix.billing.GoogleBilling;
import com.branorix.billing.GoogleBillingImpl;
import com.branorix.language.LanguageProvider;
import com.branorix.language.LanguageProviderImpl;
import com.branorix.lesson.LastExpandedHeadlineController;
import com.branorix.navigation.NavigationDrawerShowingManager;
import com.branorix.navigation.NavigationDrawerShowingManagerImpl;
import com.branorix.navigation.Navigator;
import com.branorix.navigation.NavigatorImpl;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.premiumcontent.repository.ProductRepositoryImpl;
import com.branorix.premiumcontent.usecases.DownloadLessonUseCase;
import com.branorix.premiumcontent.usecases.GetPaidLessonsUseCase;
import com.branorix.premiumcontent.usecases.PremiumContentService;
import com.branorix.premiumcontent.usecases.PremiumContentServiceImpl;
import com.branorix.premiumcontent.usecases.PurchaseLessonUseCase;
import com.branorix.premiumcontent.usecases.SynchronizeProductsUseCase;
import com.branorix.premiumcontent.usecases.UnlockFreeLessonUseCase;
import com.branorix.repository.TrainerRepository;
import com.branorix.repository.TrainerRepositoryImpl;
import com.branorix.repository.auth.AuthorizationRepository;
import com.branorix.repository.auth.AuthorizationRepositoryImpl;
import com.branorix.tts.TextToSpeechDownloader;
import com.branorix.tts.TextToSpeechPlayer;
import com.branorix.tts.TextToSpeechPlayerImpl;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public class ApplicationModule {

    /**
     * The application object handed in at construction. It is the only source of the Context
     * binding, so every Context injected through this component is the application, never an
     * activity.
     */
    private final VocabularyTrainerApplication application;

    /**
     * Because this constructor takes an argument and some provider methods are not static, Dagger
     * cannot create the module itself. It must be passed in when the component is built.
     */
    public ApplicationModule(VocabularyTrainerApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    static BackgroundSchedulerProvider provideBackgroundSchedulerProvider() {
        // The method reference implements BackgroundSchedulerProvider, so each call on it asks
        // RxJava for its new-thread scheduler, which starts a fresh thread for each worker it
        // creates.
        return Schedulers::newThread;
    }

    @Provides
    @Singleton
    static UISchedulerProvider provideUISchedulerProvider() {
        // Likewise resolves to the Android main-thread scheduler, the thread on which work
        // touching views has to run.
        return AndroidSchedulers::mainThread;
    }

    /**
     * One repository instance is shared by every use case below and by GoogleBilling, so any state
     * it keeps is seen by all of them.
     */
    @Provides
    @Singleton
    static ProductRepository providePaidLessonRepository(
            Context context,
            BackgroundSchedulerProvider backgroundSchedulerProvider,
            UISchedulerProvider uiSchedulerProvider
    ) {
        return new ProductRepositoryImpl(context, backgroundSchedulerProvider, uiSchedulerProvider);
    }

    /**
     * Unscoped, like the other use cases: each injection site gets a new instance, while the
     * repository, billing and language provider inside it are the shared singletons.
     */
    @Provides
    static GetPaidLessonsUseCase provideGetPaidLessonsUseCase(
            ProductRepository repository,
            BackgroundSchedulerProvider backgroundSchedulerProvider,
            UISchedulerProvider uiSchedulerProvider,
            LanguageProvider languageProvider,
            GoogleBilling googleBilling

    ) {
        return new GetPaidLessonsUseCase(repository,
                backgroundSchedulerProvider,
                uiSchedulerProvider,
                languageProvider,
                googleBilling
        );
    }

    @Provides
    static DownloadLessonUseCase provideDownloadLessonUseCase(
            ProductRepository repository,
            GoogleBilling googleBilling,
            BackgroundSchedulerProvider backgroundSchedulerProvider,
            UISchedulerProvider uiSchedulerProvider
    ) {
        return new DownloadLessonUseCase(repository,
                googleBilling,
                backgroundSchedulerProvider,
                uiSchedulerProvider
        );
    }

    /**
     * Dagger matches these parameters by type, so their order here does not matter. The
     * constructor call, though, must follow PurchaseLessonUseCase's own order, which puts the
     * schedulers before the repository.
     */
    @Provides
    static PurchaseLessonUseCase providePurchaseLessonUseCase(ProductRepository repository,
                                                              BackgroundSchedulerProvider backgroundSchedulerProvider,
                                                              UISchedulerProvider uiSchedulerProvider,
                                                              GoogleBilling googleBilling,
                                                              DownloadLessonUseCase downloadLessonUseCase

    ) {
        return new PurchaseLessonUseCase(backgroundSchedulerProvider,
                uiSchedulerProvider,
                repository,
                googleBilling,
                downloadLessonUseCase);
    }

    /**
     * Receives its own DownloadLessonUseCase, separate from the ones given to
     * PurchaseLessonUseCase and to the service, because that binding is unscoped.
     */
    @Provides
    static UnlockFreeLessonUseCase provideUnlockFreeLessonUseCase(ProductRepository repository,
                                                                  BackgroundSchedulerProvider backgroundSchedulerProvider,
                                                                  UISchedulerProvider uiSchedulerProvider,
                                                                  DownloadLessonUseCase downloadLessonUseCase
    ) {
        return new UnlockFreeLessonUseCase(repository, backgroundSchedulerProvider, uiSchedulerProvider, downloadLessonUseCase);
    }

    @Provides
    static SynchronizeProductsUseCase provideSynchronizeProductsUseCase(
            ProductRepository repository,
            GoogleBilling googleBilling,
            BackgroundSchedulerProvider backgroundSchedulerProvider,
            UISchedulerProvider uiSchedulerProvider
    ) {
        return new SynchronizeProductsUseCase(backgroundSchedulerProvider, uiSchedulerProvider, repository, googleBilling);
    }

    /**
     * Bundles the five use cases behind one interface. Since neither it nor they are scoped, every
     * injection builds the whole chain again, reusing only the singletons underneath.
     */
    @Provides
    static PremiumContentService providePremiumContentService(
            GetPaidLessonsUseCase getPaidLessonsUseCase,
            UnlockFreeLessonUseCase unlockFreeLessonUseCase,
            PurchaseLessonUseCase purchaseLessonUseCase,
            DownloadLessonUseCase downloadLessonUseCase,
            SynchronizeProductsUseCase synchronizeProductsUseCase

    ) {
        return new PremiumContentServiceImpl(getPaidLessonsUseCase,
                unlockFreeLessonUseCase,
                purchaseLessonUseCase,
                downloadLessonUseCase,
                synchronizeProductsUseCase);
    }

    /**
     * Unscoped, so each injected field holds its own controller.
     */
    @Provides
    static LastExpandedHeadlineController lastExpandedHeadlineController(Context context, LanguageProvider languageProvider) {
        return new LastExpandedHeadlineController(context, languageProvider);
    }

    @Provides
    @Singleton
    static NavigationDrawerShowingManager provideNavigationDrawerShowingManager() {
        return new NavigationDrawerShowingManagerImpl();
    }

    @Provides
    @Singleton
    LanguageProvider provideLanguageHelper(Context context) {
        return new LanguageProviderImpl(context);
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

    /**
     * GoogleBilling receives the same ProductRepository singleton as the use cases, so billing and
     * the use cases work on one repository instance.
     */
    @Provides
    @Singleton
    GoogleBilling provideGoogleBilling(Context context, ProductRepository repository) {
        return new GoogleBillingImpl(context, repository);
    }

    @Provides
    @Singleton
    Navigator provideNavigator() {
        return new NavigatorImpl();
    }

    @Provides
    @Singleton
    public static ApiService provideApiService() {
        // Builds the HTTP interface once. The RxJava adapter lets ApiService methods return
        // Observables, and Gson turns JSON bodies into objects. With validateEagerly(false), each
        // interface method is checked on its first call instead of here, so a malformed method
        // fails only when it is used.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.branorix.http.ServerSettings.baseUrl())
                .client(new OkHttpClient.Builder().build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .validateEagerly(false)
                .build();

        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    public static TrainerRepository provideTrainerRepository(ApiService apiService) {
        // Shares the singleton ApiService with the authorization repository, so both send requests
        // through one Retrofit instance and its OkHttp client.
        return new TrainerRepositoryImpl(apiService);
    }

    @Provides
    @Singleton
    public static FirebaseAnalyticsTracker provideFirebaseAnalyticsTracker(Context context) {
        return new FirebaseAnalyticsTrackerImpl(context);
    }

    @Provides
    @Singleton
    public static Analytics provideAnalytics(FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        // Wraps the Firebase tracker; both are singletons, so all events go through one tracker.
        return new AnalyticsImpl(firebaseAnalyticsTracker);
    }

    @Provides
    @Singleton
    static TextToSpeechPlayer provideTextToSpeechPlayer(Context context) {
        return new TextToSpeechPlayerImpl(context);
    }

    @Provides
    @Singleton
    static TextToSpeechDownloader provideTextToSpeechDownloader(Context context) {
        return new TextToSpeechDownloader(context);
    }

    @Provides
    @Singleton
    public static AuthorizationRepository provideAuthorizationRepository(ApiService apiService) {
        return new AuthorizationRepositoryImpl(apiService);
    }

    @Provides
    public static ThirdPartyLoginHelper provideThirdPartyLoginHelper(AuthorizationRepository authorizationRepository) {
        return new ThirdPartyLoginHelperImpl(authorizationRepository);
    }
}
