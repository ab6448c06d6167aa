/*
 * Implements the authorization calls on top of ApiService and turns each HTTP reply into either a
 * result or a specific exception. Password login, logout, registration and password reset receive
 * a Retrofit Response and check its status inside map. There a 422 or 404 becomes a dedicated
 * exception and any other non-2xx a generic one, and each exception thrown there reaches the
 * subscriber as the Single or Completable error. All three logins end in
 * createAuthorizationResult, and registration also parses the error body with Gson to tell which
 * field was rejected.
 */
package com.branorix.repository.auth

import com.google.gson.Gson
import com.branorix.api.ApiService
import com.branorix.api.models.AuthResponseApiModel
import com.branorix.api.models.AuthResult
import com.branorix.api.models.AuthorizationErrorException
import com.branorix.api.models.FacebookAuthBodyApiModel
import com.branorix.api.models.GoogleAuthBodyApiModel
import com.branorix.api.models.InvalidLoginOrPasswordException
import com.branorix.api.models.LoginAuthBodyApiModel
import com.branorix.api.models.LogoutBodyApiModel
import com.branorix.api.models.LogoutErrorException
import com.branorix.api.models.LogoutNoSuchTokenException
import com.branorix.api.models.MissingAuthorizationDataException
import com.branorix.api.models.MissingRegistrationDataException
import com.branorix.api.models.RegisterUserApiModel
import com.branorix.api.models.RegisterUserBodyApiModel
import com.branorix.api.models.RegisterUserResponseApiModel
import com.branorix.api.models.RegistrationErrorException
import com.branorix.api.models.RegistrationInvalidPasswordException
import com.branorix.api.models.RegistrationTakenEmailException
import com.branorix.api.models.RegistrationTakenLoginException
import com.branorix.api.models.ResetPasswordBodyApiModel
import com.branorix.api.models.ResetPasswordEmailNotProvidedException
import com.branorix.api.models.ResetPasswordErrorException
import com.branorix.api.models.ResetPasswordUserNotFoundException
import com.branorix.premiumcontent.exception.BusinessException

import okhttp3.ResponseBody

import retrofit2.Response

import rx.Completable
import rx.Single

class AuthorizationRepositoryImpl(
    private val apiService: ApiService
) : AuthorizationRepository {

    /**
     * Shared Gson instance, used only to parse registration error bodies, which Retrofit leaves as
     * raw ResponseBody on failure.
     */
    private val gson = Gson()
    /**
     * The status for rejected input; each call reads it differently: bad credentials, invalid
     * registration fields or a missing reset email.
     */
    private val CODE_UNPROCESSABLE_ENTITY = 422
    /**
     * The status for an unknown token on logout or an unknown user on password reset.
     */
    private val CODE_NOT_FOUND = 404

    override fun loginWithPassword(login: String, password: String): Single<AuthResult> {
        return apiService.authorizeFromLogin(LoginAuthBodyApiModel(login, password))
            .map {
                // 422 is tested before isSuccessful because 422 also counts as unsuccessful;
                // swapping the order would turn bad credentials into the generic
                // AuthorizationErrorException.
                if (it.code() == CODE_UNPROCESSABLE_ENTITY) {
                    throw InvalidLoginOrPasswordException()
                } else if (!it.isSuccessful) {
                    throw AuthorizationErrorException()
                } else {
                    // A 2xx reply without a body is still treated as a failure.
                    createAuthorizationResult(it.body() ?: throw MissingAuthorizationDataException())
                }
            }
    }

    /**
     * Here no status is inspected, since the service hands over the parsed body directly, so HTTP
     * errors reach the subscriber as whatever exception the call adapter raises.
     */
    override fun loginWithFacebook(facebookToken: String): Single<AuthResult> {
        return apiService.authorizeFromFacebook(FacebookAuthBodyApiModel(facebookToken))
            .map {
                createAuthorizationResult(it)
            }
    }

    override fun loginWithGoogle(googleToken: String): Single<AuthResult> {
        return apiService.authorizeFromGoogle(GoogleAuthBodyApiModel(googleToken))
            .map {
                createAuthorizationResult(it)
            }
    }

    /**
     * Flattens the nested token and user parts of the reply into AuthResult; the arguments are
     * positional, so their order must follow the AuthResult constructor.
     */
    private fun createAuthorizationResult(response: AuthResponseApiModel) =
        AuthResult(
            response.token.token,
            response.token.validToDate,
            response.user.login,
            response.user.firstName,
            response.user.lastName,
            response.user.email
        )

    override fun logout(token: String): Completable {
        return apiService.logout(LogoutBodyApiModel(token))
            .map {
                when {
                    // 404 is tested before isSuccessful so an unknown token gets its own
                    // exception; on success the Response passes through and toCompletable drops
                    // it.
                    it.code() == CODE_NOT_FOUND -> throw LogoutNoSuchTokenException()
                    !it.isSuccessful -> throw LogoutErrorException()
                    else -> it
                }

            }.toCompletable()
    }

    override fun registerNewUser(username: String, password: String, email: String): Completable {
        // The password is given twice to RegisterUserApiModel, in two argument positions.
        val userBody = RegisterUserBodyApiModel(RegisterUserApiModel(username, password, password, email))

        return apiService.registerNewUser(userBody)
            .map {
                when {
                    // Only 422 replies get field-specific exceptions; for example, a 422 whose
                    // body has loginErrors set becomes RegistrationTakenLoginException.
                    it.code() == CODE_UNPROCESSABLE_ENTITY -> throw getRegisterDataException(it)
                    !it.isSuccessful -> throw RegistrationErrorException()
                    else -> it
                }
            }
            .toCompletable()
    }

    /**
     * Picks the first non-null error group in the order login, email, password, so a body that
     * rejects both login and email reports only the login.
     */
    private fun getRegisterDataException(response: Response<RegisterUserResponseApiModel>): Exception {
        val bodyException = response.errorBody()?.let {
            val parsedErrorBody = getParsedRegisterErrorBody(it)
            when {
                parsedErrorBody?.loginErrors != null -> RegistrationTakenLoginException()
                parsedErrorBody?.emailErrors != null -> RegistrationTakenEmailException()
                parsedErrorBody?.passwordErrors != null -> RegistrationInvalidPasswordException()
                // A parsed body with none of the known error groups falls back to the generic
                // registration error.
                parsedErrorBody != null -> RegistrationErrorException()
                else -> null
            }
        }

        // A missing error body, or one that Gson parses to null such as empty content, yields
        // MissingRegistrationDataException.
        return bodyException ?: MissingRegistrationDataException()
    }

    /**
     * string() consumes the body, so it can be read only once, and malformed JSON makes Gson
     * throw, which reaches the subscriber in place of a registration exception.
     */
    private fun getParsedRegisterErrorBody(errorBody: ResponseBody) =
        gson.fromJson(errorBody.string(), RegisterUserResponseApiModel::class.java)

    override fun resetPassword(email: String): Completable {
        val resetPasswordApiModel = ResetPasswordBodyApiModel(email)

        return apiService.resetPassword(resetPasswordApiModel)
            .map {
                when {
                    // For this call 422 means the email was not provided and 404 means no such
                    // user; both come before the generic isSuccessful check.
                    it.code() == CODE_UNPROCESSABLE_ENTITY -> throw ResetPasswordEmailNotProvidedException()
                    it.code() == CODE_NOT_FOUND -> throw ResetPasswordUserNotFoundException()
                    !it.isSuccessful -> throw ResetPasswordErrorException()
                    else -> it
                }
            }.toCompletable()
    }
}
