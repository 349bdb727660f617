/*
 * Draws a drag-to-reorder list of rows and labels. Only rows are reorderable items: each may show
 * a check or cancel icon, and tapping that icon reports the row's value. Labels are plain,
 * non-draggable entries. A finished move reports only the from and to indices. The list itself is
 * never changed here, so the caller must pass in a reordered list for the new order to appear.
 */
package app.reorder

import com.evmelin.android.R

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.mapping.ListItem
import app.strings.TextDecoder
import androidx.compose.material3.HorizontalDivider
import app.ui.widgets.LinkRow
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

@Composable
fun ListPicker(
    items: List<ListItem>,
    onAcceptText: (String) -> Unit = {},
    onIntChange: (Int, Int)->Unit = { _, _ ->}
) {
    // onMove forwards only the two indices. For example, dragging the third entry to the second
    // slot calls onIntChange(2, 1).
    val state = rememberReorderableLazyListState(
        onMove = { from, to -> onIntChange(from.index, to.index)},
        // nothing may be dragged over the first item
        canDragOver = { target, _ -> target.index > 0 })

    // The column uses the reorder state's own list state, which ties drag tracking to this
    // column's scroll position.
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .reorderable(state)
        .testTag(TextDecoder.decode("jZIq"))
        .fillMaxSize(),
        state = state.listState,
        content = {
            buildItems(items, state, onAcceptText, this)
        })
}

@OptIn(ExperimentalFoundationApi::class)
private fun buildItems(
    items: List<ListItem>,
    state: ReorderableLazyListState,
    onAcceptText: (String) -> Unit,
    lc: LazyListScope
) {
    // Each item's value is both the lazy key and the reorder key, so values must be unique, as
    // Compose rejects duplicate keys. Because contentType is always null, rows and labels share
    // one content type.
    lc.items(
        count = items.size,
        key = { items.get(it).value },
        contentType = { null }
    ) {
        when (val item = items[it]) {
            is ListItem.Row -> {
                // Wrapped with the same key as the lazy item, so the dragged entry can be matched
                // to its slot.
                ReorderableItem(state, item.value) {
                    Column {
                        // The icon appears only when kind is not NONE: ON shows a check, and any
                        // other kind shows a cancel icon.
                        LinkRow(item.source.format(LocalContext.current), state, leadingIcon = {
                            if (item.kind != ListItem.Row.Kind.NONE) {
                                val kind = item.kind
                                val icon = if (kind == ListItem.Row.Kind.ON) {
                                    R.drawable.ic_check
                                } else {
                                    R.drawable.ic_cancel
                                }
                                Image(
                                    painter = painterResource(
                                        id = icon
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .testTag(kind.toString())
                                        .size(dimensionResource(id = R.dimen.spacing_00cc))
                                        .clickable(onClick = {
                                            onAcceptText(item.value)
                                        }))
                            }
                        })
                        HorizontalDivider()
                    }
                }
            }
            is ListItem.Label -> {
                // Labels get no reorder state, so they can't be dragged, but animateItem still
                // moves them smoothly when rows around them shift.
                Column(modifier = Modifier.animateItem()) {
                    LinkRow(item.source.format(LocalContext.current))
                    HorizontalDivider()
                }
            }
        }
    }
}
