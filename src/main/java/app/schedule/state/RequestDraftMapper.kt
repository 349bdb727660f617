/*
 * Converts launch details into a RequestDraft by copying scalar fields one to one and rebuilding
 * tags and actions as the draft's nested types. Extras pass through without mapping.
 */
package app.schedule.state

import app.launch.mapping.LaunchConfig
import enums.Mapper

/**
 * Maps [LaunchConfig.LaunchDetails] into [RequestDraft].
 */
class RequestDraftMapper : Mapper<LaunchConfig.LaunchDetails, RequestDraft> {
    override fun map(details: LaunchConfig.LaunchDetails): RequestDraft {
        // Fields map across differing names: key becomes title, label becomes sender, slug becomes
        // channel, and url becomes summary. Tags and actions keep their order and count, so empty
        // inputs give empty lists.
        return RequestDraft(
            title = details.key,
            sender = details.label,
            channel = details.slug,
            topic = details.description,
            subject = details.hint,
            status = details.type,
            summary = details.url,
            attachments = details.tags.map { tag ->
                RequestDraft.Attachment(
                    name = tag.name,
                    value = tag.code,
                    visibility = tag.level
                )
            },
            parameters = details.actions.map { action ->
                RequestDraft.KeyValue(
                    key = action.name,
                    value = action.value
                )
            },
            extras = details.extras
        )
    }
}
