/*
 * Holds a request draft's fields, with nested attachment and key-value types for its lists;
 * RequestDraftMapper fills it from launch details, and ResolvedRequestMapper reads its title,
 * sender, channel and summary.
 */
package app.schedule.state

import app.launch.model.LaunchType
import app.launch.model.Level

data class RequestDraft(
    val title: String,
    val sender: String,
    val channel: String,
    val topic: String?,
    val subject: String?,
    val status: LaunchType,
    val summary: String?,
    val attachments: List<Attachment>,
    val parameters: List<KeyValue>,
    val extras: List<Any?>
) {
    data class Attachment(
        val name: String,
        val value: String,
        val visibility: Level
    )

    data class KeyValue(
        val key: String,
        val value: String
    )
}
