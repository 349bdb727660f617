/*
 * Renders a PageList as one scrolling column, choosing a row composable by item type and passing
 * the item's id to the matching callback. Both callbacks default to null; when one is missing,
 * that kind of tap or toggle does nothing. Modifier order sets what scrolls: the background stays
 * on the viewport, while the padding scrolls with the rows.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R
import app.pages4.PageList
import app.pages4.ScheduleState.LoadedFlagState
import app.pages4.ScheduleState.LoadedState
import androidx.compose.material3.HorizontalDivider

/**
 * An ordered, vertical list of items.
 */
@Composable
fun ItemList(
        page: PageList,
        onToggle: ((String, Boolean) -> Unit)? = null,
        onClick: ((String) -> Unit)? = null,
) {
    val v = Modifier.fillMaxWidth()
    val w = MaterialTheme.colors.background
    // Because background comes before verticalScroll, it fills the visible viewport and not only
    // the content.
    val u1 = v.background(w).verticalScroll(rememberScrollState())
    // This padding sits inside the scrolled content, so it scrolls away with the first and last
    // rows.
    val u2 = u1.padding(dimensionResource(R.dimen.spacing_00b8))
    Box(u2) {
        Surface(color = MaterialTheme.colors.surface) {
            Column {
                for ((index, item) in page.items.withIndex()) {
                    // The flag check comes first. An item of neither type draws no row but can
                    // still be followed by a divider.
                    when (item) {
                        is LoadedFlagState -> ToggleRow(item, onCheckedChange = { onToggle?.invoke(item.item.id, it) })
                        is LoadedState -> ActionItem(item, onClick = { onClick?.invoke(item.item.id) })
                    }

                    // Dividers appear only between items. For three items, indices 0 and 1 get
                    // one, so two are drawn; an empty list draws none.
                    val gap = index < page.items.size - 1
                    if(gap)
                        HorizontalDivider()
                }
            }
        }
    }
}
