/*
 * Google sign-in request body, which Gson writes under the key google_token.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class GoogleAuthBodyApiModel(
        @SerializedName("google_token")
        val googleToken: String
)
