package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.calendar.MonthView
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * A calendar that pages horizontally through months, one [content] page a month. [state] holds the
 * loaded months (app.calendar.MonthItemMapper: keys are month offsets from a base month, values
 * [FlaggedMap.TaggedPair]s of the month and its [MonthView]); page [initialPage] of [pageCount] is
 * the base month. The calendar turns to [month] when it changes, and reports the month of a page
 * that the user swiped to through [onMonthChanged]. A month not loaded yet shows an empty page.
 */
@Composable
fun MonthCalendar(
    modifier: Modifier = Modifier,
    state: FlaggedMap,
    month: YearMonth,
    header: (@Composable () -> Unit)? = null,
    pageCount: Int,
    initialPage: Int,
    onMonthChanged: (YearMonth) -> Unit = {},
    content: @Composable (MonthView) -> Unit,
) {
    // The base month is the month at offset 0: any loaded entry tells it; before the first load
    // the shown month stands in.
    val base = state.values.entries.firstOrNull()?.let { (key, value) ->
        ((value as FlaggedMap.TaggedPair).first as YearMonth).minusMonths((key as Int).toLong())
    } ?: month
    val pagerState = rememberPagerState(initialPage) { pageCount }
    val shownMonth by rememberUpdatedState(month)
    val onSwiped by rememberUpdatedState(onMonthChanged)
    val currentBase by rememberUpdatedState(base)
    val target = initialPage + ChronoUnit.MONTHS.between(base, month).toInt()
    LaunchedEffect(target) {
        if (pagerState.currentPage != target) pagerState.animateScrollToPage(target)
    }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            val shown = currentBase.plusMonths((page - initialPage).toLong())
            if (shown != shownMonth) onSwiped(shown)
        }
    }
    Column(modifier) {
        header?.invoke()
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val view = (state.values[page - initialPage] as FlaggedMap.TaggedPair?)?.second as MonthView?
            if (view != null) content(view) else Box(Modifier.fillMaxSize())
        }
    }
}
