package com.evmelin.android.feature.incidents.view.stagechange.ui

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.callback2.ViewPresenterFactory
import app.callback2.StringArrayListener
import app.incidents6.IncidentStageArgs
import app.incidents6.renderForm
import app.theme.AppTheme
import com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldTagsFragment
import dagger.android.support.AndroidSupportInjection
import incident.stage.IncidentStageViewModel
import incident.stage.Reply
import incident.stage.Snapshot
import kotlinx.coroutines.launch

/**
 * Changes an incident's stage (IncidentDestinations.createStage's destination): the stage's
 * fields as IncidentStageViewModel loads them, drawn by the compose form (renderForm), and the
 * button that sends the change. The view model's replies show its messages, close the screen
 * (Toggle: done, or left without changes) and open the editor of list fields (through the
 * presenter, StageDirections: EditCustomFieldTagsFragment, whose result sets the field). Back with unsaved changes asks first (the form's discard dialog).
 */
class IncidentStageChangeFragment : Fragment() {

    lateinit var presenterFactory: ViewPresenterFactory
    lateinit var viewModelFactory: IncidentStageViewModel.Factory

    private val args: IncidentStageArgs by lazy { IncidentStageArgs.fromBundle(requireArguments()) }

    private lateinit var viewModel: IncidentStageViewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[IncidentStageViewModel::class.java]
        lifecycle.addObserver(viewModel)
        // A re-created fragment keeps the loaded (and edited) form of its view model; a new one (first
        // open, or restored after the process was killed) still has its initial snapshot and loads it.
        if (viewModel.state.value == Snapshot()) {
            viewModel.setIncident(args.incidentId, args.stage)
        }
        // A list field's editor hands its items back for the field it was opened for.
        parentFragmentManager.setFragmentResultListener(EditCustomFieldTagsFragment.RESULT_KEY, this) { _, result ->
            val items = result.getStringArrayList(EditCustomFieldTagsFragment.RESULT_ITEMS).orEmpty()
            val field = result.getString(EditCustomFieldTagsFragment.RESULT_FIELD) ?: return@setFragmentResultListener
            viewModel.setTags(items, field)
            viewModel.setAssignees(field, items)
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.retryAction()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val labelRes = viewModel.resolvedLabelRes()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.ThemedContent(useDynamicColors = false) {
                    val snapshot by viewModel.state.collectAsState()
                    renderForm(
                        field = snapshot,
                        checkPair = viewModel::setStatus,
                        checkTriple = { key, description, text -> viewModel.setDetails(key, description, text) },
                        checkInstant = { key, instant -> if (instant != null) viewModel.setAcknowledgedAt(key, instant) },
                        checkString = viewModel::toggleItem,
                        onBack = viewModel::resolveIncident,
                        onSelectAll = viewModel::loadStage,
                        // The discard dialog: confirm leaves without the changes, dismiss keeps editing.
                        onCancel = viewModel::emitIdle,
                        onRemove = viewModel::discardChanges,
                        labelRes = labelRes,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = args.stageTitle
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::handleReply)
            }
        }
    }

    private fun handleReply(reply: Reply) {
        when (reply) {
            is Reply.Value -> Toast.makeText(requireContext(), reply.value.format(requireContext()), Toast.LENGTH_LONG).show()
            is Reply.Toggle -> findNavController().popBackStack()
            is Reply.Errors -> picker().handle(reply.errors.toTypedArray(), reply.label)
            is Reply.Detailed -> picker().handle((reply.items ?: emptyList<String>()).toTypedArray(), reply.label)
        }
    }

    private fun picker(): StringArrayListener = presenterFactory(findNavController()) as StringArrayListener
}
