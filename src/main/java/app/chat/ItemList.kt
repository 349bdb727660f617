/*
 * Draws a vertically scrolling list of the items in a SelectionState, one clickable row per item,
 * with a check icon after each selected item. A tap reports the item's position to onItemClick and
 * changes no state here, so the caller has to update the SelectionState to move the check mark.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.ui.semantics.drawableId
import com.evmelin.android.R
import app.editor.SelectionState

@Composable
fun ItemListContent(state: SelectionState, onItemClick: (Int) -> Unit) {
    Surface {
        // Every item is composed in a plain scrolled Column, not a lazy list, so long lists
        // compose all rows at once.
        Column(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.activity_horizontal_margin))
                .verticalScroll(rememberScrollState())
        ) {
            // The index passed to onItemClick is the position in state.items; for example, tapping
            // the third row reports 2. The caller must resolve it against the same list.
            state.items.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .clickable { onItemClick(index) }
                        .fillMaxWidth()
                        .heightIn(min = dimensionResource(R.dimen.action_button_width))
                        .padding(
                            dimensionResource(R.dimen.activity_vertical_margin),
                            dimensionResource(R.dimen.form_item_padding)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the name take all the width the icon does not use, which
                    // pushes the check mark to the row's end.
                    Text(text = item.name, modifier = Modifier.weight(1.0f), style = MaterialTheme.typography.body2)
                    // Selected items get a trailing check mark
                    if (item.isSelected) {
                        // Positional padding arguments above are horizontal then vertical; the
                        // icon itself only adds start padding to separate it from the name.
                        Icon(
                            painter = painterResource(R.drawable.check),
                            contentDescription = stringResource(R.string.selected),
                            modifier = Modifier
                                .semantics { drawableId(R.drawable.check) }
                                .padding(start = dimensionResource(R.dimen.activity_horizontal_margin)),
                            tint = MaterialTheme.colors.primary
                        )
                    }
                }
            }
        }
    }
}
