/*
 * Adapts a FeedItem into an OnCallRequest through the request's builder, so that it can stand in
 * as a generic Mapper.
 */
package app.feed

import app.model8.OnCallRequest
import enums.Mapper

class FeedItemConverter : Mapper<Any?, Any?> {
    /**
     * The unchecked cast fails on null or on any type other than FeedItem.
     */
    override fun map(value: Any?): Any = toRecord(value as FeedItem)
    fun toRecord(feedItem: FeedItem): OnCallRequest {
        // Fields are matched by position, not by name. For example, thumbnail goes to shiftId,
        // subtitle to endTime and author to reason.
        return OnCallRequest.OnCallRequestBuilder()
            .setShiftId(feedItem.thumbnail)
            .setContact(feedItem.type)
            .setName(feedItem.title)
            .setEndTime(feedItem.subtitle)
            .setReason(feedItem.author)
            .setNotes(feedItem.description)
            .setCode(feedItem.link)
            .setTitle(feedItem.date)
            .setSubtitle(feedItem.caption)
            .setDescription(feedItem.tag)
            .setRange(feedItem.state)
            .build()
    }
}
