/*
 * Gson mapping of an issued token and its "valid_to" expiry, parsed into a Date.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

import java.util.Date

data class AuthTokenApiModel(
        @SerializedName("token")
        val token: String,
        @SerializedName("valid_to")
        val validToDate: Date)
