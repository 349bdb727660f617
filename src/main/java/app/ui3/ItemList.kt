package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.m_2
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s_2
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.pages4.PageList
import app.pages4.ScheduleState.LoadedFlagState
import app.pages4.ScheduleState.LoadedState
import app.ui.widgets.ListDivider

/**
 * An ordered, vertical list of items.
 */
@Composable
fun ItemList(
        page: PageList,
        onToggle: ((String, Boolean) -> Unit)? = null,
        onClick: ((String) -> Unit)? = null,
) {
    val v = s_2.f(Modifier, 0.0f, 1, null)
    val w = MaterialTheme.colors.c()
    val u1 = m_2.d(v.background(w), rememberScrollState(), false, null, false, 14, null)
    val u2 = u1.padding(dimensionResource(2131165368))
    Box(u2) {
        Surface(color = MaterialTheme.colors.n()) {
            Column {
                for ((index, item) in page.items.withIndex()) {
                    // The first matching branch wins, and any item of neither type renders nothing
                    // but still gets a divider.
                    when (item) {
                        is LoadedFlagState -> ToggleRow(item, onToggle = { onToggle?.invoke(item.id, it) })
                        is LoadedState -> ActionItem(item, onClick = { onClick?.invoke(item.id) })
                    }

                    // Dividers go only between items. For example, 3 items get 2 dividers, and a
                    // single item or an empty list gets none.
                    val gap = index < page.items.size - 1
                    if(gap)
                        ListDivider()
                }
            }
        }
    }
}
