package com.branorix.repository.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branorix.api.models.AuthResult;
import com.branorix.api.models.InvalidLoginOrPasswordException;
import com.branorix.api.models.LogoutNoSuchTokenException;
import com.branorix.api.models.RegistrationTakenLoginException;
import com.branorix.api.models.ResetPasswordUserNotFoundException;
import com.branorix.dagger.ApplicationModule;
import com.branorix.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rx.Completable;

/** Against the stand-in server (stubs/server). */
public class AuthorizationRepositoryImplTest {

    private StandInServer server;
    private AuthorizationRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        repository = new AuthorizationRepositoryImpl(ApplicationModule.provideApiService());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordLoginGivesTheAccountAndATokenTheServerKnows() {
        AuthResult result = repository.loginWithPassword("anna", "anna-secret").toBlocking().value();

        assertEquals("anna", result.getLogin());
        assertEquals("Anna", result.getFirstName());
        assertEquals("anna@example.org", result.getEmail());
        assertTrue(result.getTokenExpirationDate().getTime() > System.currentTimeMillis());
        assertEquals("anna", server.state.accountForToken(result.getToken()).login);

        // Logging out ends the token; a second log-out with it is refused.
        repository.logout(result.getToken()).await();
        assertFails(LogoutNoSuchTokenException.class, repository.logout(result.getToken()));
    }

    @Test
    public void wrongPasswordIsRejectedAsInvalidCredentials() {
        assertFails(InvalidLoginOrPasswordException.class,
                repository.loginWithPassword("anna", "wrong").toCompletable());
    }

    @Test
    public void registeringATakenLoginFailsAndANewOneCanLogIn() {
        assertFails(RegistrationTakenLoginException.class,
                repository.registerNewUser("anna", "secret99", "other@example.org"));

        repository.registerNewUser("carla", "secret99", "carla@example.org").await();
        assertEquals("carla", repository.loginWithPassword("carla", "secret99").toBlocking().value().getLogin());
    }

    @Test
    public void resetForAnUnknownEmailFindsNoUser() {
        repository.resetPassword("ben@example.org").await();
        assertFails(ResetPasswordUserNotFoundException.class, repository.resetPassword("nobody@example.org"));
    }

    private static void assertFails(Class<? extends Throwable> expected, Completable completable) {
        Throwable error = completable.get();
        assertTrue("got " + error, expected.isInstance(error));
    }
}
