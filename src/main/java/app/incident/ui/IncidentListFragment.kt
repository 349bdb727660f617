/*
 * Shows open incidents in a bottom sheet and hands the one the user taps back to the caller.
 * onCreate reads the id and position arguments written by newInstance, builds the
 * IncidentsViewModel and pushes a Poll event into eventSubject. onViewCreated wires the
 * RecyclerView and subscribes to the view model's state on the main thread. Each state refreshes
 * the header, loading bar and subtitle, then maps IncidentLegacy entries into IncidentSummary
 * items for IncidentListAdapter. A tap runs sendIncidentResult, which posts a result Bundle
 * through FragmentResults and dismisses the sheet.
 */
package app.incident.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.AndroidSupportInjection
import com.jakewharton.rxrelay2.PublishRelay
import app.incident.ui2.BindingBottomSheet
import app.incidents.IncidentsState
import app.incidents.IncidentsViewModel
import app.incidents.PollEvent
import app.incidents7.IncidentSummary
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.ui.binding.RecyclerListBinding
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsClient
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsScreen
import fragments.FragmentResults
import app.util.IncidentTextFormatter
import app.util.LogRouter
import app.util.SchedulerProvider
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Priority
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class IncidentListFragment : BindingBottomSheet<RecyclerListBinding>() {
    @Inject
    lateinit var viewModelFactory: IncidentsViewModel.FactoryProvider

    @Inject
    lateinit var schedulers: SchedulerProvider

    @Inject
    lateinit var eventTracker: FeatureFlags

    /**
     * Argument keys are decoded once and exposed through getters, so newInstance and onCreate
     * write and read the same names.
     */
    companion object {
        private val ARG_ID = TextDecoder.decode("jqBq")
        private val ARG_POSITION = TextDecoder.decode("jqBZ")

        val positionKey: String get() = ARG_POSITION

        val idKey: String get() = ARG_ID
        const val GONE_VISIBILITY = View.GONE

        fun newInstance(
            incidentId: String?,
            position: Int
        ): IncidentListFragment {
            val fragment = IncidentListFragment()
            val args = Bundle()
            // Both values go in as Serializable to match the getSerializable casts in onCreate; a
            // null incidentId is allowed.
            args.putSerializable(idKey, incidentId)
            args.putSerializable(positionKey, position)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: IncidentsViewModel

    private var incidentId: String? = null
    private var position: Int = 0

    private var loading: Boolean = false

    private val eventSubject = PublishRelay.create<PollEvent>()
    /**
     * Created with the fragment and kept across view recreation; it calls back into
     * sendIncidentResult, so taps reach this fragment.
     */
    private val adapter = IncidentListAdapter(clickHandler = this::sendIncidentResult)
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before onCreate's
        // setupViewModel reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Both values come from newInstance; the non-null Int cast on the next line throws if the
        // fragment was created without that argument.
        incidentId = arguments?.getSerializable(idKey) as String?
        position = arguments?.getSerializable(positionKey) as Int
        setupViewModel()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RecyclerListBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, ends the subscription tied to this view but leaves the container
        // usable, so a later onViewCreated can add a new one.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsClient.track(
            AnalyticsScreen.INCIDENT_LIST,
            AnalyticsEvent.DISPLAYED,
            AnalyticsCategory.INCIDENTS
        )

        setupRecycler()
        // Runs before any state reaches the adapter, because binding a card reads the adapter's
        // lateinit context.
        context?.let { adapter.setContext(it) }

        // observeOn moves delivery to the main thread, where renderViewState updates views; errors
        // go to LogRouter.logApiError instead of the success path.
        disposables.add(
            viewModel.observeState()
                .observeOn(schedulers.mainThread())
                .subscribe(this::renderViewState, LogRouter::logApiError)
        )
    }

    private fun renderViewState(viewState: IncidentsState) {

        loading = viewState.loading

        binding?.loadingBar?.setVisibleOrGone(viewState.loading)

        binding?.titleText?.text = getString(R.string.open_incidents)
        binding?.iconImage?.visibility = GONE_VISIBILITY
        binding?.contentLayout?.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.background_color)

        // The plural form is chosen from the count, and the same count fills the placeholder; for
        // example, 3 incidents select the resource's plural entry showing 3.
        val openIncidentsString = resources.getQuantityString(
            R.plurals.open_incidents_count,
            viewState.incidents.size,
            viewState.incidents.size
        )

        // When hasMore is true, a separate string still showing the loaded count replaces the
        // plural text.
        binding?.subtitleText?.text = if (viewState.hasMore) {
            getString(
                R.string.open_incidents_more_available,
                viewState.incidents.size
            )
        } else openIncidentsString

        // Only IncidentLegacy entries are shown; any other type in the state's list is dropped
        // before mapping.
        updateIncidents(viewState.incidents.filterIsInstance<IncidentLegacy>())
    }

    /**
     * Copies fields into IncidentSummary under the names the adapter reads. A missing priority
     * becomes Priority.emptyPriority(), which makes the adapter hide the pill. A null result from
     * joinAssignees falls back to a TextDecoder string.
     */
    private fun List<IncidentLegacy>.toIncidentItems(): List<IncidentSummary> = map { incident ->
        IncidentSummary(
            id = incident.id,
            summary = incident.status,
            priority = incident.priority ?: Priority.emptyPriority(),
            urgency = incident.urgency,
            url = incident.title,
            number = incident.alertCounts.all,
            createdAt = incident.createdAt,
            serviceName = incident.incidentNumber,
            resource = incident.service,
            status = IncidentTextFormatter.joinAssignees(incident) ?: TextDecoder.decode("jqBi")
        )
    }

    private fun sendIncidentResult(incidentId: String, title: String) {
        // Skips the work once the fragment is no longer added, so no result is posted and dismiss
        // is not called.
        if (!isAdded) return

        val data = Bundle().apply {
            putString(
                TextDecoder.decode("jqB0"),
                incidentId
            )
            putString(
                TextDecoder.decode("jqBO"),
                title
            )
        }
        // The result goes out before dismiss, while the fragment is still added; the bundle
        // carries the id and title under the two keys above.
        FragmentResults.sendResult(
            fragment = this,
            key = TextDecoder.decode("jqB4"),
            bundle = data
        )

        dismiss()
    }

    private fun setupRecycler() {
        binding?.itemList?.apply {
            setHasFixedSize(false)
            // The list is vertical and not reversed, so the first incident appears at the top.
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@IncidentListFragment.adapter
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory.createFactory()
        ).get(IncidentsViewModel::class.java)

        lifecycle.addObserver(viewModel)
        // bindEvents runs before the Poll is accepted; a PublishRelay delivers only to observers
        // already subscribed, so the reverse order could lose the first poll.
        viewModel.bindEvents(eventSubject)

        // In a new instance, loading is still false here, because only renderViewState sets it and
        // that runs after the view subscribes.
        eventSubject.accept(PollEvent.Poll(
            incidentKey = incidentId,
            firstLoad = loading
        ))
    }

    private fun updateIncidents(incidents: List<IncidentLegacy>) {
        // Every state replaces the whole list, and the adapter's diff decides which rows actually
        // change.
        adapter.submitList(incidents.toIncidentItems())
    }
}
