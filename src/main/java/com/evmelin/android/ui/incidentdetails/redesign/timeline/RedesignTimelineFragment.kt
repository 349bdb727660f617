/*
 * Shows a scrolling timeline of log entries for an incident or an alert, and opens a log entry's
 * detail screen when one is tapped. onCreate builds the incident and filter from the arguments,
 * then creates the view model and adapter from them. onViewCreated attaches the list, feeds
 * uiSubject to the view model as its intents, renders each state on the UI scheduler and then
 * sends one EmptyState event. Adapter clicks go through bindAdapterEvents to the navigator, and
 * every subscription goes into the base class's disposables.
 */
package com.evmelin.android.ui.incidentdetails.redesign.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.R
import app.links.SessionProvider as CurrentUserManager
import com.evmelin.android.databinding.FragmentIncidentTimelineBinding
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BindingFragment as BaseBindingFragment
import com.evmelin.android.ui.incidentdetails.LogEntryFragment
import com.evmelin.android.ui.incidentdetails.StatusUpdateLogEntryFragment
import com.evmelin.android.ui.incidentdetails.details.timeline.CacheSource as RedesignTimelineClickEvent
import com.evmelin.android.ui.incidentdetails.details.timeline.CacheState as IncidentTimelineUiEvent
import state.CacheHandle as IncidentTimelineViewState
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineAdapter
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineViewModel
import app.util.Analytics
import app.util.SchedulerProvider
import com.evmelin.android.utils.SnackbarUtils
import app.util.LogRouter
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.IncidentLegacy as Incident
import com.evmelin.api.v2.resources.incidents.Alert
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Left open so subclasses can override initViewModel and use the protected view model, adapter and
 * incident.
 */
open class RedesignTimelineFragment : BaseBindingFragment<FragmentIncidentTimelineBinding>() {

    @Inject
    lateinit var factory: TimelineViewModel.TimelineFactoryProvider

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var resourcesProvider: CurrentUserManager

    protected lateinit var viewModel: TimelineViewModel
    protected lateinit var timelineAdapter: TimelineAdapter
    protected lateinit var incident: Incident
    private lateinit var filter: TimelineFilter

    /**
     * A PublishSubject does not replay, so an event sent before bindIntents subscribes is lost.
     * That is why onViewCreated binds first and only then emits.
     */
    private val uiSubject = PublishSubject.create<IncidentTimelineUiEvent>()

