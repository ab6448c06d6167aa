/*
 * Models a lesson's missing-data reply as the lesson UUID plus its list of word pair entries.
 */
package com.branorix.synchronization.services

import com.google.gson.annotations.SerializedName

data class WordPairMissingDataContainer(
        @SerializedName("uuid") val lessonUuid: String,
        @SerializedName("entries") val entries: List<WordPairMissingData>
)
