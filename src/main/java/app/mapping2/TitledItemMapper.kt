/*
 * Builds an Endpoint from a FeedItem and never fails: only a null thumbnail is replaced by a
 * decoded fallback, so an empty one passes through unchanged.
 */
package app.mapping2

import app.feed.FeedItem
import app.link.Endpoint
import app.strings.TextDecoder
import enums.Mapper

class TitledItemMapper : Mapper<Any?, Any?> {
    override fun map(data: Any?): Any? = toTitledItem(data as FeedItem)
    fun toTitledItem(data: FeedItem): Endpoint {
        return Endpoint(
            data.thumbnail ?: TextDecoder.decode("jJmj"),
            data.type.path,
            data.caption.orEmpty(),
            data.description,
            data.subtitle
        )
    }
}
