/*
 * Shows a list of incidents in a bottom sheet by sending request objects into a view model and
 * drawing each state it sends back. onCreate reads the id argument and binds the view model to a
 * merge of reset requests on actionSubject and throttled append requests built from clickSubject,
 * then sends a first reset. onViewCreated sets up the list, whose scroll listener feeds
 * clickSubject, and renders viewModel.stateStream on the main thread. Each state's markedDates
 * become IncidentSummary rows in the adapter. Subscriptions are kept in disposables, which is
 * cleared in onDestroyView and onDestroy.
 */
package app.incidents2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Priority
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.ui.binding.RecyclerListBinding
import app.incident.ui2.BindingBottomSheet
import app.incidents.list.CalendarOptions
import app.incidents.list.IncidentListState
import app.incidents.list.IncidentListViewModel
import app.incidents7.IncidentSummary
import app.remoteconfig.FeatureFlags
import app.util.Analytics
import app.util.IncidentTextFormatter
import app.util.SchedulerProvider
import app.util.getThemeColor
import app.util.LogRouter.logError as report
import app.util.resolveThemeResourceId
import app.util.setVisibleOrGone
import app.strings.TextDecoder
import dagger.android.support.AndroidSupportInjection
import com.jakewharton.rxbinding3.view.clicks
import schedule.agenda.ScrollVisibilityListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.evmelin.android.R

open class IncidentListFragment : BindingBottomSheet<RecyclerListBinding>() {

    @Inject
    lateinit var viewModelFactory: IncidentListViewModel.FactoryBuilder
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var analyticsTracker: FeatureFlags
    protected lateinit var viewModel: IncidentListViewModel

    private var incidentId: String? = null
    private var incidentCount = 0
    /**
     * Carries reset requests from queryIncidents and the toolbar button. A PublishSubject drops
     * items sent before anyone subscribes, so viewModel.bind must run before the first onNext.
     */
    private val actionSubject: PublishSubject<IncidentListState> = PublishSubject.create()
    /**
     * Fed by the ScrollVisibilityListener attached in setupRecyclerView; each item becomes an
     * AppendState after throttling.
     */
    private val clickSubject: PublishSubject<Unit> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    private val adapter = IncidentListAdapter()

    /**
     * Passes on the adapter's visibleEvents as an untyped Observable.
     */
    val clicks: Observable<*>
        get() = adapter.visibleEvents

    /**
     * Draws one state. loadingBar follows highlightWeekends and the toolbar title follows
     * showYear. firstDayOfWeek is used as the plural count, so 3 gives the "other" form with 3
     * filled in. The header is skipped when binding is null, but the adapter rows are still
     * replaced.
     */
    private fun renderState(viewState: CalendarOptions) {
        binding?.apply {
            loadingBar.setVisibleOrGone(viewState.highlightWeekends)
            titleText.text = getString(R.string.select_day)
            iconImage.visibility = View.GONE
            contentLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
            toolbar.apply {
                titleText.setVisibleOrGone(viewState.showYear)
                divider.setBackgroundResource(resolveThemeResourceId(R.attr.listItemDividerColor, requireContext()))
                actionButton.setTextColor(getThemeColor(R.attr.primaryTextColor, requireContext()))
            }
            val weekCount = viewState.firstDayOfWeek
            subtitleText.text = resources.getQuantityString(R.plurals.labeled_week, weekCount, weekCount)
        }
        showIncidents(viewState.markedDates)
    }

    /**
     * Null priority becomes Priority.emptyPriority(), and a null assignee text falls back to a
     * decoded constant. The result is mutable because it goes to adapter.updateItems.
     */
    private fun mapIncidents(incidents: List<IncidentLegacy>): MutableList<IncidentSummary> {
        return incidents.map { incident ->
            IncidentSummary(
                    incident.id,
                    incident.status,
                    incident.priority ?: Priority.emptyPriority(),
                    incident.urgency,
                    incident.title,
                    incident.alertCounts.all,
                    incident.createdAt,
                    incident.incidentNumber,
                    IncidentTextFormatter.joinAssignees(incident) ?: TextDecoder.decode("jR59"),
                    incident.service
            )
        }.toMutableList()
    }

