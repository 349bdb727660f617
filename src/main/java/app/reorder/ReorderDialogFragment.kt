/*
 * Shows a settings sheet whose body is a reorderable, toggleable list backed by a
 * ConsentViewModel. onCreate builds the view model and subscribes to its effects, which either pop
 * up a message dialog or dismiss the sheet. The body maps view-model state to rows with
 * listMapper, and selectionMapper maps dragged rows back into state for updateState. Sheet
 * dismissal submits the view model, while dialog dismissal tracks it and runs the constructor
 * callback.
 */
package app.reorder

import com.evmelin.android.R

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import app.callback.IncidentTriageNavigatorFactory
import app.consent.ConsentViewModel
import app.dialog.SettingsSheet
import app.lifecycle.flow.collectFirstItem
import app.mapping.ListItem as MappingStep
import app.mapping.SelectedItem
import app.mapping.SelectedItem as Selection
import app.util.Analytics
import enums.Mapper
import javax.inject.Inject
import ui.messages.Message.ResourceText
import app.strings.caQMZ7

open class ReorderDialogFragment(private val onDismissCallback: () -> Unit) : SettingsSheet() {

    /**
     * The injected fields must be set before onCreate, because initViewModel reads
     * viewModelFactory there.
     */
    @Inject lateinit var viewModelFactory: ConsentViewModel.ViewModelFactory
    /**
     * Assigned only in initViewModel, so onDismiss and renderBody throw if they run before
     * onCreate.
     */
    lateinit var viewModel: ConsentViewModel
    @Inject lateinit var navigator: IncidentTriageNavigatorFactory
    @Inject lateinit var selectionMapper: Mapper<List<MappingStep>, SelectedItem?>
    @Inject lateinit var listMapper: Mapper<Selection, List<MappingStep>>

    override val subtitleText: ResourceText = ResourceText(R.string.reorder_content_desc)

    override val titleText: ResourceText = ResourceText(R.string.reorder_content_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.track(Analytics.Event.REORDER_DIALOG, label = caQMZ7.fwH5g0("jZIT"))
        initViewModel()
        // Without a context no effects are collected, so messages and dismiss effects never reach
        // this instance.
        val context = context
        if (context != null) {
            setupContent(context)
        }
    }

    /**
     * Open so a subclass can supply the view model some other way; whatever it does must assign
     * viewModel.
     */
    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ConsentViewModel::class.java)
    }

    private fun setupContent(context: Context) {
        collectFirstItem(this, viewModel) {
            // Each item is cast to Effect, so any other item type would throw here.
            this.handleEvent(it as ConsentViewModel.Effect, context)
        }
    }

    private fun handleEvent(event: ConsentViewModel.Effect, context: Context) {
        when (event) {
            is ConsentViewModel.Effect.ShowMessage ->
                showMessageDialog(context, event.message.format(context))

            is ConsentViewModel.Effect.Dismiss ->
                dismiss()
        }
    }

    private fun showMessageDialog(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_reorder_title)
            .setMessage(message)
            .setPositiveButton(R.string.common_dialog_ok) { dialogInterface, which ->
                onPositiveClick(dialogInterface, which)
            }
            .create()
            .show()
    }

    private fun onPositiveClick(dialogInterface: DialogInterface, which: Int) {
        // The dialog closes on its own.
    }

    /**
     * The base dismissal runs before tracking and before the owner's callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.trackDismiss()
        onDismissCallback()
    }

    override val isExpanded: Boolean = true

    @Composable
    override fun renderBody() {
        // remember keeps the same flow across recompositions, so collectAsState does not
        // resubscribe each time.
        val items = remember { viewModel.state }.collectAsState()
        val currentItems = listMapper.map(items.value)

        ListPicker(
            currentItems,
            remember(viewModel) { viewModel::toggleOption },
            remember(this, items) {
                { fromPos: Int, toPos: Int ->
                    moveItem(listMapper.map(items.value), fromPos, toPos)
                }
            }
        )
    }

    /**
     * Sends the edited state to the view model when the sheet closes.
     */
    override fun onSheetDismissed() {
        viewModel.submit()
    }

    private fun moveItem(list: List<MappingStep>, from: Int, to: Int) {
        // The list is removed from first and then inserted into, so `to` indexes the shortened
        // list: [A,B,C] with from 0 and to 2 becomes [B,C,A]. An index out of range throws.
        val mutableList = list.toMutableList()
        val item = mutableList.removeAt(from)
        mutableList.add(to, item)
        val updatedMappingItems = selectionMapper.map(mutableList)
        // When selectionMapper returns null, the state is left unchanged and the move is dropped.
        updatedMappingItems?.let { viewModel.updateState(it) }
    }

    companion object
}
