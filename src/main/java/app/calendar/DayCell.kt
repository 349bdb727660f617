/*
 * Models one calendar grid slot: either a Day carrying its date, label, flags and optional marker
 * colour, or Empty as padding outside the month.
 */
package app.calendar

import java.time.LocalDate
import androidx.compose.ui.graphics.Color

sealed class DayCell {

    data class Day(
        val date: LocalDate,
        val label: String,
        val enabled: Boolean,
        val today: Boolean,
        val selected: Boolean,
        val marker: Color?
    ) : DayCell() {
        fun isOn(date: LocalDate): Boolean {
            return this.date == date
        }
    }

    data object Empty : DayCell()
}
