package com.evmelin.android.feature.editcustomfields.view.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.chat.MessageList
import app.chat.PickerFragment
import app.editor.EditorEvent
import app.editor.EditorUiState
import app.editor.LibraryViewModel
import app.factory3.RuleChecker
import app.lifecycle.flow.collectFirstItem
import app.sender.Sender
import app.sender.SenderFactory
import app.strings.TextDecoder
import app.theme.AppTheme
import dagger.android.support.AndroidSupportInjection

/**
 * Edits an incident's custom fields (the incident details' custom fields section opens it through
 * Directions.ofNamePair(incidentId, incident type name)): LibraryViewModel loads the fields of the
 * incident's type, app.chat.MessageList shows one row per field, and saving sends the visible
 * fields. A list field opens EditCustomFieldTagsFragment (through the sender), a choice field the
 * item picker; back with unsaved changes asks first.
 */
class EditCustomFieldsFragment : Fragment() {

    @JvmField
    var ruleChecker: RuleChecker? = null

    lateinit var senderFactory: SenderFactory

    lateinit var viewModelFactory: LibraryViewModel.Factory

    lateinit var viewModel: LibraryViewModel

    /** The incident whose fields are edited, as Directions.ofNamePair writes it. */
    private val incidentId: String get() = requireArguments().getString(TextDecoder.decode("j0aqr")).orEmpty()

    /** The name of the incident's type, whose field definitions are loaded. */
    private val incidentType: String get() = requireArguments().getString(TextDecoder.decode("j0aqA")).orEmpty()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LibraryViewModel::class.java)
        if (viewModel.screenFlow.value == EditorUiState()) {
            viewModel.setItem(incidentId, incidentType)
        }
        // The list editor answers with the edited items and the id of the field they belong to.
        parentFragmentManager.setFragmentResultListener(EditCustomFieldTagsFragment.RESULT_KEY, this) { _, result ->
            val fieldId = result.getString(EditCustomFieldTagsFragment.RESULT_FIELD) ?: return@setFragmentResultListener
            viewModel.setLabels(result.getStringArrayList(EditCustomFieldTagsFragment.RESULT_ITEMS).orEmpty(), fieldId)
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.retry()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent(false) {
                    val state by viewModel.screenFlow.collectAsState()
                    MessageList(
                        state = state,
                        validatePair = viewModel::updateItem,
                        validateTimedLabel = viewModel::setTimestamp,
                        validateName = viewModel::selectItem,
                        onEmptyDragOrClick = viewModel::refreshPages,
                        onSelectionFinished = viewModel::loadPages,
                        onCancel = viewModel::hideLoading,
                        onRetry = viewModel::resumeLoading,
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFirstItem(viewLifecycleOwner, viewModel) { event ->
            when (event) {
                is EditorEvent.ItemChanged ->
                    Toast.makeText(requireContext(), event.item.format(requireContext()), Toast.LENGTH_SHORT).show()
                // Sent when the editor closes: after a save, or when leaving without one.
                is EditorEvent.EnabledChanged -> findNavController().navigateUp()
                is EditorEvent.TitleChanged ->
                    (senderFactory(findNavController()) as Sender).addEntry(event.items.toTypedArray(), event.title)
                is EditorEvent.Loaded.Single ->
                    PickerFragment(event.others, event.items.orEmpty(), event.item, false) { labels ->
                        if (labels.isNotEmpty()) viewModel.updateLabels(event.title, labels)
                    }.show(childFragmentManager, PICKER_TAG)
                is EditorEvent.Loaded.Full ->
                    PickerFragment(event.others, event.items.orEmpty(), event.item, true) { labels ->
                        viewModel.updateLabels(event.title, labels)
                    }.show(childFragmentManager, PICKER_TAG)
            }
        }
    }

    companion object {
        private const val PICKER_TAG = "custom_field_picker"
    }
}
