/*
 * Builds a search bar on a surface with rounded top corners: a header with a search icon and an
 * optional centered title, a slot for caller actions, and an optional action item at the bottom.
 * The bottom item measures itself and writes its height into state held by searchBar. That state
 * sizes a spacer in the actions area, so the area keeps at least that much room. The first
 * composition runs with a zero height, and the measured value takes effect on the recomposition
 * its write triggers.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.R
import app.ui.menu.ActionItem
import app.ui.menu.ActionItemContent
import app.strings.caQMZ7

object SearchField {
    @Composable
    private fun searchBarContent(
        modifier: Modifier,
        onHeight: (Dp) -> Unit,
        label: String,
        onClick: () -> Unit,
    ) {
        // Density is captured because onSizeChanged reports pixels. At density 3, a 168px item is
        // reported as 56dp.
        val d = LocalDensity.current

        // Reports the measured height of the action item in Dp
        ActionContainer(
            modifier.onSizeChanged { size -> onHeight(with(d) { size.height.toDp() }) }
        ) {
            ActionItemContent(
                item = ActionItem(
                    label = label,
                    onClick = onClick
                )
            )
        }
    }


    @Composable
    fun searchBar(
        text: String? = null,
        onTextChange: BarAction? = null,
        onClear: (() -> Unit)? = null,
        enabled: Boolean = false,
        actions: @Composable () -> Unit,
    ) {
        val cornerRadius = dimensionResource(R.dimen.spacing_0054)
        // Starts at zero and is changed only by the size callback passed to searchBarContent. When
        // onTextChange is null, it stays zero.
        var actionHeight by remember { mutableStateOf(0.dp) }
        // The interop connection forwards nested scroll from this column to an enclosing Android
        // View hierarchy.
        Column(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.spacing_00ba))
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Modifier order matters here. The start padding lies outside the clickable area,
                // while the size and inner padding lie inside it, so the tap target is larger than
                // the drawn icon. A tap calls onClear, or does nothing when onClear is null.
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag(caQMZ7.fwH5g0("jJ4jt"))
                        .padding(start = dimensionResource(R.dimen.spacing_00b8))
                        .clickable { onClear?.invoke() }
                        .size(dimensionResource(R.dimen.spacing_00cc))
                        .padding(dimensionResource(R.dimen.spacing_0075)),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                )
                // When text is null, the header holds only the icon at its start.
                text?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
            // With enabled true, this box is forced to fill its weighted share of the column. With
            // false, it may be smaller than that share.
            Box(
                modifier = Modifier.weight(1f, enabled),
                contentAlignment = Alignment.Center,
            ) {
                // The spacer height takes the larger of the measured item height and the
                // dimension. For example, an item measured at 56dp gives a 56dp spacer unless the
                // dimension is larger.
                actions()
                // Reserves room for the measured action item
                Spacer(Modifier.height(max(actionHeight, dimensionResource(R.dimen.spacing_00b8))))
            }
            // The bottom item is shown only when an action is given. It takes its label from the
            // action's title and its callback from the action's onClick, and each height it
            // reports updates actionHeight.
            onTextChange?.let { action ->
                searchBarContent(Modifier, { actionHeight = it }, action.title, action.onClick)
            }
        }
    }
}
