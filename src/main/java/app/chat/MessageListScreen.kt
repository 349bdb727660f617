package app.chat

import androidx.compose.foundation.d
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.l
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
import app.attribute.InputType
import app.dialog.ShowMessageDialog
import app.editor.ContentState
import app.editor.EditorUiState
import app.picker2.DateTimePicker
import app.picker2.ItemList
import app.picker2.SearchTextField
import app.picker2.SelectionSummary
import app.picker2.SettingsItem
import app.picker2.ToggleCard
import app.theme2.PrimaryStyle
import app.ui.error.ErrorText
import app.ui.widgets.drawRippleIcon
import java.time.Instant
import java.time.ZoneId

/**
 * Confirmation dialog with one primary and one secondary action. Both callbacks pass straight
 * through, so the dialog stays up until the caller changes state.
 */
@Composable
internal fun showDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ShowMessageDialog(
        dialogTitle = stringResource(R.string.confirm_title),
        dialogBody = stringResource(R.string.confirm_body),
        buttonText = stringResource(R.string.confirm),
        buttonStyle = PrimaryStyle,
        onConfirm = onConfirm,
        secondaryText = stringResource(R.string.cancel),
        onSecondary = onDismiss,
    )
}

/**
 * Renders state.content and reports every edit to the caller by the block's kind. Nothing is
 * stored here, so a field changes only when the caller sends new state. All callbacks default to
 * no-ops.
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
    Surface(modifier = Modifier.f()) {
        drawRippleIcon(state.isLoading, loadingError = onSelectionFinished) {
            Box(modifier = Modifier.f()) {
                val paddedModifier = Modifier
                    .f()
                    .l(
                        dimensionResource(2131165368),
                        dimensionResource(2131165300),
                        dimensionResource(2131165368),
                        dimensionResource(2131165267),
                    )
                val scrollState = rememberScrollState()
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                // Checked on every recomposition. When it holds, the keyboard is dismissed and
                // focus cleared. With no keyboard controller, only focus is cleared.
                if (scrollState.a()) {
                    keyboardController?.b()
                    focusManager.clearFocus()
                }
                Column(modifier = paddedModifier.d(scrollState)) {
                    // Loading draws nothing in the column. Error shows only its message. The save
                    // button below appears only for Loaded.
                    when (val content = state.content) {
                        is ContentState.Loading -> {}
                        is ContentState.Error -> ErrorText(message = content.message.asString())
                        is ContentState.Loaded -> {
                            // AwaitingConfirmation is still Loaded, so the blocks and the save
                            // button render beneath the dialog.
                            if (content is ContentState.Loaded.AwaitingConfirmation) {
                                showDialog(onCancel, onRetry)
                            }
                            // One SettingsItem per block, in list order. An empty list leaves the
                            // column empty, but the save button is still shown.
                            for (block in content.items) {
                                SettingsItem(block.meta.title, block.meta.description, block.meta.enabled) {
                                    when (block) {
                                        is Block.TypedBlock -> {
                                            // Only TEXT, NUMBER and DECIMAL get a specific
                                            // keyboard. Any other input type uses the default
                                            // options.
                                            val keyboardOptions = when (block.inputType) {
                                                InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.b())
                                                InputType.NUMBER -> KeyboardOptions(keyboardType = KeyboardType.d())
                                                InputType.DECIMAL -> KeyboardOptions(keyboardType = KeyboardType.j())
                                                else -> KeyboardOptions.Default
                                            }
                                            SearchTextField(
                                                value = block.value,
                                                onValueChange = { validatePair(block.meta.kind, it) },
                                                placeholder = block.meta.placeholder?.asString(),
                                                enabled = block.meta.enabled,
                                                keyboardOptions = keyboardOptions,
                                            )
                                        }
                                        is Block.ChoiceBlock -> SelectionSummary(block.value, block.meta.enabled) {
                                            // Only the kind is reported. The caller decides what
                                            // the selection opens.
                                            validateName(block.meta.kind)
                                        }
                                        is Block.StringListBlock -> SelectionSummary(
                                            block.values?.joinToString(),
                                            block.meta.enabled,
                                        ) {
                                            validateName(block.meta.kind)
                                        }
                                        is Block.ItemsBlock -> ItemList(block.items, block.meta.enabled) {
                                            validateName(block.meta.kind)
                                        }
                                        is Block.BooleanBlock -> ToggleCard(block.value ?: false, block.meta.enabled) {
                                            validateName(block.meta.kind)
                                        }
                                        is Block.TimestampBlock -> DateTimePicker(
                                            block.value,
                                            block.meta.enabled,
                                            { validateTimedLabel(block.meta.kind, it) },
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
                // Placed after the Column inside the Box, so the button stays put while the column
                // scrolls. It is enabled only when isSaveable is true.
                if (state.content is ContentState.Loaded) {
                    Button(
                        onClick = onEmptyDragOrClick,
                        modifier = Modifier
                            .h()
                            .padding(dimensionResource(2131165300))
                            .align(Alignment.a()),
                        enabled = (state.content as ContentState.Loaded).isSaveable,
                    ) {
                        Text(text = stringResource(R.string.save))
                    }
                }
            }
        }
    }
}
