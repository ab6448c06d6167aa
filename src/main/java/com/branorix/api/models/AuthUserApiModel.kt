/*
 * Gson mapping of the user profile inside an auth reply, read from snake_case JSON keys. Email,
 * id, locale and login are declared non-null. The Facebook and Google tokens, first and last name,
 * and gender are nullable.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class AuthUserApiModel(
        @SerializedName("email")
        val email: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("locale")
        val locale: String,
        @SerializedName("login")
        val login: String,
        @SerializedName("facebook_token")
        val facebookToken: String?,
        @SerializedName("google_token")
        val googleToken: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("gender")
        val gender: String?
)
