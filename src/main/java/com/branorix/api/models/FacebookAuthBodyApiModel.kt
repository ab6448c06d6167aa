/*
 * Facebook sign-in request body, which Gson writes under the key facebook_token.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class FacebookAuthBodyApiModel(
        @SerializedName("facebook_token")
        val facebookToken: String
)
