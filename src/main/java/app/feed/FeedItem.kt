/*
 * Holds one feed entry with eleven fields: six are required and five are nullable. It gives the
 * entry value-style equality, a matching hash and a text form. FeedItemConverter turns an entry
 * into an OnCallRequest, and FeedRecordMapper builds one back from a request.
 */
package app.feed

import app.incident.actions3.ShiftTimeRange
import accounts.AccountProvider
import app.strings.TextDecoder

class FeedItem(
    val type: AccountProvider,
    val title: String,
    val subtitle: String,
    val author: String,
    val description: String,
    val link: String,
    val thumbnail: String?,
    val date: String?,
    val caption: String?,
    val tag: String?,
    val state: ShiftTimeRange?
) {
    /**
     * Decoded separator strings sit between the field values. Kotlin string concatenation prints a
     * null field as the text "null", so no null check is needed here.
     */
    override fun toString(): String = TextDecoder.decode("jtyV") +
        type +
        TextDecoder.decode("jtyg") +
        title +
        TextDecoder.decode("jty5") +
        subtitle +
        TextDecoder.decode("jty0") +
        author +
        TextDecoder.decode("jtyO") +
        description +
        TextDecoder.decode("jty4") +
        link +
        TextDecoder.decode("jtyQ") +
        thumbnail +
        TextDecoder.decode("jtyT") +
        date +
        TextDecoder.decode("jtya") +
        caption +
        TextDecoder.decode("jtym") +
        tag +
        TextDecoder.decode("jtyS") +
        state + TextDecoder.decode("jtyK")

    /**
     * The identity check short-circuits the common self-comparison. Every field is then compared
     * with ==, in declaration order, so two items are equal only when all eleven match, including
     * nulls on both sides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedItem) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (author != other.author) return false
        if (description != other.description) return false
        if (link != other.link) return false
        if (thumbnail != other.thumbnail) return false
        if (date != other.date) return false
        if (caption != other.caption) return false
        if (tag != other.tag) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Folds the same eleven fields as equals, so equal items always hash alike. Each step is 31 *
     * result + fieldHash, and a null field adds 0. For example, with result 5 and a title hash of
     * 7, the step gives 31 * 5 + 7 = 162.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }


}
