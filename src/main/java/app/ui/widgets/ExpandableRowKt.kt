/*
 * Shows the first maxVisibleItems entries of a list with dividers between them, plus a button that
 * reveals the rest. One remembered flag drives both how many items the loop renders and whether
 * the button appears, and the button is overlaid on the column's bottom-end corner inside a Box.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import app.R
import app.strings.caQMZ7
import kotlin.math.min
import androidx.compose.material3.HorizontalDivider

@Composable
fun <T> ExpandableItems(
    modifier: Modifier = Modifier,
    testTag: String = caQMZ7.fwH5g0("jJ4hM"),
    maxVisibleItems: Int = 3,
    items: List<T>,
    itemContent: @Composable (T) -> Unit
) {
    // Held with remember, so the expanded choice lasts only while this call stays in composition
    // and starts collapsed again when it re-enters.
    var expanded by remember { mutableStateOf(false) }
    // With 5 items and the default 3, the button shows while collapsed. Once expanded it is false,
    // so the button is removed and the list stays fully shown.
    val showToggle = !expanded && items.size > maxVisibleItems
    // For 5 items and a limit of 3 this gives 3 collapsed and 5 expanded. An empty list gives 0,
    // so nothing is drawn and no button appears.
    val visibleCount = if (expanded) items.size else min(items.size, maxVisibleItems)

    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(testTag),
        ) {
            for (index in 0 until visibleCount) {
                itemContent(items[index])
                // Divider between items, not after the last visible one
                if (index < visibleCount - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.spacing_0075),
                            bottom = dimensionResource(R.dimen.spacing_0071),
                        )
                    )
                }
            }
        }
        // Aligned inside the Box rather than placed in the Column, so the button sits over the
        // last visible item instead of adding a row below it.
        if (showToggle) {
            ExpandButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                onClick = { expanded = !expanded }
            )
        }
    }
}
