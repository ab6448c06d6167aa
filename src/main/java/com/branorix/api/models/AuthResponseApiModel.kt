/*
 * Gson mapping of an auth reply, pairing the issued session token with the signed-in user's
 * profile.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class AuthResponseApiModel(
        @SerializedName("token")
        val token: AuthTokenApiModel,
        @SerializedName("user")
        val user: AuthUserApiModel)
