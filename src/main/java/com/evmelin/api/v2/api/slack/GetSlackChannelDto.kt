/*
 * Response shape for one Slack channel, with all four channel fields required and non-null.
 */
package com.evmelin.api.v2.api.slack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSlackChannelDto(
    val channel: SlackChannelDto,
) {

    @JsonClass(generateAdapter = true)
    data class SlackChannelDto(val id: String, val name: String, @Json(name = "deep_link") val deepLink: String, val link: String)
}
