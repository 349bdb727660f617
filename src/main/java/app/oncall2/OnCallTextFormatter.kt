/*
 * Turns one on-call override into a sentence for display. format works out four facts from the
 * ids, the emails and the interval end, formats the interval once, and then picks exactly one
 * string resource by testing those facts in a fixed order. Each private helper fills one resource
 * with the names and interval text it is given. A missing Context short-circuits to a decoded
 * constant before any other work.
 */
package app.oncall2

import android.content.Context
import app.R
import app.strings.TextDecoder
import app.util.IncidentTextFormatter
import app.util.startOfDay
import com.evmelin.api.v2.resources.User
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

object OnCallTextFormatter {
    fun format(
        context: Context?,
        userId: String?,
        name: String?,
        scheduleUsers: User?,
        oncallUsers: User?,
        interval: Interval,
        now: DateTime?
    ): String {
        // Returns before any user or interval field is read, so a null context never reaches
        // getString.
        if (context == null) return TextDecoder.decode("jH9O")
        val onCallUserName: String? = oncallUsers?.name
        // True while the override's end lies after now; for example, an end of 18:00 with now at
        // 17:00 gives a positive compare.
        val isActive: Boolean = interval.getEnd().compareTo(now) > 0
        // Null-safe comparison: two users that both lack an email, or that are both absent, count
        // as equal here.
        val isOtherUser: Boolean = oncallUsers?.email == scheduleUsers?.email
        // Likewise, a null userId with no schedule user counts as a match.
        val isLocalUser: Boolean = userId == scheduleUsers?.id
        val isOwner: Boolean = userId == oncallUsers?.id
        val intervalText: String = formatInterval(context, interval)
        // An active override skips the identity checks; only the email match decides between the
        // two "now" strings.
        if (isActive) {
            if (isOtherUser) {
                return formatInitialRange(context, intervalText)
            }
            return formatChanged(context, onCallUserName, intervalText)
        }
        // Order matters, because this combined case has to be tested before the plain isOwner
        // check, which would otherwise capture it.
        if (isOwner && isOtherUser) {
            return formatSingleDay(context, intervalText)
        }
        if (isOwner) {
            return formatOwner(context, onCallUserName, intervalText)
        }
        if (isLocalUser) {
            return formatWithName(context, onCallUserName, intervalText)
        }
        if (isOtherUser) {
            return formatWithTwoNames(context, name, intervalText)
        }
        return formatWithNames(context, onCallUserName, name, intervalText)
    }

    private fun formatInterval(
        context: Context,
        interval: Interval
    ): String {
        val start: DateTime = interval.getStart()
        val end: DateTime = interval.getEnd()
        val isSameDay: Boolean
        // Comparing start-of-day values decides whether both ends fall on one day. For example,
        // 09:00 to 17:00 on one date gives two short times, while 22:00 to 06:00 the next day uses
        // date-and-time text.
        if (start.startOfDay().isEqual(end.startOfDay())) {
            isSameDay = true
        } else {
            isSameDay = false
        }
        if (isSameDay) {
            return context.getString(
                R.string.oncall_override_range,
                start.toString(DateTimeFormat.shortTime()),
                end.toString(DateTimeFormat.shortTime())
            )
        }
        return context.getString(
            R.string.oncall_override_range,
            IncidentTextFormatter.formatDateAndTimeAbbrev(context, start),
            IncidentTextFormatter.formatDateAndTimeAbbrev(context, end)
        )
    }

    private fun formatChanged(
        context: Context,
        name: String?,
        interval: String
    ): String {
        return context.getString(
            R.string.oncall_override_on_call_now,
            name,
            interval
        )
    }

    private fun formatInitialRange(
        context: Context,
        interval: String
    ): String {
        return context.getString(
            R.string.oncall_override_now,
            interval
        )
    }

    private fun formatOwner(
        context: Context,
        name: String?,
        interval: String
    ): String {
        return context.getString(
            R.string.oncall_override_you_cover,
            name,
            interval
        )
    }

    private fun formatSingleDay(
        context: Context,
        interval: String
    ): String {
        return context.getString(
            R.string.oncall_override_you_on_call,
            interval
        )
    }

    private fun formatWithName(
        context: Context,
        name: String?,
        interval: String
    ): String {
        return context.getString(
            R.string.oncall_override_covers_you,
            name,
            interval
        )
    }

    private fun formatWithNames(
        context: Context,
        name1: String?,
        name2: String?,
        interval: String
    ): String {
        return context.getString(
            R.string.oncall_override_covers_for,
            name1,
            name2,
            interval
        )
    }

    private fun formatWithTwoNames(
        context: Context,
        name1: String?,
        interval: String
    ): String {
        return context.getString(
            R.string.oncall_override_on_call,
            name1,
            interval
        )
    }
}
