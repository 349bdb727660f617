/*
 * Input state for one date: whether it is selected and its optional marker colour.
 */
package app.calendar

import java.time.LocalDate
import androidx.compose.ui.graphics.Color

data class DayState(
    val date: LocalDate,
    val selected: Boolean,
    val marker: Color?
)
