package app.slack2

import model.SlackChannel
import java.util.concurrent.ConcurrentHashMap

/**
 * The Slack channels held on the device, by incident id, for [SlackChannelRepository]: a new
 * cache starts empty.
 */
object SlackChannelCache {
    fun create(): MutableMap<String, SlackChannel> = ConcurrentHashMap()
}
