/*
 * Request body wrapping one note. Every NoteDto property is non-null, and the two Json annotations
 * give the flag and the message snake_case JSON names.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddIncidentNoteBodyDto(val note: NoteDto) {

    @JsonClass(generateAdapter = true)
    data class NoteDto(val content: String,
                       @Json(name = "publish_as_status_update") val publishAsStatusUpdate: Boolean,
                       @Json(name = "status_update_message") val statusUpdateMessage: String)
}
