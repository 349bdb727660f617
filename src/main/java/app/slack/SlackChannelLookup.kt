package app.slack

import app.lifecycle.flow.Result
import model.SlackChannel

/**
 * Finds the Slack channel linked to an incident; no linked channel gives Success(null).
 */
interface SlackChannelLookup {
    suspend fun getSlackChannel(channel: String): Result<SlackChannel?>
}
