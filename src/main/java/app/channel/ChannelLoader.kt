/*
 * Fetches a Slack channel by id through the injected lookup and turns any returned payload into
 * LinkInfo with the injected mapper, keeping the lookup's Result wrapper.
 */
package app.channel

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess
import app.mapping5.LinkInfo
import app.slack.SlackChannelLookup
import app.strings.TextDecoder
import enums.Mapper
import pd.Item

internal class ChannelLoader @jakarta.inject.Inject constructor(
    private val channelService: SlackChannelLookup,
    private val channelMapper: Mapper<Item, LinkInfo>
) : SyncTask {

    data class ChannelId(val channelId: String) {
        override fun toString(): String = TextDecoder.decode("jOec") + channelId + TextDecoder.decode("jOeq")
    }

    suspend fun loadChannel(channelId: ChannelId): Result<LinkInfo?> {
        val response = channelService.getSlackChannel(channelId.channelId)
        // A null payload becomes Success(null) instead of an error.
        return response.flatMapSuccess { payload ->
            Result.Success(payload?.let { channelMapper.map(it) })
        }
    }
}
