package com.evmelin.android.feature.lannora.view.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import alerts.AlertPublisherFactory
import alerts.AlertPublishing
import app.incident.ui2.BindingFragment
import app.maintenance2.MaintenanceWindowAdapter
import app.refresh.SwipeRefreshProviders
import app.remoteconfig.FeatureFlags
import app.ui.binding.RefreshListBinding3
import app.util.IncidentSources
import app.util.LogRouter
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.jakewharton.rxrelay2.PublishRelay
import lannora.LannoRaState
import lannora.LannoRaViewModel
import lannora.ViewAction

/**
 * The maintenance windows of one service (its id in the arguments, see [newInstance]), in start
 * order; a swipe reloads them and a tap opens the window (AlertPublishing.publish).
 * LannoRaInjector sets the four injected fields.
 */
class LannoRaListFragment : BindingFragment<RefreshListBinding3>() {

    lateinit var featureFlags: FeatureFlags
    lateinit var viewModelFactory: LannoRaViewModel.Factory
    lateinit var alertPublisherFactory: AlertPublisherFactory
    lateinit var incidentSources: IncidentSources

    private lateinit var viewModel: LannoRaViewModel
    private lateinit var serviceId: String
    private val actions = PublishRelay.create<ViewAction>()
    private val adapter = MaintenanceWindowAdapter(::openWindow)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding3 =
        RefreshListBinding3.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceId = requireArguments().getString(ARG_SERVICE_ID)
            ?: throw IllegalStateException("LannoRaListFragment needs a service id")
        viewModel = ViewModelProvider(this, viewModelFactory).get(LannoRaViewModel::class.java)
        // The seed state is set before the actions are bound, as the view model requires.
        viewModel.setIncidentId(serviceId)
        lifecycle.addObserver(viewModel)
        viewModel.bindActions(actions.hide())
        actions.accept(ViewAction.Load)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
            disposables.add(SwipeRefreshProviders.create(binding.refreshLayout).subscribe { actions.accept(ViewAction.Load) })
        }
        disposables.add(
            viewModel.observeState()
                .observeOn(incidentSources.primarySource)
                .subscribe(::render, LogRouter::logError)
        )
    }

    private fun render(state: LannoRaState) {
        adapter.submitList(state.windows)
        binding?.apply {
            // The view model sets isDone when a load starts (its Idle step) and clears it with the
            // load's result, so the spinner shows while a load is under way.
            refreshLayout.isRefreshing = state.isDone
            emptyView.setVisibleOrGone(state.isEmpty)
            infoWidget.setVisibleOrGone(state.hasError)
            infoWidget.setInfoMessage(getString(R.string.generic_on_callback_error_snackbar_text))
        }
    }

    private fun openWindow(windowId: String) {
        val publisher = alertPublisherFactory(NavHostFragment.findNavController(this)) as AlertPublishing
        publisher.publish(windowId, ORIGIN_LIST, serviceId)
    }

    companion object {
        private const val ARG_SERVICE_ID = "serviceId"

        /** The origin the window screen is opened from. */
        private const val ORIGIN_LIST = "maintenance_window_list"

        fun newInstance(serviceId: String) = LannoRaListFragment().apply {
            arguments = Bundle().apply { putString(ARG_SERVICE_ID, serviceId) }
        }
    }
}
