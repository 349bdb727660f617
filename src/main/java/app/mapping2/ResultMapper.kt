/*
 * Wraps a FeedItem in a Result: Success with an Endpoint built from its fields when the thumbnail
 * has text, otherwise Failure.
 */
package app.mapping2

import app.feed.FeedItem
import app.link.Endpoint
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import enums.Mapper
import enums.UnknownEnumException

class ResultMapper : Mapper<Any?, Any?> {
    override fun map(data: Any?): Any? = toResult(data as FeedItem)
    fun toResult(data: FeedItem): Result<Endpoint> {
        // A null and an empty thumbnail both lead to Failure, which carries an
        // UnknownEnumException with a decoded message; a null caption becomes an empty string.
        return if (data.thumbnail != null && data.thumbnail!!.isNotEmpty()) {
            Result.Success(
                Endpoint(
                    data.thumbnail!!,
                    data.type.path,
                    data.caption.orEmpty(),
                    data.description,
                    data.subtitle
                )
            )
        }
        else Result.Failure(UnknownEnumException(TextDecoder.decode("jJmq")))

    }
}
