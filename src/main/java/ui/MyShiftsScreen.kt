/*
 * Draws the my-shifts screen from a MyShiftsState and reports every tap through its callbacks,
 * holding no state of its own except whether the month menu is open. MyShiftsScreen stacks a
 * WeekHeader, a row of DayCell views and, below them, a spinner, a failure text or a ShiftList. It
 * picks the spinner while loading, the failure text when the last load failed, and the list
 * otherwise. Tapping a shift selects it, and the selected shift expands in place to show its
 * details and an OverrideButton. Changes to the week, day, month or shift all go through the
 * callbacks, and the screen redraws only when a new state comes in.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.evmelin.android.R
import com.evmelin.android.ui.override.OverrideFragment
import com.evmelin.api.v2.resources.OnCall
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import viewmodel.MyShiftsState

/** How many months before and after the shown one the month menu offers. */
private const val MONTHS_AROUND = 6

/**
 * The my-shifts screen: the week's days (the selected one marked), the shifts of the selected day
 * and the week controls. The month title opens a menu of the months around the shown one.
 */
@Composable
fun MyShiftsScreen(
    state: MyShiftsState,
    onSelectDate: (LocalDate) -> Unit,
    onSelectMonth: (YearMonth) -> Unit,
    onSelectShift: (OnCall) -> Unit,
    onPreviousWeek: () -> Unit,
    onNextWeek: () -> Unit,
    onToday: () -> Unit,
) {
    // The header and the day row keep their place. Only the area below them changes with the load
    // state.
    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
        WeekHeader(state, onSelectMonth, onPreviousWeek, onNextWeek, onToday)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // A day is bold when any shift overlaps it. After a week change the state starts with
            // no shifts, so no day is bold until that week's load succeeds.
            state.days.forEach { day -> DayCell(day, day == state.selectedDate, state.shiftsOn(day).isNotEmpty(), onSelectDate) }
        }
        when {
            // Loading is checked first, so the spinner wins even if failed were also set. Failed
            // shows a text in place of the list, even though the state still holds the earlier
            // shifts.
            state.loading -> Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // This text replaces the list entirely, so none of the earlier shifts can be picked
            // while the failure shows.
            state.failed -> Text(stringResource(R.string.my_shifts_failed), modifier = Modifier.padding(16.dp))
            else -> ShiftList(state.shiftsOn(state.selectedDate), state.selectedShift, onSelectShift)
        }
    }
}

@Composable
private fun WeekHeader(
    state: MyShiftsState,
    onSelectMonth: (YearMonth) -> Unit,
    onPreviousWeek: () -> Unit,
    onNextWeek: () -> Unit,
    onToday: () -> Unit,
) {
    // Only whether the month menu is open is kept here, and it resets whenever this header leaves
    // the composition.
    var monthsShown by remember { mutableStateOf(false) }
    // The title is the month of the week's Monday. A week from Monday the 29th to Sunday the 4th
    // is titled with the Monday's month.
    val month = YearMonth(state.weekStart.year, state.weekStart.monthOfYear)
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onPreviousWeek) { Text(stringResource(R.string.my_shifts_previous_week)) }
        // The box takes all the width the three buttons leave, and the menu opens anchored to it.
        Box(modifier = Modifier.weight(1f)) {
            Text(
                month.toString("MMMM yyyy"),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { monthsShown = true }.padding(8.dp)
            )
            // The range -6..6 gives 13 entries, the shown month in the middle. Choosing one closes
            // the menu before reporting the month, and the view model then moves to the week
            // holding that month's first day.
            DropdownMenu(expanded = monthsShown, onDismissRequest = { monthsShown = false }) {
                (-MONTHS_AROUND..MONTHS_AROUND).map { month.plusMonths(it) }.forEach { choice ->
                    DropdownMenuItem(onClick = {
                        monthsShown = false
                        onSelectMonth(choice)
                    }) { Text(choice.toString("MMMM yyyy")) }
                }
            }
        }
        // The buttons read, in order, previous week, month title, today, next week.
        TextButton(onClick = onToday) { Text(stringResource(R.string.my_shifts_today)) }
        TextButton(onClick = onNextWeek) { Text(stringResource(R.string.my_shifts_next_week)) }
    }
}

@Composable
private fun DayCell(day: LocalDate, selected: Boolean, hasShifts: Boolean, onSelectDate: (LocalDate) -> Unit) {
    // These are the material (not material3) colours of the enclosing MaterialTheme.
    val colors = MaterialTheme.colors
    Column(
        modifier = Modifier
            .clickable { onSelectDate(day) }
            .background(if (selected) colors.primary else colors.surface)
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text colour follows the background, so a selected day reads on the primary colour
        // and the others on the surface colour.
        val textColor = if (selected) colors.onPrimary else colors.onSurface
        Text(day.toString("EEE"), color = textColor)
        // Weight only marks that the day has shifts. The count and times appear only in the list
        // below.
        Text(day.dayOfMonth.toString(), color = textColor, fontWeight = if (hasShifts) FontWeight.Bold else FontWeight.Normal)
    }
}

@Composable
private fun ShiftList(shifts: List<OnCall>, selected: OnCall?, onSelectShift: (OnCall) -> Unit) {
    // An empty day shows a text rather than an empty list. The caller has already filtered the
    // shifts to the selected day.
    if (shifts.isEmpty()) {
        Text(stringResource(R.string.my_shifts_none), modifier = Modifier.padding(16.dp))
        return
    }
    LazyColumn {
        // The selected shift is found by comparing each item with == and gets a tinted background.
        // Tapping any item reports it, even the one already selected.
        items(shifts) { shift ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelectShift(shift) }
                    .background(if (shift == selected) MaterialTheme.colors.secondary.copy(alpha = 0.2f) else MaterialTheme.colors.surface)
                    .padding(12.dp)
            ) {
                // The title prefers the schedule's name, then the escalation policy's, and falls
                // back to an empty string when both are missing.
                Text(shift.schedule?.summary ?: shift.escalationPolicy?.summary.orEmpty(), fontWeight = FontWeight.Bold)
                // A missing start or end is left out along with the " - " between them. A shift
                // with only a start shows just that time, and one with neither shows an empty
                // line.
                Text(listOfNotNull(shift.start?.toString("EEE d MMM HH:mm"), shift.end?.toString("EEE d MMM HH:mm")).joinToString(" - "))
                // Only the selected shift shows the policy, its level and the override button. The
                // others stay two lines tall.
                if (shift == selected) {
                    shift.escalationPolicy?.summary?.let { Text(it) }
                    shift.escalationLevel?.let { Text(stringResource(R.string.my_shifts_level, it)) }
                    OverrideButton(shift)
                }
            }
        }
    }
}

/**
 * Opens the override screen (MainActivity's R.id.override) for a shift of a schedule, so that
 * someone else takes it: the shift's schedule, its owner and its start and end.
 */
@Composable
private fun OverrideButton(shift: OnCall) {
    // Without a schedule no button is drawn, so a shift that is only an escalation policy level
    // cannot be overridden from here.
    val scheduleId = shift.schedule?.id ?: return
    // The navigation controller is looked up from the view hosting this composition when the
    // button is clicked, not while composing.
    val view = LocalView.current
    TextButton(onClick = {
        val args = OverrideFragment.newInstance(scheduleId, shift.user?.summary, shift.user?.id,
            shift.start, shift.start, shift.end).arguments
        view.findNavController().navigate(R.id.override, args)
    }) { Text(stringResource(R.string.override_title)) }
}
