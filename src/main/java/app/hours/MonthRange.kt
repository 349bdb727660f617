/*
 * Pairs a start and end YearMonth with value equality, and can narrow itself against another
 * range.
 */
package app.hours

import app.strings.TextDecoder.S
import java.time.YearMonth

class MonthRange(val start: YearMonth, val end: YearMonth) {
    /**
     * Takes the later start and the earlier end; for example, Jan–Jun with Mar–Sep gives Mar–Jun.
     * A null argument gives the same bounds, and disjoint ranges give a start after the end.
     */
    fun intersect(other: MonthRange?) =
        MonthRange(
            other?.let { maxOf(it.start, start) } ?: start,
            other?.let { minOf(it.end, end) } ?: end
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthRange) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString() = S("jtBc") + start + S("jtBq") + end + S("jtBZ")
}
