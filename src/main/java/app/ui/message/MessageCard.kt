/*
 * Builds a card section from a FieldState, with three parts. The header holds the field label and
 * an icon button, the body lists the loaded fields, and the footer is an optional refresh menu.
 * Each part is prepared as a composable lambda, and all are passed together to sectionWithSlots.
 * The body switches on itemsState: it shows one row per MappedField when loaded and a fixed
 * message when empty. onAction goes to the header button and onMenuAction to the refresh entry.
 */
package app.ui.message

import com.evmelin.android.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.customfield.mapping.FieldState
import app.customfield.mapping.MappedField
import app.ui.card.sectionWithSlots
import app.ui.widgets.ExpandableItems
import app.ui.widgets.MenuItems
import app.ui.widgets.TextBlock
import app.ui.widgets.showCard

@Composable
fun showMessageCard(
    fieldState: FieldState,
    onAction: () -> Unit,
    onMenuAction: () -> Unit = {}
) {
    // The same dimension gives the body its horizontal padding and the section its vertical
    // content padding.
    val padding = dimensionResource(R.dimen.padding_normal)

    // The refresh entry exists only when the state is Loaded with allLoaded set. Otherwise null is
    // passed and no menu is shown.
    val actionMenuContent = if ((fieldState.itemsState as? FieldState.Status2.Loaded)?.allLoaded == true) {
        val content: @Composable () -> Unit = {
            MenuItems.MenuItem(
                text = stringResource(R.string.refresh),
                onClick = onMenuAction
            )
        }
        content
    } else null
    
    // The title falls back to a loading string while label is null. The header button shows the
    // loading-text composable rather than an icon.
    val cardContent: @Composable () -> Unit = {
        val title = fieldState.label ?: stringResource(R.string.loading)
        val actionButton = ActionButtonContent(onAction)
        showCard(
            title = title,
            content = { actionButton.showActionButton() }
        )
    }
    
    val actionMenuPadding = PaddingValues(all = 0.dp)
    val cardModifier = Modifier.fillMaxWidth()
    val expandableItemsContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = padding),
            contentAlignment = Alignment.TopStart
        ) {
            // A state other than Loaded or Empty draws nothing inside the Box.
            when (val state = fieldState.itemsState) {
                is FieldState.Status2.Loaded -> {
                    // The cast lets each element go to valueRowContent, which takes a MappedField.
                    // It is unchecked, so it is not verified when made.
                    @Suppress("UNCHECKED_CAST")
                    ExpandableItems(
                        items = state.loadedItems as List<MappedField>,
                        itemContent = ContentHolder.valueRowContent
                    )
                }
                is FieldState.Status2.Empty -> {
                    TextBlock(
                        text = stringResource(R.string.no_updates)
                    )
                }
            }
        }
    }

    sectionWithSlots(
        modifier = cardModifier,
        header = cardContent,
        headerPadding = PaddingValues(all = 0.dp),
        footer = actionMenuContent,
        footerPadding = actionMenuPadding,
        contentPadding = PaddingValues(vertical = padding),
        viewHolder = expandableItemsContent
    )
}
