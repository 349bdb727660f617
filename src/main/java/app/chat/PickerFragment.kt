/*
 * Shows a selectable list inside a settings sheet and reports the chosen names through onSelected.
 * onCreate builds a SelectionViewModel from the injected factory and loads items, options and the
 * multiSelect flag. renderBody draws the view model's state and sends taps to selectItem.
 * onViewCreated waits for a ShowSelected command, which passes the names to onSelected and closes
 * the sheet, while dismissing the sheet asks the view model to submit the selection. viewModel is
 * set only in onCreate, so the other callbacks need it to have run first.
 */
package app.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import app.R
import app.util.Analytics
import app.dialog.SettingsSheet
import app.editor.SelectionCommand
import app.editor.SelectionState
import app.editor.SelectionViewModel
import app.lifecycle.flow.collectFirstItem
import javax.inject.Inject
import ui.messages.Message
import app.strings.caQMZ7

class PickerFragment(private val items: List<String>,
                     private val options: List<String>,
                     private val config: Message?,
                     private val multiSelect: Boolean,
                     private val onSelected: (List<String>) -> Unit) : SettingsSheet() {

    private val headerState = Message.ResourceText(R.string.picker_sheet_subtitle)

    /**
     * Must be injected before onCreate, because onCreate reads it to build the view model.
     */
    @Inject lateinit var viewModelFactory: SelectionViewModel.Factory
    lateinit var viewModel: SelectionViewModel

    override val titleText: Message? get() = config
    override val subtitleText: Message get() = headerState


    override fun onSheetDismissed() {
        viewModel.submitSelection()
    }

    // Override onCreate to initialize the ViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SelectionViewModel::class.java)
        viewModel.updateItems(items,options, multiSelect)
    }

    @Composable
    override fun renderBody() {
        // remember keeps the same state flow across recompositions, and the cast expects the view
        // model to emit SelectionState values.
        val state = remember { viewModel.state }.collectAsState().value as SelectionState
        // Remembering the method reference with viewModel as the key passes the same callback on
        // every recomposition until the view model changes.
        ItemListContent(state, remember(viewModel) { viewModel::selectItem })
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(Analytics.Event.SCREEN_VIEW, Analytics.Screen.PICKER)

        collectFirstItem(this, viewModel){action->
            when (action) {
                is SelectionCommand.ShowSelected -> {
                    onSelected(action.names)
                    dismiss()
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Analytics.logEvent(
            Analytics.Event.DIALOG_CANCEL,
            Analytics.Screen.PICKER,
            Analytics.Action.CANCEL,
            caQMZ7.fwH5g0("jJtb")
        )
    }

    companion object
}
