package pd

import com.evmelin.api.v2.api.slack.GetSlackChannelDto
import enums.Mapper
import model.SlackChannel

/**
 * Turns the API's linked-channel response into the app's [SlackChannel], field by field.
 */
class ChannelMapper : Mapper<GetSlackChannelDto, SlackChannel> {
    override fun map(source: GetSlackChannelDto): SlackChannel = with(source.channel) {
        SlackChannel(id = id, name = name, deepLink = deepLink, link = link)
    }
}
