/*
 * Keeps the windows covering a day, with both ends inclusive and null bounds left open, then
 * orders them with HoursComparator's compareForDate.
 */
package app.hours

import java.time.LocalDate

class EventFilter(private val comparator: HoursComparator) {
    fun filterAndSort(list: List<DateWindow>, date: LocalDate): List<DateWindow> {
        return list
            .filter{
                (it.origin == null || !date.isBefore(it.origin!!.toLocalDate()))
                    && (it.date == null || !date.isAfter(it.date))
            }
            .sortedWith { i1, i2 -> comparator.compareForDate(i1, i2, date) }
    }
}
