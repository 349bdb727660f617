package dateformat

import android.content.res.Resources
import com.evmelin.android.R
import org.joda.time.DateTime
import org.joda.time.Duration

/** The time from now to [time] in short form ("2d 3h", "3h 20m", "20m"); a past time reads as 0m. */
fun formatCompactTime(time: DateTime, resources: Resources): String {
    val minutes = Duration(DateTime.now(), time).standardMinutes.coerceAtLeast(0)
    val days = minutes / (24 * 60)
    val hours = minutes / 60 % 24
    return when {
        days > 0 -> resources.getString(R.string.oncall_widget_days_hours, days, hours)
        hours > 0 -> resources.getString(R.string.oncall_widget_hours_minutes, hours, minutes % 60)
        else -> resources.getString(R.string.oncall_widget_minutes, minutes)
    }
}

/** How long an active shift still runs (the widget puts its "in " before it). */
fun formatRelativeEnd(time: DateTime, resources: Resources): String = formatCompactTime(time, resources)

/** How long until an upcoming shift starts (the widget puts its "in " before it). */
fun formatRelativeStart(time: DateTime, resources: Resources): String = formatCompactTime(time, resources)
