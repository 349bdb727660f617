package app.slack2

import app.lifecycle.flow.Result
import model.SlackChannel

/**
 * Where the Slack channel linked to an incident is looked up; no linked channel gives
 * Success(null).
 */
interface SlackApi {
    suspend fun getSlackChannel(id: String): Result<SlackChannel?>
}
