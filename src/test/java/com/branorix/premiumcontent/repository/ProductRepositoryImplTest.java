package com.branorix.premiumcontent.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branorix.api.models.AuthResult;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;
import com.branorix.database.model.WordPair;
import com.branorix.http.NotAuthenticatedException;
import com.branorix.http.RequestResult;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.StandInServer;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;

/** Against the stand-in server (stubs/server), signed in as its seeded account "anna". */
@RunWith(RobolectricTestRunner.class)
public class ProductRepositoryImplTest {

    private StandInServer server;
    private ProductRepositoryImpl repository;
    private DatabaseHelper db;
    private User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        String token = server.state.issueToken(server.state.accounts.get("anna"));
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        user = new User(new AuthResult(token, new Date(), "anna", "Anna", "Berger", "anna@example.org"));
        db.usersDao().create(user);
        SessionData.instance().setUser(user);
        SessionData.instance().setToken(token);
        repository = new ProductRepositoryImpl(RuntimeEnvironment.getApplication(),
                Schedulers::immediate, Schedulers::immediate);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsBothDirectionsOfThePairWithOwnershipAndFreeFlag() {
        List<ProductModel> products = repository.getPaidLessons("fr-de").toBlocking().single();

        assertEquals("[fr_de_basics, fr_de_travel, de_fr_food]", products.stream()
                .map(ProductModel::getProductId).collect(Collectors.toList()).toString());
        assertTrue(products.get(0).isFree() && !products.get(0).isOwnedByTrainerAccount());
        assertTrue(!products.get(1).isFree() && products.get(1).isOwnedByTrainerAccount());
    }

    @Test
    public void unlockedFreeLessonDownloadsIntoTheDatabase() {
        RequestResult unlock = repository.requestFreeLessonUnlock("fr_de_basics").toBlocking().single();
        assertEquals(200, unlock.getResponseStatusCode());
        assertTrue(repository.getPaidLessons("fr-de").toBlocking().single().get(0).isOwnedByTrainerAccount());

        RequestResult download = repository.requestLessonDownload("fr_de_basics").toBlocking().single();
        assertTrue(repository.saveLesson(download.getResultJSON()).toBlocking().single());

        Lesson lesson = db.lessonsDao().lessons(user).get(0);
        assertEquals("Tiere", lesson.getName());
        assertEquals("fr", lesson.getFirstLanguage());
        List<WordPair> words = db.wordPairsDao().wordPairs(lesson);
        assertEquals(3, words.size());
        WordPair cat = words.stream().filter(w -> w.getFirstWord().equals("le chat")).findFirst().get();
        assertEquals("die Katze", cat.getSecondWord());
        assertEquals("Le chat dort.", db.usageExampleDao().usageExamples(cat).get(0).getText());

        // A stored verification result is remembered for the next purchase synchronisation.
        ProductModel product = new ProductModel("fr_de_basics", true, true);
        assertTrue(repository.wasNotVerifiedBefore(product));
        repository.saveVerificationResult("fr_de_basics", VerificationResult.SUCCESS);
        assertFalse(repository.wasNotVerifiedBefore(product));
    }

    @Test
    public void rejectionsAreNotErrorsButAnExpiredSessionIs() {
        RequestResult paid = repository.requestFreeLessonUnlock("de_fr_food").toBlocking().single();
        RequestResult notOwned = repository.requestLessonDownload("de_fr_food").toBlocking().single();
        assertEquals(422, paid.getResponseStatusCode());
        assertEquals(422, notOwned.getResponseStatusCode());
        assertFalse(paid.isError() || notOwned.isError());

        SessionData.instance().setToken("expired");
        RequestResult expired = repository.requestLessonDownload("fr_de_travel").toBlocking().single();
        assertTrue(expired.isError());
        assertTrue(expired.getRequestException() instanceof NotAuthenticatedException);
    }
}
