/*
 * Shows the entries of an integer-keyed map in a full-page horizontal or vertical pager. Each page
 * shows the second value of the TaggedPair stored under page minus startIndex. The large start
 * index leaves room for negative keys on earlier pages. One effect scrolls to the entry whose
 * first value equals key whenever key changes. Another effect watches the current page and reports
 * that page's first value through onItemSelected.
 */
package app.ui.widgets

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier

@Composable
fun renderScrollingList(
    modifier: Modifier = Modifier,
    state: FlaggedMap,
    key: Any?,
    orientation: Orientation = Orientation.Horizontal,
    itemCount: Int = Int.MAX_VALUE,
    startIndex: Int = 1073741823,
    onItemSelected: ((Any) -> Unit)? = null,
    itemContent: @Composable (Any) -> Unit
) {
    // The page count is itemCount; pages with no TaggedPair under their offset show nothing.
    val pagerState = rememberPagerState(initialPage = startIndex) { itemCount }

    // Moves to the page of the item whose value equals the key, or to the start page
    LaunchedEffect(key) {
        // If no entry matches, or the matching entry's map key is not an Int, the offset is 0 and
        // the pager goes to startIndex; a match under map key 3 with the default start gives page
        // 1073741826.
        val itemIndexForKey = state.values.entries.firstOrNull { (_, item) ->
            (item as? FlaggedMap.TaggedPair)?.first == key
        }?.key as? Int ?: 0
        val index = startIndex + itemIndexForKey

        if (pagerState.currentPage != index) {
            pagerState.scrollToPage(index)
        }
    }

    // Reports the value of the item on each newly current page
    LaunchedEffect(pagerState, state.values) {
        // snapshotFlow emits only when currentPage changes, and this effect restarts whenever the
        // map changes.
        snapshotFlow {
            pagerState.currentPage
        }
            .collect { page ->
                (state.values[indexDifference(page, startIndex)] as? FlaggedMap.TaggedPair)
                    ?.first
                    ?.let {
                        onItemSelected?.invoke(it)
                    }
            }
    }

    // The two branches differ only in the pager type; user scrolling follows state.enabled.
    if (orientation == Orientation.Horizontal) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            pageSize = PageSize.Fill,
            userScrollEnabled = state.enabled
        ) { page ->
            (state.values[page - startIndex] as? FlaggedMap.TaggedPair)
                ?.second
                ?.let {
                    itemContent(it)
                }
        }
    } else {
        VerticalPager(
            state = pagerState,
            modifier = modifier,
            pageSize = PageSize.Fill,
            userScrollEnabled = state.enabled
        ) { page ->
            (state.values[page - startIndex] as? FlaggedMap.TaggedPair)
                ?.second
                ?.let {
                    itemContent(it)
                }
        }
    }
}

/**
 * Turns a page number back into its map key; page 1073741820 with the default start gives -3.
 */
private fun indexDifference(itemIndexForKey: Int, number: Int) = itemIndexForKey - number
