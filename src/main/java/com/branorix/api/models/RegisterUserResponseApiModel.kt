/*
 * Per-field registration error messages; Gson leaves a list null when its key is absent.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class RegisterUserResponseApiModel(
    @SerializedName("email") val emailErrors: List<String>?,
    @SerializedName("login") val loginErrors: List<String>?,
    @SerializedName("password") val passwordErrors: List<String>?
)