    companion object {
        // Both values are stored as Serializable under the plain "incident" and "filter" keys that
        // onCreate reads first. Omitting the filter stores TimelineFilter.NONE.
        fun newInstance(incident: Incident, filter: TimelineFilter = TimelineFilter.NONE) =
            RedesignTimelineFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("incident", incident)
                    putSerializable("filter", filter)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance sets the incident and filter; opened as the R.id.timeline destination
        // (Directions.ofTimeline), the arguments hold the incident's id, number and title and the
        // filter under that direction's keys. Arguments survive fragment recreation, so reading
        // them here works after a restore too.
        // Opened as an alert's details (IncidentDestinations.createThreeStrings: its incident's id, its id and the
        // title), it shows the alert's timeline; as an incident's notes log (Directions.ofSearch), the id and number
        // are under that direction's keys. The graph gives both routes their filter.
        val args = requireArguments()
        // A non-null value here makes the fragment treat its subject as an Alert whenever no
        // serialized incident is present.
        val alertId = args.getString(TextDecoder.decode("jRAjH"))
        // The sources are tried in order: a serialized incident, then an Alert built from the
        // alert keys, then a plain incident built from the remaining keys. Because an Alert is
        // assigned here, later `is Alert` checks choose alert titles, analytics and messages.
        incident = args.getSerializable("incident") as? Incident ?: alertId?.let {
            Alert.Builder().setIncident(Incident.Builder().setId(args.getString(TextDecoder.decode("jRAjJ"))).build())
                .apply { setId(it); setTitle(args.getString(TextDecoder.decode("jRAjt"))) }.build()
        } ?: Incident.Builder()
            .setId(args.getString(TextDecoder.decode("j0aq7")) ?: args.getString(TextDecoder.decode("j0aRk")))
            .setIncidentNumber(args.getString(TextDecoder.decode("j0aqi")) ?: args.getString(TextDecoder.decode("j0aRV")))
            .setTitle(args.getString(TextDecoder.decode("j0aqL")))
            .build()
        // One of the two keys must hold a TimelineFilter, because a null result here fails the
        // non-null cast.
        filter = (args.getSerializable("filter") ?: args.getSerializable(TextDecoder.decode("j0aqH"))) as TimelineFilter

        // initViewModel reads incident and filter, so it must run after both are assigned above.
        initViewModel()
        initAdapter()

        Analytics.trackView(
            Analytics.Category.Incidents,
            Analytics.AnalyticsAction.Timeline,
            "timeline of an incident"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This also subscribes to adapter clicks, so taps work from the first render.
        setupRecyclerView()

        // Only the hidden view of the subject is passed on, so the view model can observe events
        // but cannot push its own.
        viewModel.bindIntents(uiSubject.hide())

        // States are observed on the UI scheduler so bindState can touch views. A stream error is
        // logged instead of crashing.
        disposables.add(
            viewModel.stateStream()
                .observeOn(schedulerProvider.ui())
                .subscribe(::bindState, LogRouter::logError)
        )

        // This is the only UI event the fragment sends, and it goes out after bindIntents so the
        // view model receives it.
        uiSubject.onNext(IncidentTimelineUiEvent.EmptyState)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIncidentTimelineBinding =
        FragmentIncidentTimelineBinding.inflate(inflater, container, false)

    protected open fun initViewModel() {
        // This is scoped to this fragment, so the same view model comes back after a configuration
        // change. An alert's timeline reads the alert's log entries, any other the incident's; the
        // filter goes to the view model with them.
        viewModel = ViewModelProvider(this, factory.create(incident.id, incident is Alert, filter)).get(TimelineViewModel::class.java)
    }

    private fun bindAdapterEvents(timelineClickEvent: RedesignTimelineClickEvent) {
        // Exactly two click types are handled; both log a tap and then open a detail screen for
        // the entry's id.
        when (timelineClickEvent) {
            is RedesignTimelineClickEvent.Trigger -> {
                Analytics.trackEvent(
                    Analytics.Category.Incidents,
                    Analytics.AnalyticsAction.Timeline,
                    Analytics.Action.Tapped,
                    "incident trigger click event"
                )

                openLogEntry(timelineClickEvent.logEntryId)
            }
            is RedesignTimelineClickEvent.StatusUpdate -> {
                Analytics.trackEvent(
                    Analytics.Category.Incidents,
                    Analytics.AnalyticsAction.Timeline,
                    Analytics.Action.Tapped,
                    "status update click event"
                )

                openStatusUpdateLogEntry(timelineClickEvent.logEntryId)
            }
        }
    }

    // Shows loaded entries and reports a failed load to the user.
    private fun bindState(state: IncidentTimelineViewState) {
        // Items are replaced only once the entries are ready and no load is running. A state with
        // isLoading true leaves the previous list on screen.
        if (state.mapsFired && !state.isLoading) {
            timelineAdapter.setItems(state.entries)
        }
        // This check is separate from the one above, so one state can both update the list and
        // report a failure. Every emitted state with hasFired set shows the snackbar again.
        if (state.hasFired) {
            // The analytics category and the message switch to the alert versions when the subject
            // is an Alert.
            if (incident is Alert) {
                Analytics.trackEvent(
                    Analytics.Category.Alerts,
                    Analytics.AnalyticsAction.Timeline,
                    Analytics.Action.Failed,
                    "to load alert timeline"
                )

                SnackbarUtils.showSnackbar(
                    view,
                    getString(R.string.alert_timeline_error_message),
                    Snackbar.LENGTH_SHORT
                )
            } else {
                Analytics.trackEvent(
                    Analytics.Category.Incidents,
                    Analytics.AnalyticsAction.Timeline,
                    Analytics.Action.Failed,
                    "to load incident timeline"
                )

                SnackbarUtils.showSnackbar(
                    view,
                    getString(R.string.incident_timeline_error_message),
                    Snackbar.LENGTH_SHORT
                )
            }
        }
    }

    private fun initAdapter() {
        // The adapter is created once in onCreate, so it outlives view recreation and keeps its
        // click stream.
        timelineAdapter = TimelineAdapter(requireContext())
    }

    private fun setupRecyclerView() {
        // If the binding is null, the list is left untouched, but the click subscription below is
        // still made.
        binding?.timelineRecyclerView?.apply {
            // False tells RecyclerView that its own size may change as the adapter's contents
            // change.
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(
                this@RedesignTimelineFragment.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = timelineAdapter
        }

        // Added to disposables with the others. No error handler is given here.
        disposables.add(
            timelineAdapter.clicks()
                .observeOn(schedulerProvider.ui())
                .subscribe(::bindAdapterEvents)
        )
    }

    private fun openLogEntry(logEntryId: String) {
        // An Alert uses a fixed title. An incident with number "42" gets the format title with
        // "42" filled in, and one with no number gets the plain title.
        val entityName = if (incident is Alert) {
            getString(R.string.log_entry_alert_detail_title)
        } else {
            val incidentNumber = incident.incidentNumber
            if (incidentNumber != null) {
                getString(R.string.log_entry_incident_detail_title_format, incidentNumber)
            } else {
                getString(R.string.log_entry_incident_detail_title)
            }
        }

        // The current fragment is replaced with the log entry screen under this tag, with
        // entityName as the title.
        fragmentNavigator.replaceWithTitle(
            this,
            LogEntryFragment.newInstance(logEntryId),
            entityName,
            "logEntryFragmentTag"
        )
    }

    private fun openStatusUpdateLogEntry(logEntryId: String) {
        // Status updates use one fixed title whether the subject is an alert or an incident.
        val entityName = getString(R.string.status_update_log_entry_title)

        fragmentNavigator.replaceWithTitle(
            this,
            StatusUpdateLogEntryFragment.newInstance(logEntryId),
            entityName,
            "statusUpdateLogEntryFragmentTag"
        )
    }
}
