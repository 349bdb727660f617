package com.evmelin.api.v2.resources

import app.strings.TextDecoder
import org.joda.time.DateTime

/**
 * All four DateTime fields are non-null, so every entry must carry start, end, full start and full
 * end; only id, color, user and overrideId may be null.
 */
data class ScheduleEntry(
        val id: String?,
        val color: String?,
        val user: User?,
        @q6.c_2("start_date")
        val startDate: DateTime,
        @q6.c_2("end_date")
        val endDate: DateTime,
        @q6.c_2("full_start_date")
        val fullStartDate: DateTime,
        @q6.c_2("full_end_date")
        val fullEndDate: DateTime,
        @q6.c_2("is_override")
        val isOverride: Boolean,
        @q6.c_2("override_id")
        val overrideId: String?,
        @q6.c_2("is_empty")
        val isEmpty: Boolean,
        @q6.c_2("is_past_shift")
        val isPastShift: Boolean,
        @q6.c_2("is_always_on_call")
        val isAlwaysOnCall: Boolean
) {
    /**
     * Fields print in declaration order between decoded separators; a null field prints as "null"
     * through the string template.
     */
    override fun toString(): String {
        return TextDecoder.decode("jQZqY") + "$id" + TextDecoder.decode("jQZqN") + "$color" + TextDecoder.decode("jQZqv") + "$user" +
                TextDecoder.decode("jQZqn") + "$startDate" + TextDecoder.decode("jQZqe") + "$endDate" + TextDecoder.decode("jQZqW") + "$fullStartDate" +
                TextDecoder.decode("jQZqs") + "$fullEndDate" + TextDecoder.decode("jQZqf") + "$isOverride" + TextDecoder.decode("jQZqd") + "$overrideId" +
                TextDecoder.decode("jQZqz") + "$isEmpty" + TextDecoder.decode("jQZZE") + "$isPastShift" + TextDecoder.decode("jQZZh") + "$isAlwaysOnCall" + TextDecoder.decode("jQZZj")
    }
}
