package com.evmelin.android.ui.incidentdetails.details.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.AlertAdapter
import app.alerts.AlertArgs
import app.alerts.AlertFilterState
import app.alerts.AlertSelected
import app.incident.ui2.BindingFragment
import app.incidentdetails.destinations.IncidentDestinations
import app.ui.binding.ListContentBinding
import app.util.LogRouter
import app.util.setVisibleOrGone
import com.evmelin.android.R
import io.reactivex.Observable

/**
 * An incident's alerts (the details' "view all alerts", Directions.ofPageNumber's R.id.page): the
 * alerts AlertsViewModel loads page by page, a loading line while pages remain and the failure
 * title; a tapped alert opens its details.
 */
class AlertsFragment : BindingFragment<ListContentBinding>() {

    lateinit var viewModelFactory: AlertsViewModel.AlertsViewModelFactory

    private lateinit var viewModel: AlertsViewModel
    private val args: AlertArgs by lazy { AlertArgs.fromBundle(requireArguments()) }
    private val adapter = AlertAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListContentBinding =
        ListContentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlertsViewModel::class.java)
        // The first page, for a view model not bound yet (first open, or restored after the process was
        // killed); a recreated screen keeps its bound view model, which asks for the next ones itself.
        if (viewModel.disposables.size() == 0) {
            viewModel.bindIntents(Observable.just(AlertsRequest.PageRequest(args.alertId, 0)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.itemList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.itemList?.adapter = adapter
        disposables.add(viewModel.observeState().subscribe(::render, LogRouter::logError))
        disposables.add(adapter.getClickEvents().subscribe({ openAlert(it as AlertSelected) }, LogRouter::logError))
    }

    private fun render(state: AlertFilterState) {
        val binding = binding ?: return
        binding.titleText.text = state.title
        setVisibleOrGone(binding.titleText, state.title != null)
        binding.subtitleText.setText(R.string.loading)
        setVisibleOrGone(binding.subtitleText, state.expanded)
        adapter.submitAlerts(state.items)
    }

    private fun openAlert(selected: AlertSelected) {
        findNavController().navigate(
            IncidentDestinations.createThreeStrings(args.alertId, selected.alert.id, getString(R.string.alert_details_title))
        )
    }
}
