package com.evmelin.android.ui.override

import android.content.Context
import android.text.format.DateUtils
import com.evmelin.android.R
import com.evmelin.api.v2.resources.User
import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * The texts of the override screen (OverrideFragment).
 */
class OverrideMessages private constructor() {

    /**
     * The confirmation of an override: who takes on-call ("You" when the taker is the signed-in
     * user), from whom when the shift has an owner other than the taker, and the override's
     * [interval]. [shiftEnd] is the overridden shift's end (not shown). Empty without a context.
     */
    fun buildConfirmationMessage(
        context: Context?,
        ownerId: String?,
        ownerName: String?,
        currentUser: User?,
        taker: User?,
        interval: Interval,
        @Suppress("UNUSED_PARAMETER") shiftEnd: DateTime?,
    ): String {
        if (context == null) return ""
        val takerName = when {
            taker == null -> context.getString(R.string.taking_on_call_name_hint)
            taker.id != null && taker.id == currentUser?.id -> context.getString(R.string.override_confirmation_you)
            else -> taker.name.orEmpty()
        }
        val start = format(context, interval.start)
        val end = format(context, interval.end)
        return if (ownerName != null && (ownerId == null || ownerId != taker?.id)) {
            context.getString(R.string.override_confirmation_from_owner, takerName, ownerName, start, end)
        } else {
            context.getString(R.string.override_confirmation, takerName, start, end)
        }
    }

    private fun format(context: Context, time: DateTime): String =
        DateUtils.formatDateTime(context, time.millis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)

    companion object {
        @JvmStatic
        val instance = OverrideMessages()
    }
}