    private fun setupRecyclerView() {
        binding?.itemList?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = this@IncidentListFragment.adapter
            // The cast holds because layoutManager was set to a LinearLayoutManager two lines
            // above.
            addOnScrollListener(ScrollVisibilityListener(layoutManager as LinearLayoutManager, clickSubject))
        }
    }

    private fun setupBindings() {
        initViewModel()
        // Lets the view model receive this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        // throttleFirst passes the first event and drops the rest for 300 ms. For example, events
        // at 0, 100 and 350 ms yield requests at 0 and 350.
        val selections = clickSubject
                .throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS)
                .map { buildSelectionRequest() }
        // Both streams share one binding, so resets and appends reach the view model in the order
        // they are emitted.
        viewModel.bind(Observable.merge(actionSubject, selections))
        queryIncidents()
    }

    private fun showIncidents(incidentList: List<IncidentLegacy>) {
        val incidents = mapIncidents(incidentList)
        adapter.updateItems(incidents)
    }

    private fun queryIncidents() {
        // listOfNotNull gives an empty list when no id was passed. This initial request runs in
        // onCreate, before any view exists.
        actionSubject.onNext(IncidentListState.ResetState(listOfNotNull(incidentId), listOf(TextDecoder.decode("jR5W")), true, true))
    }

    /**
     * Logs the tap, then builds the same kind of ResetState as queryIncidents but with a different
     * decoded string.
     */
    private fun buildCreateRequest(): IncidentListState.ResetState {
        Analytics.trackAction(
                Analytics.AnalyticsCategory.INCIDENT_LIST, Analytics.AnalyticsAction.BUTTON_TAPPED,
                TextDecoder.decode("jR5Y")
        )
        return IncidentListState.ResetState(listOfNotNull(incidentId), listOf(TextDecoder.decode("jR5N")), true, true)
    }

    /**
     * Called once per throttled scroll event. Unlike the button and initial load, it asks for an
     * AppendState instead of a reset.
     */
    private fun buildSelectionRequest(): IncidentListState.AppendState {
        return IncidentListState.AppendState(listOfNotNull(incidentId), listOf(TextDecoder.decode("jR5f")), true, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).run {
            setBackgroundResource(R.drawable.water_drop_radius_background_large)
            BottomSheetBehavior.from(this).setPeekHeight(this@IncidentListFragment.resources.displayMetrics.heightPixels)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs first so viewModelFactory is set before onCreate calls setupBindings.
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle leaves incidentId null.
        incidentId = arguments?.getSerializable(ARG_ID_KEY) as String?
        setupBindings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear, unlike dispose, leaves the CompositeDisposable usable, so later additions still
        // work.
        disposables.clear()
    }

    override fun onDestroyView() {
        // Drops the view-bound subscriptions so a recreated view starts fresh in onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, container, false)
    }

    /**
     * Open so a subclass can supply its own view model. It must set viewModel, since setupBindings
     * uses it right after.
     */
    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory.build()).get(IncidentListViewModel::class.java)
    }

    protected open fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        Analytics.trackScreenView(
                Analytics.AnalyticsCategory.INCIDENT_LIST, Analytics.AnalyticsEvent.SCREEN_VIEWED,
                Analytics.AnalyticsScreen.INCIDENT_LIST_SHEET
        )
        context?.let {
            adapter.setContext(it)
        }
        // Errors from the state stream go to report instead of crashing.
        disposables.add(viewModel.stateStream.observeOn(schedulerProvider.mainThread()).subscribe({ renderState(it) }, {
            report(it)
        }))
        // Button taps request a fresh load of the incident list
        binding?.toolbar?.actionButton?.let { it.clicks() }?.map { buildCreateRequest() }
                ?.subscribe({ actionSubject.onNext(it) }, { report(it) })
                ?.let { disposables.add(it) }
    }

    fun setIncidentCount(incidentCount: Int) {
        // Only stores the value; nothing else in this class reads it.
        this.incidentCount = incidentCount
    }

    companion object {
        private const val CLICK_THROTTLE_MS = 300L
        /**
         * One key is shared by newInstance for writing and by argKey for outside readers.
         */
        private val ARG_ID_KEY = TextDecoder.decode("jR56")
        private val TAG = IncidentListFragment::class.java.simpleName

        /**
         * Stores the id as a Serializable under ARG_ID_KEY; a null id is stored as null too.
         */
        fun newInstance(id: String?): IncidentListFragment = IncidentListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(argKey, id)
            }
        }

        val argKey: String
            get() = ARG_ID_KEY
        val tag: String
            get() = TAG
    }
}
