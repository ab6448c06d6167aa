/*
 * Declares the application-wide Dagger component, built from ApplicationModule, through which
 * activities, fragments, views and services receive their @Inject fields. Each inject overload
 * fills the members of the given type, including the ones its supertypes declare. Under the
 * @Singleton scope, every @Singleton binding in the module is created once per component instance.
 * That means the navigator, the API service, the product repository and similar objects are shared
 * by everything this component injects.
 */
package com.branorix.dagger;

import com.branorix.VocabularyTrainerApplication;
import com.branorix.auth.login.LoginActivity;
import com.branorix.auth.register.RegisterActivity;
import com.branorix.auth.register.RegisterFirstFragment;
import com.branorix.auth.register.RegisterSecondFragment;
import com.branorix.auth.resetpassword.ResetPasswordActivity;
import com.branorix.base.NavigationActivity;
import com.branorix.code.EnterCodeActivity;
import com.branorix.feedback.FeedbackActivity;
import com.branorix.feedback.FeedbackBaseFragment;
import com.branorix.games.logic.GameActivity;
import com.branorix.games.logic.TrainingLogicService;
import com.branorix.games.scratch.flashcards.FlashCardsGameFragment;
import com.branorix.games.setuptraining.FlashCardsActivity;
import com.branorix.games.setuptraining.StartFlashCardsView;
import com.branorix.games.setuptraining.StartTrainingActivity;
import com.branorix.games.setuptraining.fragments.StartFlashCardsModeFragment;
import com.branorix.games.utils.AbstractGameFragment;
import com.branorix.guidedtour.GuidedTourActivity;
import com.branorix.information.InformationActivity;
import com.branorix.language.LanguageFlagsView;
import com.branorix.lesson.AbstractAddLessonActivity;
import com.branorix.lesson.AbstractLessonsActivity;
import com.branorix.lesson.AddLessonActivity;
import com.branorix.lesson.LessonsActivity;
import com.branorix.mainview.AbstractMainViewActivity;
import com.branorix.mainview.MainViewActivity;
import com.branorix.premiumcontent.ui.AbstractPremiumContentActivity;
import com.branorix.premiumcontent.ui.PremiumContentActivity;
import com.branorix.settings.SettingsActivity;
import com.branorix.synchronization.services.UpdateMissingDataFromWordPairsService;
import com.branorix.tts.DialogTTS;
import com.branorix.vocabulary.AddOrEditVocabularyBaseActivity;
import com.branorix.vocabulary.PlayVocabularySoundsFragment;
import com.branorix.vocabulary.VocabularyActivity;
import com.branorix.vocabulary.importVocabulary.ImportVocabularyActivity;
import com.branorix.vokabelnshop.AbstractVokabelnShopActivity;
import com.branorix.vokabelnshop.VokabelnShopActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    void inject(VocabularyTrainerApplication target);
    void inject(LoginActivity target);
    void inject(RegisterActivity target);
    void inject(RegisterFirstFragment target);
    void inject(RegisterSecondFragment target);
    void inject(ResetPasswordActivity target);
    // Gives NavigationActivity its own entry; subclasses listed below, such as EnterCodeActivity,
    // also receive the navigation fields through their own overload, as the EnterCodeActivity
    // injector shows.
    void inject(NavigationActivity target);
    void inject(EnterCodeActivity target);
    void inject(FeedbackActivity target);
    void inject(FeedbackBaseFragment target);
    void inject(GameActivity target);
    void inject(TrainingLogicService target);
    void inject(com.branorix.games.results.ResultsActivity target);
    void inject(FlashCardsGameFragment target);
    void inject(FlashCardsActivity target);
    void inject(StartFlashCardsView target);
    void inject(StartTrainingActivity target);
    void inject(StartFlashCardsModeFragment target);
    void inject(AbstractGameFragment target);
    void inject(GuidedTourActivity target);
    void inject(InformationActivity target);
    void inject(LanguageFlagsView target);
    void inject(AbstractAddLessonActivity target);
    void inject(AbstractLessonsActivity target);
    void inject(AddLessonActivity target);
    void inject(LessonsActivity target);
    // Java picks the overload by the argument's static type. Called with a MainViewActivity
    // variable, inject uses the MainViewActivity overload. The same object held as an
    // AbstractMainViewActivity only gets the fields that the abstract class and its supertypes
    // declare. Callers must therefore pass the most specific type.
    void inject(AbstractMainViewActivity target);
    void inject(MainViewActivity target);
    void inject(AbstractPremiumContentActivity target);
    void inject(PremiumContentActivity target);
    void inject(SettingsActivity target);
    void inject(UpdateMissingDataFromWordPairsService target);
    void inject(DialogTTS target);
    void inject(AddOrEditVocabularyBaseActivity target);
    void inject(PlayVocabularySoundsFragment target);
    void inject(VocabularyActivity target);
    void inject(ImportVocabularyActivity target);
    void inject(AbstractVokabelnShopActivity target);
    void inject(VokabelnShopActivity target);
}
