/*
 * Models one schedule shift read from JSON by Gson, where @SerializedName maps the snake_case keys
 * onto properties. It carries two start/end pairs plus override, empty, past-shift and
 * always-on-call flags.
 */
package com.evmelin.api.v2.resources

import com.google.gson.annotations.SerializedName
import app.strings.TextDecoder
import org.joda.time.DateTime

/**
 * Only id, color, user and overrideId are nullable; overrideId is not tied to isOverride by any
 * code here.
 */
data class ScheduleEntry(
        val id: String?,
        val color: String?,
        val user: User?,
        @SerializedName("start_date")
        val startDate: DateTime,
        @SerializedName("end_date")
        val endDate: DateTime,
        @SerializedName("full_start_date")
        val fullStartDate: DateTime,
        @SerializedName("full_end_date")
        val fullEndDate: DateTime,
        @SerializedName("is_override")
        val isOverride: Boolean,
        @SerializedName("override_id")
        val overrideId: String?,
        @SerializedName("is_empty")
        val isEmpty: Boolean,
        @SerializedName("is_past_shift")
        val isPastShift: Boolean,
        @SerializedName("is_always_on_call")
        val isAlwaysOnCall: Boolean
) {
    /**
     * Replaces the generated data-class toString, rendering every property in declaration order
     * between fragments returned by TextDecoder and closing with one more fragment.
     */
    override fun toString(): String {
        return TextDecoder.decode("jQZqY") + "$id" + TextDecoder.decode("jQZqN") + "$color" + TextDecoder.decode("jQZqv") + "$user" +
                TextDecoder.decode("jQZqn") + "$startDate" + TextDecoder.decode("jQZqe") + "$endDate" + TextDecoder.decode("jQZqW") + "$fullStartDate" +
                TextDecoder.decode("jQZqs") + "$fullEndDate" + TextDecoder.decode("jQZqf") + "$isOverride" + TextDecoder.decode("jQZqd") + "$overrideId" +
                TextDecoder.decode("jQZqz") + "$isEmpty" + TextDecoder.decode("jQZZE") + "$isPastShift" + TextDecoder.decode("jQZZh") + "$isAlwaysOnCall" + TextDecoder.decode("jQZZj")
    }
}
