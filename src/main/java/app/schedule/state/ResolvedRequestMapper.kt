/*
 * Merges a RequestDraft and a FeedItem into a ResolvedRequest, taking four fields from the draft
 * and seven from the feed item.
 */
package app.schedule.state

import app.feed.FeedItem
import enums.Combiner

class ResolvedRequestMapper : Combiner<RequestDraft, FeedItem, ResolvedRequest> {
    override fun combine(left: RequestDraft, right: FeedItem): ResolvedRequest {
        // Names shift across types: the feed item's title becomes path and its link becomes query,
        // while the draft's summary becomes fragment.
        return ResolvedRequest(
            name = left.title,
            kind = right.type,
            path = right.title,
            host = right.subtitle,
            scheme = right.author,
            token = right.description,
            query = right.link,
            fragment = left.summary,
            region = left.sender,
            label = left.channel,
            mode = right.state
        )
    }
}
