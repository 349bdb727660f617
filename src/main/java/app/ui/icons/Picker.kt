/*
 * Draws a month calendar inside a Material card. CalendarPanel shows a title row with arrow
 * buttons only when the month value is enabled, then CalendarInfoBar with the weekday labels, then
 * CalendarSectionsLayout, which turns each section into a row of equal-width day cells. Each day
 * is drawn by CalendarItem, which fills a square behind the selected day, colours and bolds today,
 * and shows a dot when the day has a marker. Taps go back up through the handler as the day's date
 * plus whether it has a marker. The panel keeps no selection state, so the caller must pass the
 * new date back in to move the highlight.
 */
package app.ui.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import java.time.LocalDate
import app.R
import app.calendar.MonthView as CalendarMonth
import app.calendar.DayCell
import app.calendar.EntryList
import app.ui.semantics.backgroundColor as indicatorColor
import ui.messages.Message
import app.strings.caQMZ7

@Composable
private fun CalendarSectionsLayout(sections: List<EntryList>, handler: (LocalDate, Boolean) -> Unit, date: LocalDate?, modifier: Modifier = Modifier) {
    // SpaceEvenly only matters if the rows leave space over, since each row below takes an equal
    // share of the height.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.SpaceEvenly) {
        for (section in sections) {
            // weight(1f) gives every section row the same height, so a month with six rows has
            // shorter cells than one with five.
            Row(modifier = Modifier.fillMaxWidth().weight(1f), horizontalArrangement = Arrangement.SpaceBetween) {
                // Empty cells still take a weight-1 slot, so days stay under the right weekday
                // column when a month starts mid-week.
                for (cell in section.items) {
                    when (cell) {
                        is DayCell.Day -> {
                            // With no date passed in, no day is marked. Otherwise isOn decides
                            // which single cell gets the selected look.
                            val selected = date != null && cell.isOn(date)
                            CalendarItem(modifier = Modifier.weight(1f), day = cell, marked = selected) {
                                // The Boolean tells the caller whether the tapped day has a
                                // marker, so it can act differently on days with entries.
                                handler(cell.date, cell.marker != null)
                            }
                        }
                        is DayCell.Empty -> Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
private fun CalendarItem(modifier: Modifier = Modifier, day: DayCell.Day, marked: Boolean = false, onClick: () -> Unit) {
    // Days of a month not loaded yet, days before today and the marked day are drawn at medium
    // alpha. Only an unmarked day from today on in a loaded month gets high alpha.
    val alpha = if (day.enabled && !marked) ContentAlpha.high else ContentAlpha.medium
    val primary = MaterialTheme.colors.primary
    val onPrimary = MaterialTheme.colors.onPrimary
    val onSurface = MaterialTheme.colors.onSurface
    // The tap area fills the whole cell height. It calls onClick for every day, including those
    // drawn at medium alpha.
    Box(modifier = modifier.fillMaxHeight().clickable {
        onClick()
    }, contentAlignment = Alignment.Center) {
        if (marked) {
            // This square is drawn before the Column, so it sits behind the label and dot. Its
            // width is capped by calendar_day_max_size, and aspectRatio keeps it square.
            Box(
                modifier = Modifier
                    .widthIn(max = dimensionResource(R.dimen.calendar_day_max_size))
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(primary, RoundedCornerShape(dimensionResource(R.dimen.calendar_day_corner_radius)))
            )
        }
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Box(contentAlignment = Alignment.Center) {
                // The marked colour wins over today's colour, so a selected today shows onPrimary
                // on the filled square. Either state makes the label bold.
                Text(
                    text = day.label,
                    modifier = Modifier.alpha(alpha),
                    color = when {
                        marked -> onPrimary
                        day.today -> primary
                        else -> onSurface
                    },
                    fontSize = 16.sp,
                    fontWeight = if (!day.today && !marked) FontWeight.Normal else FontWeight.Bold,
                )
            }
            // This gap between the label and the dot row uses the hours card spacing dimension.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.hours_card_spacing)))
            if (day.marker != null) {
                // On the marked square the dot switches to onPrimary so it stays visible against
                // the primary fill. It also takes the same alpha as the label.
                val dotColor = if (marked) onPrimary else day.marker ?: primary
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.calendar_marker_size))
                        .background(dotColor.copy(alpha = alpha), CircleShape)
                        .testTag(caQMZ7.fwH5g0("jOUZ") + day.date)
                        // Exposes the dot colour to tests
                        .semantics { indicatorColor = dotColor }
                )
            } else {
                // A spacer of the dot's height keeps labels aligned in days with and without a
                // marker.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.calendar_marker_size)))
            }
        }
    }
}

@Composable
fun CalendarPanel(modifier: Modifier = Modifier, cell: CalendarMonth, handler: (LocalDate, Boolean) -> Unit = { _, _ -> }, onFirst: () -> Unit = {}, onSecond: () -> Unit = {}, date: LocalDate? = null) {
    Card(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = dimensionResource(R.dimen.hours_card_elevation),
    ) {
        val padding = dimensionResource(R.dimen.calendar_panel_padding)
        // With the header shown, its row takes the place of the top padding
        val contentPadding = if (cell.enabled) PaddingValues(start = padding, end = padding, bottom = padding) else PaddingValues(padding)
        Column(modifier = Modifier.fillMaxHeight().padding(contentPadding)) {
            if (cell.enabled) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The left arrow calls onSecond and the right arrow calls onFirst. The caller
                    // decides what each means.
                    IconButton(onClick = onSecond, modifier = Modifier.testTag(caQMZ7.fwH5g0("jOUg"))) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                    }
                    Text(
                        text = cell.titleLabel,
                        modifier = Modifier.weight(1f).padding(vertical = padding).testTag(caQMZ7.fwH5g0("jOU5")),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6,
                    )
                    IconButton(onClick = onFirst, modifier = Modifier.testTag(caQMZ7.fwH5g0("jOU0"))) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                    }
                }
            }
            // todayOffset is the index of the weekday header to highlight. If it is null, no
            // header is highlighted.
            CalendarInfoBar(cell.weekdayHeaders, cell.todayOffset)

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_00c3)))

            // weight(1f) lets the week rows fill whatever height is left under the header, labels
            // and spacer.
            CalendarSectionsLayout(cell.weeks, handler, date, modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun CalendarInfoBar(info: List<Message>, selected: Int?) {
    Column {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Each label gets a test tag made from the caQMZ7.fwH5g0 result plus its index, so
            // tests can find the nth header.
            info.forEachIndexed { index, message ->
                Text(
                    text = message.formatComposable(),
                    modifier = Modifier.weight(1f).testTag(caQMZ7.fwH5g0("jOU7") + index),
                    color = if (selected == null || index != selected) MaterialTheme.colors.onSurface else MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_00c3)))
        // The divider separates the weekday labels from the day rows below.
        Divider()
    }
}
