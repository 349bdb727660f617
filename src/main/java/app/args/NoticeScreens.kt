/*
 * Renders a Compose screen driven by a State value: Idle draws nothing, Error draws a centered
 * header with the error text, and Content draws a lazy list of Settings2 rows. When the content is
 * the Selected subtype, a confirmation dialog for the selected item is drawn along with the list.
 * Confirming it calls onItemAction and dismissing it calls onDismiss. Each row builds its label
 * through notice, which picks one of two SectionConfig layouts and passes it to renderLabel.
 */
package app.args

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.dialog.ShowMessageDialog
import app.dialog.drawableId
import app.settings.Settings2
import app.viewmodel.State
import app.ui.card.SectionHeader
import app.ui.card.SelectableSurfaces
import app.ui.widgets.SectionConfig
import app.ui.widgets.renderLabel

object NoticeScreens {
    @Composable
    fun contentScreen(
        state: State,
        onAction: (Settings2) -> Unit = ::ignoreAction,
        onItemAction: (Settings2) -> Unit = ::ignoreItem,
        onDismiss: () -> Unit = ::noOpAction
    ) {
        // The scaffold's inner padding is discarded, so all spacing comes from the Box padding or
        // the LazyColumn contentPadding below.
        Scaffold(scaffoldState = rememberScaffoldState()) { _ ->
            when (state) {
                is State.Idle -> Unit

                is State.Error -> {
                    Box(
                        modifier = Modifier.padding(dimensionResource(2131165300)),
                        contentAlignment = Alignment.Center
                    ) {
                        SectionHeader(text = state.error.asString())
                    }
                }

                is State.Content -> {
                    // The Selected check does not return early, so the list is still drawn beneath
                    // the dialog while an item is selected.
                    if (state is State.Content.Selected) {
                        promptDialog(
                            item = state.selected,
                            onAction = onItemAction,
                            onDismiss = onDismiss
                        )
                    }
                    // One dimension sets both the vertical and horizontal list padding, and a
                    // second one sets the gap between rows.
                    LazyColumn(
                        contentPadding = PaddingValues(
                            vertical = dimensionResource(2131165300),
                            horizontal = dimensionResource(2131165300)
                        ),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166076))
                    ) {
                        items(state.items) { item ->
                            // Only items that are not visible react to clicks
                            val modifier = if (!item.isVisible) {
                                // The whole Settings2 item is passed back, not just its value.
                                Modifier.clickable { onAction(item) }
                            } else {
                                Modifier
                            }
                            // notice receives item.isEnabled as visible and item.isVisible as
                            // enabled. The trailing icon therefore shows only when both flags are
                            // true, and those rows never get the click modifier.
                            SelectableSurfaces.appSurface(
                                modifier = modifier,
                                content = {
                                    notice(
                                        value = item.value,
                                        visible = item.isEnabled,
                                        enabled = item.isVisible
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun promptDialog(
        item: Settings2,
        onAction: (Settings2) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Confirm captures the item from the Selected state, so onItemAction receives that item
        // and not whichever row was clicked last.
        ShowMessageDialog(
            stringResource(2132017484),
            stringResource(2132017482),
            stringResource(2132017483),
            onConfirm = { onAction(item) },
            dismissText = stringResource(2132017461),
            onDismiss = { onDismiss() }
        )
    }

    @Composable
    private fun notice(
        value: String,
        visible: Boolean,
        enabled: Boolean
    ) {
        // For example, visible true with enabled false gives a title with an empty trailing slot.
        // With visible false, enabled is ignored, and the row gets a subtitle in the error color
        // that is cut off with an ellipsis.
        val config = if (visible) {
            SectionConfig(
                value,
                trailing = {
                    if (enabled) {
                        Icon(
                            modifier = Modifier.semantics { drawableId(2131231024) },
                            painter = painterResource(2131231024),
                            tint = MaterialTheme.colors.primary,
                            contentDescription = stringResource(2132017507)
                        )
                    }
                }
            )
        } else {
            SectionConfig(
                value,
                stringResource(2132017656),
                subtitleStyle = TextStyle(color = MaterialTheme.colors.error),
                subtitleOverflow = TextOverflow.Ellipsis
            )
        }
        renderLabel(config)
    }
}

/**
 * Takes the item and discards it so it matches the (Settings2) -> Unit type of the default
 * onAction.
 */
private fun ignoreAction(item: Settings2) {}

private fun ignoreItem(item: Settings2) {}

/**
 * Default for onDismiss, so callers that never dismiss can leave it out.
 */
private fun noOpAction() {}
