/*
 * Password sign-in request body, which Gson writes with the login and password keys.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class LoginAuthBodyApiModel(
        @SerializedName("login")
        val login: String,
        @SerializedName("password")
        val password: String
)
