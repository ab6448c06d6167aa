/*
 * Holds one word pair entry from the missing-data reply, mapped from JSON by Gson; originalEntryId
 * may be null.
 */
package com.branorix.synchronization.services

import com.google.gson.annotations.SerializedName

data class WordPairMissingData(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("id") val id: Long,
        @SerializedName("original_entry_id") val originalEntryId: Long?,
        @SerializedName("created_at") val createdAt: Long
)
