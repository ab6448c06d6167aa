package com.branorix.api.models

import com.google.gson.annotations.SerializedName

/**
 * Body for logout: the session token to end.
 */
data class LogoutBodyApiModel(
        @SerializedName("token")
        val token: String
)
