/*
 * Retrofit endpoints for the backend, each returning an RxJava 1 Single that emits one result per
 * HTTP call. Login, Facebook and Google sign-in all post to the same "auth" path and differ only
 * in the JSON body, and logout sends a DELETE to that path. Calls returning a bare model deliver
 * non-2xx replies as a Single error, while calls wrapped in Response pass the status code and
 * error body to the caller. Token-guarded calls take the token as an X-AuthToken header, so they
 * need a token from an earlier auth reply.
 */
package com.branorix.api

import com.branorix.api.models.ApiCodeResponse
import com.branorix.api.models.AuthResponseApiModel
import com.branorix.api.models.FacebookAuthBodyApiModel
import com.branorix.api.models.GoogleAuthBodyApiModel
import com.branorix.api.models.LoginAuthBodyApiModel
import com.branorix.api.models.LogoutBodyApiModel
import com.branorix.api.models.RegisterUserBodyApiModel
import com.branorix.api.models.RegisterUserResponseApiModel
import com.branorix.api.models.ResetPasswordBodyApiModel
import com.branorix.synchronization.services.WordPairMissingDataContainer

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Single

interface ApiService {

    @Headers("Accept: application/json")
    @POST("auth")
    fun authorizeFromFacebook(@Body facebookAuthBody: FacebookAuthBodyApiModel): Single<AuthResponseApiModel>

    @Headers("Accept: application/json")
    @POST("auth")
    fun authorizeFromLogin(@Body loginAuthBody: LoginAuthBodyApiModel):Single<Response<AuthResponseApiModel>>

    @Headers("Accept: application/json")
    @POST("users")
    fun registerNewUser(@Body registerUserData: RegisterUserBodyApiModel):Single<Response<RegisterUserResponseApiModel>>

    @Headers("Accept: application/json")
    @POST("password/reset")
    fun resetPassword(@Body resetPasswordBody: ResetPasswordBodyApiModel):Single<Response<Unit>>


    @Headers("Accept: application/json")
    @POST("auth")
    fun authorizeFromGoogle(@Body googleAuthBody: GoogleAuthBodyApiModel): Single<AuthResponseApiModel>

    /**
     * A DELETE with a body needs the generic HTTP annotation with hasBody = true, because
     * Retrofit's plain DELETE annotation rejects a request body.
     */
    @HTTP(method = "DELETE", path = "auth", hasBody = true)
    @Headers("Accept: application/json")
    fun logout(@Body logoutBody: LogoutBodyApiModel): Single<Response<Unit>>

    @Headers("Accept: application/json")
    @POST("code_products")
    fun redeemCode(@Header("X-AuthToken") token: String,
                   @Query("redemption_code") code: String): Single<ApiCodeResponse>

    @Headers("Accept: application/json")
    @GET("lessons/{uuid}/missing_entries_data_for_mobile_database")
    fun getMissingData(
            @Path("uuid") uuid: String,
            @Header("X-AuthToken") token: String
    ): Single<WordPairMissingDataContainer>
}
