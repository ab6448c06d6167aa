package com.branorix.api.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of redeemCode: the server's text, which CodeResponses.fromServerResponse maps.
 */
data class ApiCodeResponse(
        @SerializedName("message")
        val message: String?
)
