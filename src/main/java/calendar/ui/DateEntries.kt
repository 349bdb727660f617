/*
 * Shows a calendar state as an error card with a retry button, a loading spinner, or a scrolling
 * list of days. For a list of days, each day adds two list items: a sticky date header at an even
 * index and its entries at the next odd index. renderContent sets up three effects on the shared
 * list state. One scrolls to the first requested day and reports that request through onMonth. The
 * other two map visible item indices back to days (index / 2) and report them through onHeader and
 * onCell. renderEntries shows a day's cells a page at a time, and the page count lives in
 * remembered int state.
 */
package calendar.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import app.R
import app.hours.CalendarState as CalendarUiState
import app.hours.DateWindow
import app.booking.BookingState as CalendarCommand
import java.time.LocalDate
import kotlin.math.abs
import text.encoding.StringDecoder
import buttons.AppTextButton as ActionButton
import buttons.TextButtonState as ButtonModel
import androidx.compose.material3.HorizontalDivider
import ui.message.MessageCard
import app.ui.semantics.textColor
import styles.TextButtonStyle as ButtonStyle

// Entries of one day, shown in pages of visibleCount with a "show more" button for the rest.
@Composable
private fun renderEntries(
    month: CalendarUiState.MonthRow,
    visibleCount: Int,
    onSelect: ((DateWindow, LocalDate) -> Unit)?,
    onDate: ((LocalDate) -> Unit)?
) {
    // remember has no key, so this state keeps the first visibleCount it received, and a later
    // change to the parameter does not reset it. Each entries item keeps its own count while it
    // stays composed.
    val visible = remember { mutableIntStateOf(visibleCount) }
    // Example with 25 cells and a page of 10: the first 10 cells show and hidden is 15. After one
    // click, 20 show and hidden is 5. After a second click the count is 30, all 25 cells show, and
    // hidden is -5.
    val items = if (month.cells.size <= getVisibleCount(visible)) month.cells else month.cells.take(getVisibleCount(visible))
    val hidden = month.cells.size - getVisibleCount(visible)
    Column {
        for (cell in items) {
            Box(Modifier.padding(dimensionResource(R.dimen.spacing_0074))) {
                // Every cell here must be a ContentCell, or the cast throws. The AlertIcon retry
                // button passes this day's header date to onDate, and the other message kinds have
                // no action.
                when (val content = (cell as CalendarUiState.Cell.ContentCell).content) {
                    is CalendarUiState.Icon.DrawableIcon -> SectionCard(
                        item = content.drawable,
                        onClick = { notifySelected(onSelect, cell, month) }
                    )
                    is CalendarUiState.Icon.AlertIcon -> MessageCard(
                        text = content.resource.formatComposable(),
                        action = {
                            ActionButton(
                                ButtonModel(
                                    text = stringResource(R.string.calendar_retry),
                                    enabled = true,
                                    style = ButtonStyle.Default,
                                    onClick = { onDate?.invoke(month.header.date) }
                                )
                            )
                        }
                    )
                    is CalendarUiState.Icon.ResourceIcon -> MessageCard(
                        text = content.resource.formatComposable()
                    )
                    is CalendarUiState.Icon.HintIcon -> MessageCard(
                        text = content.resource.formatComposable()
                    )
                }
            }
        }
        // hidden goes negative once the count passes the number of cells, so the button only
        // appears while cells are actually held back.
        if (hidden > 0) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                ActionButton(
                    ButtonModel(
                        text = stringResource(R.string.calendar_show_more, hidden),
                        enabled = true,
                        style = ButtonStyle.Default,
                        onClick = { showMore(visibleCount, visible) }
                    )
                )
            }
        }
    }
}

/**
 * This is only reached from the DrawableIcon branch, which is why the double cast holds. It sends
 * the drawable's source window together with the day's date.
 */
private fun notifySelected(
    onSelect: ((DateWindow, LocalDate) -> Unit)?,
    item: CalendarUiState.Cell,
    month: CalendarUiState.MonthRow
) {
    onSelect?.invoke(((item as CalendarUiState.Cell.ContentCell).content as CalendarUiState.Icon.DrawableIcon).drawable.source, month.header.date)
}

/**
 * Each click adds the original page size rather than a fixed step. With a page of 10, the count
 * goes 10, 20, 30.
 */
private fun showMore(amount: Int, state: MutableIntState) {
    setVisibleCount(state, getVisibleCount(state) + amount)
}

/**
 * These wrappers are the only places that read or write the page count.
 */
private fun getVisibleCount(state: MutableIntState): Int = state.intValue

private fun setVisibleCount(state: MutableIntState, value: Int) {
    state.intValue = value
}

