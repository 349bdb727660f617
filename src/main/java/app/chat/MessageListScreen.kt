/*
 * Renders a scrollable editing form from an EditorUiState and passes every user edit to
 * caller-supplied callbacks instead of changing any state itself. MessageList switches on the
 * state's content: it shows nothing for Empty, an error text for Item, and for Loaded one settings
 * row per block plus a save button. Each block kind gets its own input widget, and each widget
 * reports back with the block's key so the caller can find the field. Loaded.Clean content also
 * raises the confirmation dialog built by showDialog. Scrolling the form hides the software
 * keyboard and clears focus.
 */
package app.chat

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.attribute.Block
import app.attribute.TextType as InputType
import app.dialog.ShowMessageDialog
import app.editor.EditorContent as ContentState
import app.editor.EditorUiState
import app.picker2.DateTimeField as DateTimePicker
import app.picker2.SelectionSummary as ItemList
import app.picker2.SearchTextField
import app.picker2.SelectionSummary
import app.picker2.SettingsItem
import com.evmelin.android.R
import app.picker2.ToggleCard
import app.theme2.PrimaryStyle
import components.ErrorMessage as ErrorText
import app.ui.widgets.drawRippleIcon
import java.time.Instant
import java.time.ZoneId

/**
 * Shows a confirmation dialog with localized title, body and labels, and styles the confirm action
 * with PrimaryStyle. The dialog stays up for as long as a caller keeps composing this function.
 */
@Composable
internal fun showDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ShowMessageDialog(
        title = stringResource(R.string.confirm_title),
        message = stringResource(R.string.confirm_body),
        confirmLabel = stringResource(R.string.confirm),
        confirmStyle = PrimaryStyle,
        onConfirm = onConfirm,
        dismissLabel = stringResource(R.string.cancel),
        onDismiss = onDismiss,
    )
}

/**
 * A stateless form whose callbacks all default to no-ops. Text blocks call validatePair with the
 * key and the new text, and timestamp blocks call validateTimedLabel with the key and the instant.
 * Tagged-list, list, item and boolean blocks call validateName with the key only. zone is used
 * only by the timestamp pickers.
 */
@Composable
internal fun MessageList(
    state: EditorUiState,
    validatePair: (String, String) -> Unit = { _, _ -> },
    validateTimedLabel: (String, Instant?) -> Unit = { _, _ -> },
    validateName: (String) -> Unit = {},
    onEmptyDragOrClick: () -> Unit = {},
    onSelectionFinished: () -> Unit = {},
    onClearSelection: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    onRetry: () -> Unit = {},
    zone: ZoneId = ZoneId.systemDefault(),
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // The loading flag and onSelectionFinished go to drawRippleIcon, which wraps the whole
        // form.
        drawRippleIcon(state.isLoading, onClick = onSelectionFinished) {
            // The Box lets the save button sit over the bottom of the scrolling column instead of
            // being laid out after it.
            Box(modifier = Modifier.fillMaxSize()) {
                // The positional padding is start, top, end, bottom, and start and end use the
                // same dimension.
                val paddedModifier = Modifier
                    .fillMaxSize()
                    .padding(
                        dimensionResource(R.dimen.spacing_00b8),
                        dimensionResource(R.dimen.spacing_0074),
                        dimensionResource(R.dimen.spacing_00b8),
                        dimensionResource(R.dimen.spacing_0053),
                    )
                val scrollState = rememberScrollState()
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                // Reading isScrollInProgress during composition recomposes this block when a drag
                // starts, so the keyboard is dismissed and focus cleared while the user scrolls.
                if (scrollState.isScrollInProgress) {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
                Column(modifier = paddedModifier.verticalScroll(scrollState)) {
                    // Binding content once gives the branches below a single value to smart-cast.
                    when (val content = state.content) {
                        is ContentState.Empty -> {}
                        is ContentState.Item -> ErrorText(text = content.item.formatComposable())
                        is ContentState.Loaded -> {
                            // Clean is a subtype of Loaded, so its blocks still render beneath the
                            // dialog.
                            if (content is ContentState.Loaded.Clean) {
                                showDialog(onCancel, onRetry)
                            }
                            // Rows appear in the order of content.items. An empty list leaves only
                            // the save button.
                            for (block in content.items) {
                                // Each row gets the block's label, hint and visibility, and the
                                // same visibility flag enables the input inside it.
                                SettingsItem(block.meta.label, block.meta.hint, block.meta.isVisible) {
                                    when (block) {
                                        is Block.TextBlock -> {
                                            // TEXT, NUMBER and DOUBLE choose the Text, Number and
                                            // Decimal keyboards. Any other type falls back to the
                                            // default options.
                                            val keyboardOptions = when (block.type) {
                                                InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
                                                InputType.NUMBER -> KeyboardOptions(keyboardType = KeyboardType.Number)
                                                InputType.DOUBLE -> KeyboardOptions(keyboardType = KeyboardType.Decimal)
                                                else -> KeyboardOptions.Default
                                            }
                                            // The field always shows block.text and forwards each
                                            // change with the block key, so what it displays
                                            // changes only after the caller updates the state.
                                            SearchTextField(
                                                value = block.text,
                                                onValueChange = { validatePair(block.meta.key, it) },
                                                supportingText = block.meta.icon?.formatComposable(),
                                                enabled = block.meta.isVisible,
                                                keyboardOptions = keyboardOptions,
                                            )
                                        }
                                        is Block.TaggedListBlock -> SelectionSummary(listOfNotNull(block.label), block.meta.isVisible) {
                                            // listOfNotNull turns a null label into an empty list
                                            // and a present label into a one-item list. A tap
                                            // reports only the key.
                                            validateName(block.meta.key)
                                        }
                                        is Block.ListBlock -> SelectionSummary(
                                            block.keys,
                                            block.meta.isVisible,
                                        ) {
                                            // This reports the key the same way the tagged list
                                            // does, but the row shows all of the block's keys.
                                            validateName(block.meta.key)
                                        }
                                        is Block.ItemsBlock -> ItemList(block.items, block.meta.isVisible) {
                                            // ItemList is an alias of SelectionSummary, so item
                                            // blocks use the same summary widget.
                                            validateName(block.meta.key)
                                        }
                                        is Block.BooleanBlock -> ToggleCard(block.value ?: false, block.meta.isVisible) {
                                            // A null value shows as off, and the toggle reports
                                            // only the key, not a new value.
                                            validateName(block.meta.key)
                                        }
                                        is Block.TimestampBlock -> DateTimePicker(
                                            block.timestamp,
                                            block.meta.isVisible,
                                            { validateTimedLabel(block.meta.key, it) },
                                            zone,
                                            onClearSelection,
                                            onConfirm,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The save button exists only for Loaded content, Clean included, and it is
                // disabled while isSaveable is false.
                if (state.content is ContentState.Loaded) {
                    // Because it is declared after the Column inside the Box, it is drawn on top
                    // of the form's bottom edge.
                    Button(
                        onClick = onEmptyDragOrClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.spacing_0074))
                            .align(Alignment.BottomCenter),
                        enabled = (state.content as ContentState.Loaded).isSaveable,
                    ) {
                        // The label comes from string resources, so it follows the device locale.
                        Text(text = stringResource(R.string.save))
                    }
                }
            }
        }
    }
}
