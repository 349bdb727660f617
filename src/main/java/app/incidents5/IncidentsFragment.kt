/*
 * Shows a bottom sheet listing incidents for a query passed in its arguments. onCreate reads the
 * query, subscribes the view model to the intent subject and then emits a Load intent.
 * onViewCreated sets up the list and subscribes to view states on the main thread, and each state
 * updates the loading bar, the count subtitle and the adapter. Injection runs in onAttach before
 * super, so injected fields are set before onCreate uses them.
 */
package app.incidents5

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.incident.ui2.BindingBottomSheet
import app.incidents7.IncidentDetails
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.ui.binding.RecyclerListBinding
import app.util.Analytics
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsScreen
import app.util.IncidentTextFormatter
import app.util.LogRouter
import app.util.SchedulerProvider
import app.util.setVisibleOrGone
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Priority
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import com.evmelin.android.R

class IncidentsFragment : BindingBottomSheet<RecyclerListBinding>() {

    @Inject
    lateinit var viewModelFactory: RelatedIncidentsViewModel.ViewModelFactoryProvider

    @Inject
    lateinit var schedulers: SchedulerProvider

    @Inject
    lateinit var analytics: FeatureFlags

    private lateinit var viewModel: RelatedIncidentsViewModel
    private lateinit var query: String

    /**
     * This is a PublishSubject, so subscribeToUpdates must attach before onNext, or the Load
     * intent is dropped.
     */
    private val viewStateSubject: PublishSubject<IncidentsIntent> = PublishSubject.create()
    private var adapter = IncidentsAdapter()

    /**
     * Holds the loading flag from the last rendered state and is sent with the next Load intent.
     * It starts as false.
     */
    private var loading = false
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    companion object {
        private val ARG_QUERY = TextDecoder.decode("j0m0")
        private val TAG = IncidentsFragment::class.java.simpleName

        val queryArgKey: String
            get() = ARG_QUERY

        fun newInstance(query: String): IncidentsFragment {
            return IncidentsFragment().apply {
                arguments = Bundle().apply {
                    putString(queryArgKey, query)
                }
            }
        }

        val tag: String
            get() = TAG
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, container, false)
    }

    private fun renderState(viewState: IncidentsViewState) {
        loading = viewState.loading
        // The ?. calls skip the view updates when binding is null, but the adapter is still
        // updated.
        binding?.loadingBar?.let { setVisibleOrGone(it, viewState.loading) }
        // The count picks the plural form and is also inserted as the argument. For example, 1
        // uses the "one" form and 3 uses the "other" form showing 3.
        binding?.subtitleText?.text = resources.getQuantityString(
            R.plurals.total_incidents,
            viewState.incidents.size,
            viewState.incidents.size
        )
        showIncidents(viewState.incidents)
    }

    private fun showIncidents(incidentList: List<IncidentLegacy>) {
        val incidentItems = incidentList.toIncidentItems()
        adapter.updateIncidents(incidentItems)
    }

    /**
     * Maps API incidents onto renamed row fields: status goes to resource, title to url, service
     * to summary, assignees to serviceName and incidentNumber to status. A null priority becomes
     * the empty priority, which hides the badge, and null assignees fall back to a decoded
     * default.
     */
    private fun List<IncidentLegacy>.toIncidentItems(): List<IncidentDetails> {
        return map { it ->
            IncidentDetails(
                id = it.id,
                resource = it.status,
                priority = it.priority ?: Priority.emptyPriority(),
                urgency = it.urgency,
                url = it.title,
                summary = it.service,
                createdAt = it.createdAt,
                serviceName = IncidentTextFormatter.joinAssignees(it) ?: TextDecoder.decode("j0mQ"),
                status = it.incidentNumber
            )
        }
    }

    private fun setupRecycler() {
        binding?.itemList?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@IncidentsFragment.adapter
        }
    }

    private fun setupViewModel() {
        // ViewModelProvider reuses an existing view model for this fragment and calls the injected
        // factory only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory.createFactory())
            .get(RelatedIncidentsViewModel::class.java)
            .also { lifecycle.addObserver(it) }
            .apply { subscribeToUpdates(viewStateSubject) }

        viewStateSubject.onNext(
            IncidentsIntent.Load(query, loading)
        )
    }

    fun getItemClicks() = adapter.observeClicks()

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing argument falls back to a decoded default query.
        query = arguments?.getString(queryArgKey) ?: TextDecoder.decode("j0my")

        setupViewModel()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the state subscription with the view stops renderState from running against a
        // destroyed binding. clear() rather than dispose() keeps the container usable for the next
        // onViewCreated.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackEvent(
            AnalyticsCategory.INCIDENT_LIST,
            AnalyticsEvent.SCREEN_VIEW,
            AnalyticsScreen.INCIDENT_LIST
        )
        setupRecycler()

        // The adapter needs this context before any row binds.
        context?.let(adapter::setContext)

        disposables.add(
            viewModel.observeState()
                .observeOn(schedulers.mainThread())
                .subscribe(::renderState, LogRouter::logApiError)
        )
    }
}
