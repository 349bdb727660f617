/*
 * Draws a card holding an editable list of text entries, driven entirely by the state's content
 * and reporting every user action through the callbacks passed to PageContent. Empty content draws
 * nothing; any Loaded content draws a lazy list whose header holds an add action and whose rows
 * are EntryRow instances, one per item. The ConfirmDelete and ConfirmRevert variants also open a
 * MessageDialog above the list, and the Editing variant scrolls to and focuses its recentlyAdded
 * row. No state is changed here; the caller must produce new content in response to the callbacks.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.R
import app.dialog.ShowMessageDialog
import app.editor.ListEditorContent as LoadResult
import app.editor.ListEditorState as ScreenState
import app.picker2.SearchTextField
import app.strings.TextDecoder
import app.theme2.PrimaryStyle
import app.ui.menu.ActionItem
import app.ui.menu.ActionItemContent
import app.ui.widgets.CardContainer
import app.ui.widgets.HeaderLazyList
import app.ui.widgets.HeaderSection
import ui.messages.Message

@Composable
fun PageContent(
    screen: ScreenState, onBack: () -> Unit, onSelect: (Int, String) -> Unit,
    onItem: (Int) -> Unit, onLoad: (Int) -> Unit = {}, onAction: () -> Unit = {},
    onSecondary: () -> Unit, onRefresh: () -> Unit = {},
    onExtra: () -> Unit = {}
) {
    // Remembered so scroll position survives recomposition; the same state is shared by the scroll
    // effect and HeaderLazyList.
    val listState = rememberLazyListState()
    Surface(modifier = Modifier.fillMaxWidth()) {
        CardContainer(screen.title, scrollable = false) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Column {
                    // Empty draws nothing inside the card.
                    when (val result = screen.content) {
                        LoadResult.Empty -> {}
                        is LoadResult.Loaded -> {
                            if (result is LoadResult.Loaded.Editing) {
                                // Scroll to the entry the state points at
                                LaunchedEffect(result.recentlyAdded) {
                                    // The effect restarts whenever recentlyAdded changes; a null
                                    // value skips scrolling, and a value such as 3 scrolls the
                                    // list to item 3.
                                    result.recentlyAdded?.let { listState.scrollToItem(it) }
                                }
                            }
                            if (result is LoadResult.Loaded.ConfirmDelete) {
                                // Confirming passes the index carried by ConfirmDelete to onLoad;
                                // dismissing calls onAction with no argument.
                                MessageDialog(
                                    R.string.list_editor_delete_title, R.string.list_editor_delete_message, R.string.list_editor_delete_confirm, R.string.settings_push_dialog_not_now,
                                    { onLoad(result.index) },
                                    onAction,
                                )
                            }
                            if (result is LoadResult.Loaded.ConfirmRevert) {
                                // Confirming calls onRefresh and dismissing calls onExtra; unlike
                                // the delete dialog, no index is passed.
                                MessageDialog(
                                    R.string.list_editor_revert_title, R.string.list_editor_revert_message, R.string.list_editor_revert_confirm, R.string.list_editor_revert_dismiss,
                                    onRefresh,
                                    onExtra,
                                )
                            }
                            HeaderLazyList(
                                TextDecoder.decode("jJthO"),
                                listState,
                                {
                                    HeaderSection {
                                        val text = stringResource(R.string.list_editor_add_item)
                                        // Any loaded content other than Editing shows the header
                                        // item disabled.
                                        val checked = (result as? LoadResult.Loaded.Editing)?.canAdd ?: false
                                        ActionItemContent(
                                            ActionItem(
                                                label = text,
                                                enabled = checked,
                                                onClick = onBack,
                                            )
                                        )
                                    }
                                }
                            ) {
                                // The row index is captured in each lambda, so an edit in row 2
                                // calls onSelect(2, newText) and the remove icon calls onItem(2).
                                itemsIndexed(result.items) { index, entry ->
                                    val focusRequester = remember { FocusRequester() }
                                    EntryRow(
                                        Modifier.focusRequester(focusRequester),
                                        entry.text,
                                        entry.error,
                                        onValueChange = { onSelect(index, it) },
                                        onRemove = { onItem(index) },
                                    )
                                    // Focus the entry the state points at
                                    if ((result as? LoadResult.Loaded.Editing)?.recentlyAdded == index) {
                                        // Keyed on Unit, so this runs once each time the branch
                                        // enters composition for a row, not on every
                                        // recomposition; moving recentlyAdded to another index
                                        // starts it for that row instead.
                                        LaunchedEffect(Unit) {
                                            focusRequester.requestFocus()
                                            // Called only after focus has been requested, so
                                            // onSecondary runs once per focus request.
                                            onSecondary()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun EntryRow(
    modifier: Modifier = Modifier,
    text: String,
    label: Message?,
    onValueChange: (String) -> Unit,
    onRemove: () -> Unit
) {
    // The Row gets a fresh Modifier carrying only the test tag, while the caller's modifier, and
    // with it the FocusRequester, goes to the text field.
    Row(
        modifier = Modifier.testTag(TextDecoder.decode("jJthq")),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null label gives a null labelText, which is passed straight to the field.
        val labelText = label?.formatComposable()
        SearchTextField(
            modifier.weight(1f),
            text,
            onValueChange,
            labelText,
            true,
            KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
        )
        Icon(
            painterResource(R.drawable.ic_list_editor_remove),
            stringResource(R.string.list_editor_remove_item),
            Modifier
                .padding(start = dimensionResource(R.dimen.spacing_0074))
                .clickable { onRemove() },
            MaterialTheme.colors.primary,
        )
    }
}

@Composable
private fun MessageDialog(
    titleRes: Int, messageRes: Int, confirmRes: Int, dismissRes: Int,
    onConfirm: () -> Unit, onDismiss: () -> Unit
) {
    ShowMessageDialog(
        stringResource(titleRes),
        stringResource(messageRes),
        stringResource(confirmRes),
        PrimaryStyle,
        onConfirm,
        stringResource(dismissRes),
        onDismiss = onDismiss,
    )
}
