package ui.recycler

import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.Space
import app.progress.Timestamp
import io.reactivex.subjects.Subject
import org.joda.time.DateTime

/**
 * One month of the calendar list: a seven-column grid with a DayCellView per day, the first day
 * placed under its weekday (Monday first). MonthListAdapter fills it: reset(), setDay() for each
 * day, commit() to build the cells, refresh() to redraw. Every cell shares the adapter's click
 * subject.
 */
class MonthView(
    parent: ViewGroup,
    private val clickSubject: Subject<DateTime>
) : GridLayout(parent.context) {

    private val days = sortedMapOf<Int, Timestamp>()

    init {
        columnCount = DAYS_PER_WEEK
    }

    /** Forgets the days and cells of the month shown before. */
    fun reset() {
        days.clear()
        removeAllViews()
    }

    /** Records the day at the given position of the month. */
    fun setDay(index: Int, day: Timestamp) {
        days[index] = day
    }

    /** Builds the cells of the recorded days, in order, the first one under its weekday. */
    fun commit() {
        removeAllViews()
        val first = days.values.firstOrNull() ?: return
        repeat(first.timestamp.dayOfWeek - 1) { addView(Space(context)) }
        for (day in days.values) {
            addView(DayCellView(context, null, clickSubject, day.timestamp))
        }
    }

    /** Lays the grid out and draws it again. */
    fun refresh() {
        requestLayout()
        invalidate()
    }

    private companion object {
        const val DAYS_PER_WEEK = 7
    }
}
