/*
 * Holds the user id, state and message of a responder body. All three are required non-null
 * strings, and the class is marked for a Moshi-generated adapter.
 */
package com.evmelin.api.v2.api.incidents.responder

import app.strings.TextDecoder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ResponderResponseBodyDto(
    @Json(name = "user_id")
    public val userId: String,
    public val state: String,
    public val message: String
) {
    /**
     * Replaces the data-class default text with decoded pieces interleaved with the three field
     * values, in the order userId, state, message.
     */
    override fun toString(): String {
        val userId = this.userId
        val state = this.state
        val message = this.message
        return TextDecoder.decode("jkW3") +
                userId +
                TextDecoder.decode(
                    "jkWG"
                ) +
                state +
                TextDecoder.decode(
                    "jkWM"
                ) +
                message +
                TextDecoder.decode(
                    "jkWI"
                )
    }

}
