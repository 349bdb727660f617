/*
 * Implements DateRangeFormatter by passing the held Context and both dates to
 * IncidentTextFormatter, and reads the start and end labels from string resources.
 */
package app.util

import android.content.Context
import com.evmelin.android.R
import org.joda.time.DateTime

class DateRangeFormatterImpl(
    private val context: Context
) : DateRangeFormatter {
    override fun formatRange(startDate: DateTime, endDate: DateTime): String {
        return IncidentTextFormatter.formatDateTimeRange(context, startDate, endDate)
    }

    /**
     * This uses formatDateRange, while formatRange uses formatDateTimeRange.
     */
    override fun formatDuration(startDate: DateTime, endDate: DateTime): String {
        return IncidentTextFormatter.formatDateRange(context, startDate, endDate)
    }

    override fun getStartLabel(): String = context.getString(R.string.date_start_label)

    override fun getEndLabel(): String = context.getString(R.string.date_end_label)
}