@Composable
private fun renderDateItem(
    date: CalendarUiState.Cell.DateCell
) {
    Column {
        // Today's header is drawn in the primary color and bold type. Every other day uses
        // onSurface and normal weight.
        val color = if (date.today) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
        val fontWeight = if (date.today) FontWeight.Bold else FontWeight.Normal
        val label = date.label
        // The test tag joins a decoded prefix with the date. The same color is also written into
        // the textColor semantics property, so the highlight can be checked from semantics.
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(top = dimensionResource(R.dimen.hours_card_padding), bottom = dimensionResource(R.dimen.spacing_00c3))
                .padding(horizontal = dimensionResource(R.dimen.spacing_0074))
                .testTag(StringDecoder.decode("jt8u") + date.date)
                .semantics { applyTextColor(color, this) },
            color = color,
            fontWeight = fontWeight,
            style = MaterialTheme.typography.titleMedium
        )
        // The divider sits below the label inside the same sticky header, so it stays pinned with
        // the header.
        HorizontalDivider()
    }
}

/**
 * This sets the custom textColor semantics property on the receiver passed in from the semantics
 * block.
 */
private fun applyTextColor(color: Color, v: SemanticsPropertyReceiver) {
    v.textColor = color
}

@Composable
fun renderContent(
    content: CalendarUiState,
    visibleCount: Int = 10,
    months: List<CalendarCommand.DateChosen> = emptyList(),
    onSelect: ((DateWindow, LocalDate) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onDate: ((LocalDate) -> Unit)? = null,
    onHeader: ((LocalDate) -> Unit)? = null,
    onCell: ((LocalDate) -> Unit)? = null,
    onMonth: ((CalendarCommand.DateChosen) -> Unit)? = null
) {
    // ErrorMessage retries through onClick, Empty is treated as loading, and Months builds the
    // list.
    when (content) {
        is CalendarUiState.ErrorMessage -> MessageCard(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_0074)),
            text = content.message.formatComposable(),
            action = {
                ActionButton(
                    ButtonModel(
                        text = stringResource(R.string.calendar_retry),
                        enabled = true,
                        style = ButtonStyle.Default,
                        onClick = { onClick?.invoke() }
                    )
                )
            }
        )
        is CalendarUiState.Empty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.testTag(StringDecoder.decode("jt81")))
        }
        is CalendarUiState.Months -> {
            val listState = rememberLazyListState()
            // Each day takes two list items (header and entries), so a day's index is doubled.
            LaunchedEffect(months) {
                // Only the first pending request is handled. The effect restarts whenever the
                // months argument changes.
                val request = months.firstOrNull() ?: return@LaunchedEffect
                // If the date is missing, indexOfFirst gives -1, which doubles to -2, so no scroll
                // happens. If the day is at position 3, the target is its header at item 6.
                val index = content.months.indexOfFirst { it.header.date == request.date } * 2
                if (index >= 0) {
                    // Jumps of more than 10 items snap straight there, and shorter ones animate.
                    // For example, going from item 2 to item 30 is a distance of 28, so it snaps.
                    if (abs(index - listState.firstVisibleItemIndex) > 10) {
                        listState.scrollToItem(index)
                    } else {
                        listState.animateScrollToItem(index)
                    }
                }
                // This runs whether or not the date was found, so every request is reported back
                // once its scroll has been tried.
                onMonth?.invoke(request)
            }
            // Keyed on content.months so the collector restarts with the new list and never maps
            // indices against stale days.
            LaunchedEffect(listState, content.months) {
                snapshotFlow {
                    // Integer division maps both the header (even index) and the entries item (odd
                    // index) to the same day, so item 7 gives day 3. snapshotFlow emits only when
                    // the date changes, so scrolling within a day does not call onHeader again.
                    listState.layoutInfo.visibleItemsInfo.firstOrNull()?.let { item ->
                        content.months.getOrNull(item.index / 2)?.header?.date
                    }
                }.collect { date ->
                    if (date != null) {
                        onHeader?.invoke(date)
                    }
                }
            }
            LaunchedEffect(listState, content.months) {
                snapshotFlow {
                    // This counts only when the bottom visible item is a header at an even index.
                    // If an entries item is at the bottom, the result is null and nothing is
                    // reported.
                    listState.layoutInfo.visibleItemsInfo.lastOrNull()
                        ?.takeIf { it.index % 2 == 0 }
                        ?.let { item -> content.months.getOrNull(item.index / 2)?.header?.date }
                }.collect { date ->
                    if (date != null) {
                        onCell?.invoke(date)
                    }
                }
            }
            // weight(1f) lets the list fill the column's remaining height.
            Column(Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = listState
                ) {
                    addEntryItems(content, visibleCount, onSelect, onDate, this)
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun addEntryItems(
    content: CalendarUiState,
    visibleCount: Int,
    onSelect: ((DateWindow, LocalDate) -> Unit)?,
    onDate: ((LocalDate) -> Unit)?,
    scope: LazyListScope
) {
    // The cast is safe only because this is called from the Months branch alone. List order
    // follows content.months, which keeps the index / 2 mapping in the effects correct.
    for (month in (content as CalendarUiState.Months).months) {
        val date = month.header.date
        // The header and entries keys use different prefixes with the same date. This keeps each
        // key unique within a day, but two days with the same date would give duplicate keys,
        // which LazyColumn does not accept.
        scope.stickyHeader(key = StringDecoder.decode("jt8C") + date) {
            renderDateItem(month.header)
        }
        val date1 = month.header.date
        scope.item(key = StringDecoder.decode("jt8o") + date1) {
            renderEntries(month, visibleCount, onSelect, onDate)
        }
    }
}
