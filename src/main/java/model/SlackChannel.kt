package model

/**
 * The Slack channel linked to an incident: its id and name, the deep link that opens it in the
 * Slack app and its web link.
 */
data class SlackChannel(
    val id: String,
    val name: String,
    val deepLink: String,
    val link: String
)
