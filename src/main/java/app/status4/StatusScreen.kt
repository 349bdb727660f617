/*
 * Renders a status section from a StatusItem. The section has a header card with a refresh button,
 * a menu entry, and a body chosen by the item's state. The item's text serves two purposes: when
 * it is not empty it becomes the header title and the failure detail. Every state except two maps
 * to a fixed message; failure can show that detail, and results lists card items. The callbacks
 * are handed straight to the refresh button, the menu entry and each card, and the function keeps
 * no state of its own.
 */
package app.status4

import app.R
import app.card.CardItem
import app.ui.card.sectionWithSlots
import app.ui.widgets.ExpandableItems
import app.ui.widgets.MenuItem
import app.ui.widgets.TextBlock
import app.ui.widgets.showCard
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

@Composable
fun drawStatus(
    item: StatusItem,
    onRetry: () -> Unit,
    onMenuClick: () -> Unit,
    onItemClick: (String, String) -> Unit,
    onTextClick: (String) -> Unit,
    onLabelClick: (String) -> Unit
) {
    // This spacing is the padding applied to every body message and to every listed card.
    val itemSpacing = dimensionResource(R.dimen.dimen_small)
    // Both spacers come from the same button dimension, so the space1 and space2 gaps on either
    // side of the center slot are equal.
    val btnSize = PaddingValues(dimensionResource(R.dimen.dimen_button))
    val iconSize = PaddingValues(dimensionResource(R.dimen.dimen_button))

    // A null or empty text makes the header fall back to the app title string.
    sectionWithSlots(
        modifier = Modifier.fillMaxWidth(),
        start = {
            showCard(
                title = item.text?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.app_title),
                actions = {
                    IconButton(onClick = onRetry) {
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                    }
                }
            )
        },
        space1 = btnSize,
        center = {
            MenuItem(title = when ((item.state as? ScreenState.ResultsState)?.let { it.count > 3 }) {
                // The when tests a nullable Boolean, so any non-result state gives null and falls
                // to else, as does a count of three or less. For example, a count of 5 formats
                // more_results with 5.
                true -> stringResource(R.string.more_results, (item.state as ScreenState.ResultsState).count)
                else -> stringResource(R.string.menu_item)
            }, onClick = onMenuClick)
        },
        space2 = iconSize,
        content = {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                // For failure, non-empty text is wrapped by message_prefix; null or empty text
                // shows the generic failure string.
                when (val state = item.state) {
                    is ScreenState.IdleState -> TextBlock(modifier = Modifier.padding(itemSpacing), text = stringResource(R.string.screen_idle))
                    is ScreenState.LoadingState -> TextBlock(modifier = Modifier.padding(itemSpacing), text = stringResource(R.string.screen_loading))
                    is ScreenState.CancelledState -> TextBlock(modifier = Modifier.padding(itemSpacing), text = stringResource(R.string.screen_cancelled))
                    is ScreenState.BlankState -> TextBlock(modifier = Modifier.padding(itemSpacing), text = stringResource(R.string.screen_blank))
                    is ScreenState.FailureState -> TextBlock(modifier = Modifier.padding(itemSpacing), text = item.text?.takeIf { it.isNotEmpty() }
                            ?.let { stringResource(R.string.message_prefix, it) } ?: stringResource(R.string.screen_failure))
                    // Only the first three results are listed here
                    is ScreenState.ResultsState -> ExpandableItems(items = state.items.take(3)) {
                        // The count field is not read here, so a state holding ten items still
                        // renders only three cards. The remaining items are hinted at only by the
                        // menu label.
                        CardItem(item = it, onItemClick = { itemId, itemType -> onItemClick(itemId, itemType) }, onTextClick = { onTextClick(it) }, onLabelClick = { onLabelClick(it) }, modifier = Modifier.padding(itemSpacing))
                    }
                }
            }
        }
    )
}
