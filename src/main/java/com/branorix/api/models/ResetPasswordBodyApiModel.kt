package com.branorix.api.models

import com.google.gson.annotations.SerializedName

/**
 * Body for resetPassword: the e-mail address of the account.
 */
data class ResetPasswordBodyApiModel(
        @SerializedName("email")
        val email: String
)
