/*
 * Rebuilds a FeedItem from an OnCallRequest and wraps the outcome in a Result. Missing required
 * data is reported as a Failure rather than thrown.
 */
package app.feed

import app.lifecycle.flow.Result
import app.model8.OnCallRequest
import app.strings.TextDecoder
import enums.Mapper
import enums.UnknownEnumException

class FeedRecordMapper : Mapper<Any?, Any?> {
    override fun map(value: Any?): Any? = toResult(value as OnCallRequest)
    /**
     * Checks run in a fixed order: name, contact, notes, then endTime. Only the first missing
     * field is reported.
     */
    fun toResult(request: OnCallRequest): Result<FeedItem> {
        val name = request.getName()
        // A name fails when it is null or empty, and endTime is checked the same way below. Notes
        // are only checked for null, so empty notes pass.
        if (name.isNullOrEmpty()) {
            return Result.Failure(UnknownEnumException(TextDecoder.decode("jtyL")))
        }

        val type = request.getContact()
            ?: return Result.Failure(UnknownEnumException(TextDecoder.decode("jtyj")))

        val reason = request.getNotes()
            ?: return Result.Failure(UnknownEnumException(TextDecoder.decode("jtyc")))

        val endTime = request.getEndTime()
        if (endTime.isNullOrEmpty()) {
            return Result.Failure(UnknownEnumException(TextDecoder.decode("jtyR")))
        }

        // The remaining fields are copied without any validation.
        val id = request.shiftId
        val author = request.getReason()

        val link = request.getCode()

        val date = request.getTitle()
        val caption = request.getSubtitle()
        val tag = request.getDescription()
        val status = request.getRange()

        // The positional order undoes the field mapping in FeedItemConverter: request notes become
        // description, and shiftId becomes thumbnail.
        val result = FeedItem(type, name, endTime, author, reason, link, id, date, caption, tag, status)
        return Result.Success(result)
    }
}
