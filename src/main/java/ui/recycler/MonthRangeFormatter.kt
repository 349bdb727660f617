/*
 * Supplies weekday header labels and a month-range title. getDayLabel reads the seven labels
 * cyclically from an offset; for example, index 6 without startAtFirst gives (1 + 6) % 7 = 0, the
 * first label. formatRange uses a two-value pattern when the month numbers match and a three-value
 * one otherwise, taking the year from end in both cases.
 */
package ui.recycler

import app.strings.TextDecoder
import org.joda.time.DateTime

class MonthRangeFormatter {

    private val dayLabels: Array<String> = arrayOf(
        TextDecoder.decode("j074"),
        TextDecoder.decode("j07Q"),
        TextDecoder.decode("j07T"),
        TextDecoder.decode("j07a"),
        TextDecoder.decode("j07m"),
        TextDecoder.decode("j070"),
        TextDecoder.decode("j07O")
    )

    // Labels are shifted by one position unless startAtFirst is set
    fun getDayLabel(startAtFirst: Boolean, index: Int): String =
        dayLabels[((if (startAtFirst) 0 else 1) + index) % dayLabels.size]

    fun formatRange(start: DateTime, end: DateTime) =
        if (start.monthOfYear == end.monthOfYear)
            String.format(TextDecoder.decode("j07r"),
                start.monthOfYear().asText, end.year().asText)
        else
            String.format(TextDecoder.decode("j07A"),
                start.monthOfYear().asText,
                end.monthOfYear().asText,
                end.year().asText)
}
