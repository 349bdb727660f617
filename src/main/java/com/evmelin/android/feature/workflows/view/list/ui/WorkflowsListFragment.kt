package com.evmelin.android.feature.workflows.view.list.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics.events.EventSenderFactory
import analytics.events.MessageSink
import app.contacts.Address
import app.items2.Failed
import app.items2.ItemViewModel
import app.navigation4.snackbarScreen
import app.remoteconfig.FeatureFlags
import app.theme.AppTheme
import dagger.android.support.AndroidSupportInjection

/**
 * The workflows that can be started on one incident (its id is the screen's argument, see
 * [newInstance]): app/navigation4's search field and paged list when the workflow-list rule is on,
 * else the whole list once with pull to refresh. A tapped row hands the incident id, the workflow's
 * id and its trigger's id to the event sender, which navigates on with them (ActionDirections).
 * The fields are set by app.navigation4.WorkflowsListFragmentInjector.
 */
class WorkflowsListFragment : Fragment() {

    lateinit var featureFlags: FeatureFlags

    lateinit var eventSenderFactory: EventSenderFactory

    lateinit var viewModelFactoryBuilder: ItemViewModel.FactoryBuilder

    private lateinit var viewModel: ItemViewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One view model per incident: the factory is bound to the id the screen was opened with.
        viewModel = ViewModelProvider(this, viewModelFactoryBuilder.createFactory(incidentId()))
            .get(ItemViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent(false) {
                    val state by viewModel.screenFlow.collectAsState()
                    val pending by viewModel.messages().collectAsState(emptyList<Failed>())
                    snackbarScreen(
                        state = state,
                        failures = (pending as List<*>).filterIsInstance<Failed>(),
                        onBack = { viewModel.retry() },
                        onItemClick = { openWorkflow(it) },
                        // A failure is shown once: it is dropped from the pending ones as it is shown.
                        onFailure = { viewModel.consume(it.uuid) },
                        onSubmit = { viewModel.updateQuery(it) },
                        onError = { viewModel.errorMessageFor(it) },
                    )
                }
            }
        }

    /**
     * The incident id, then the workflow's id (the row's street) and its trigger's id (postalCode).
     */
    private fun openWorkflow(workflow: Address) {
        val sender = eventSenderFactory(findNavController()) as MessageSink
        sender.write(incidentId(), workflow.street, workflow.postalCode)
    }

    private fun incidentId(): String = requireArguments().getString(ARG_INCIDENT_ID).orEmpty()

    companion object {
        const val ARG_INCIDENT_ID = "incidentId"

        @JvmStatic
        fun newInstance(incidentId: String): WorkflowsListFragment =
            WorkflowsListFragment().apply { arguments = bundleOf(ARG_INCIDENT_ID to incidentId) }
    }
}
