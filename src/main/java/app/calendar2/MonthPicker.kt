package app.calendar2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R
import app.booking.BookingState
import app.booking.CalendarQuery
import app.hours.DateWindow
import app.ui.icons.CalendarPanel as drawPanel
import app.ui.widgets.ColoredBox
import app.ui.widgets.MonthCalendar
import calendar.ui.renderContent
import java.time.LocalDate
import java.time.YearMonth

// The on-call calendar screen's content (OnCallsFragment): the month calendar over the selected
// days' entries, with a loading overlay. Written here in its source form; the file held the
// compiled form of the same composable (composer, change flags and defaults mask spelled out).
@Composable
fun MonthPickerContent(
    query: CalendarQuery,
    items: List<BookingState.DateChosen> = emptyList(),
    dayHandler: (LocalDate, Boolean) -> Unit,
    onMonthChanged: (YearMonth) -> Unit = ::checkMonth,
    onFirstAction: () -> Unit = ::emptyActionOne,
    onSecondAction: () -> Unit = ::emptyActionTwo,
    itemAction: ((DateWindow, LocalDate) -> Unit)? = null,
    onContentAction: (() -> Unit)? = null,
    firstCallback: ((LocalDate) -> Unit)? = null,
    secondCallback: ((LocalDate) -> Unit)? = null,
    thirdCallback: ((LocalDate) -> Unit)? = null,
    fourthCallback: ((BookingState.DateChosen) -> Unit)? = null,
) {
    // Defaults are an empty list for items, no-op lambdas for onMonthChanged, onFirstAction
    // and onSecondAction, and null for itemAction and every remaining callback.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        Column(Modifier.fillMaxSize()) {
            // The calendar pages through the loaded months (query.source); each page is a month
            // panel whose arrows call onFirstAction (next) and onSecondAction (previous), and whose
            // days call dayHandler with the day and whether it has entries.
            MonthCalendar(
                Modifier.fillMaxWidth().aspectRatio(1.1f),
                query.source,
                query.month,
                null,
                query.limit,
                query.offset,
                onMonthChanged,
            ) { day ->
                drawPanel(
                    Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_0074)),
                    day,
                    dayHandler,
                    onFirstAction,
                    onSecondAction,
                    query.date,
                )
            }
            // The days' entries; items are the pending date selections the list scrolls to.
            renderContent(
                query.filter,
                months = items,
                onSelect = itemAction,
                onClick = onContentAction,
                onDate = firstCallback,
                onHeader = secondCallback,
                onCell = thirdCallback,
                onMonth = fourthCallback,
            )
        }
        // ColoredBox is emitted only while the calendar scrolls back to today (query.enabled), and
        // always after the calendar and renderContent.
        if (query.enabled) ColoredBox()
    }
}

// Default no-op handlers used when the caller leaves them out.
private fun checkMonth(month: YearMonth) {
}

private fun emptyActionOne() {
}

private fun emptyActionTwo() {
}
