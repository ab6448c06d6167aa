/*
 * Request fields for registering a new user, serialized with Gson. The SerializedName keys fix the
 * JSON names, so renaming a property does not change what is sent.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class RegisterUserApiModel(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("gender") val gender: String = "0",
    @SerializedName("terms") val terms: String = "1"
)
