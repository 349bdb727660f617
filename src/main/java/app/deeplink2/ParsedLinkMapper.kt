/*
 * Converts a RequestDraft into a ParsedLink by copying draft fields one to one. Each attachment's
 * visibility name becomes one path segment, in order.
 */
package app.deeplink2

import app.schedule.state.RequestDraft
import enums.Mapper

class ParsedLinkMapper : Mapper<RequestDraft, ParsedLink> {
    override fun map(input: RequestDraft) = toParsedLink(input)

    fun toParsedLink(draft: RequestDraft) =
        ParsedLink(
            scheme = draft.title,
            host = draft.sender,
            route = draft.status,
            query = draft.summary,
            pathSegments = draft.attachments.map { it.visibility.name },
        )
}
