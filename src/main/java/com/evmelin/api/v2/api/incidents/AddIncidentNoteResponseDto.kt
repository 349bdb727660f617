/*
 * Response body for an added note. The nested note's content is its only non-null property, while
 * id, user, channel and createdAt may be null. ChannelDto carries one non-null summary string.
 */
package com.evmelin.api.v2.api.incidents

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddIncidentNoteResponseDto(val note: NoteResponseDto) {

    @JsonClass(generateAdapter = true)
    data class NoteResponseDto(val id: String?,
                               val user: ReferenceDto?,
                               val channel: ChannelDto?,
                               val content: String,
                               @field:Json(name = "created_at")
                               val createdAt: String?)

    @JsonClass(generateAdapter = true)
    data class ChannelDto(val summary: String)
}
