/*
 * Shows one incident's status updates and subscriber requests in a vertical list and routes taps
 * on that list to other screens. The incident comes from the fragment arguments in onCreate, which
 * also creates the view model and adapter before any view exists. Once the view is created, user
 * intents flow through uiSubject into the view model, whose state stream is rendered by bindState
 * on the UI scheduler. The screens opened from the list report back through their own streams,
 * which are turned into further intents on the same subject, so edits made elsewhere lead to a
 * reload or to new subscriber data here.
 */
package com.evmelin.android.ui.incidentdetails.redesign.statusupdates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.R
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import app.links.SessionProvider as CurrentUserManager
import com.evmelin.android.databinding.RedesignStatusUpdatesFragmentBinding
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BindingFragment as BaseBindingFragment
import com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment
import com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersFragment
import com.evmelin.android.ui.incidentdetails.details.statusupdates.list.ListIntent as IncidentStatusUpdatesUiEvent
import com.evmelin.android.ui.incidentdetails.details.statusupdates.list.StatusUpdatesViewModel as IncidentStatusUpdatesViewModel
import app.incidentdetails.statusupdates.StatusUpdatesPage as IncidentStatusUpdatesViewState
import com.evmelin.android.ui.incidentdetails.details.statusupdates.list.ListEvent as RedesignStatusUpdatesTabEvent
import app.incidentdetails.statusupdates.StatusUpdatesAdapter
import com.evmelin.android.ui.incidentdetails.subscribers.SubscribersFragment
import com.evmelin.android.ui.user.UserFragment
import app.util.Analytics
import app.util.Analytics.Action
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.Category
import app.util.LogRouter as Logger
import app.util.SchedulerProvider
import app.util.ViewUtils as SnackbarUtils
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.IncidentLegacy as Incident
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority
import io.reactivex.subjects.PublishSubject

open class RedesignStatusUpdatesFragment : BaseBindingFragment<RedesignStatusUpdatesFragmentBinding>() {

    /**
     * The injected fields must be set before onCreate: factory, accountAbilitiesProvider and
     * currentUserManager are read there, while schedulerProvider and fragmentNavigator are read
     * once the view exists.
     */
    internal lateinit var factory: IncidentStatusUpdatesViewModel.StatusUpdatesViewModelFactory
    lateinit var fragmentNavigator: FragmentNavigator
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var currentUserManager: CurrentUserManager
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider

    internal lateinit var viewModel: IncidentStatusUpdatesViewModel
    /**
     * Created in onCreate rather than with the view, so the same adapter instance is reattached
     * each time the view is recreated.
     */
    protected lateinit var statusUpdatesAdapter: StatusUpdatesAdapter

    internal lateinit var incident: Incident
    /**
     * PublishSubject replays nothing, so an intent reaches the view model only once its stream has
     * been handed over by bindIntents.
     */
    private val uiSubject = PublishSubject.create<IncidentStatusUpdatesUiEvent>()

    companion object {
        fun newInstance(incident: Incident): RedesignStatusUpdatesFragment {
            val fragment = RedesignStatusUpdatesFragment()
            val bundle = Bundle()
            // Written under the same key that onCreate reads first.
            bundle.putSerializable("incident", incident)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RedesignStatusUpdatesFragmentBinding {
        return RedesignStatusUpdatesFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Open so that a subclass can supply the view model another way; onCreate calls it before
     * anything reads viewModel.
     */
    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this, factory)[IncidentStatusUpdatesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance hands the incident over under "incident"; opened as the graph destination of
        // the details screen's status updates action (Directions.ofPriorityRequests: the incident's
        // id, priority and subscriber requests under that direction's keys), it is built from those.
        val args = requireArguments()
        // The bundle needs this class loader to unparcel the SubscriberRequest array read a few
        // lines below.
        args.classLoader = SubscriberRequest::class.java.classLoader
        // If the "incident" entry is absent or is not an Incident, the cast gives null and the
        // builder is used instead; any missing key then leaves that field null.
        incident = args.getSerializable("incident") as? Incident ?: Incident.Builder()
            .setId(args.getString(TextDecoder.decode("jRAqi")))
            .setPriority(args.get(TextDecoder.decode("jRAqJ")) as Priority?)
            .setSubscriberRequests(args.getParcelableArray(TextDecoder.decode("jRAqH"))?.map { it as SubscriberRequest })
            .build()
        initViewModel()
        initAdapter()

        Analytics.trackView(Category.Incidents, AnalyticsAction.StatusUpdates,
            "status updates of an incident"
        )
    }

    private fun initAdapter() {
        statusUpdatesAdapter =
            StatusUpdatesAdapter(accountAbilitiesProvider, currentUserManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView()

        // The intents are bound before the state is subscribed and before the first OpenUpdate is
        // sent, so that first request is not dropped.
        viewModel.bindIntents(uiSubject.hide())
        disposables.add(
            viewModel.getStateStream()
                .observeOn(schedulerProvider.uiScheduler())
                .subscribe(this::bindState, Logger::logError)
        )

        // Asks for the incident's status updates each time the view is created, so a recreated
        // view is filled again.
        uiSubject.onNext(IncidentStatusUpdatesUiEvent.OpenUpdate(incident.id))
    }

    private fun setUpRecyclerView() {
        binding?.recyclerView?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = statusUpdatesAdapter
        }
        // The adapter's clicks are cast to this screen's event type and handled on the UI thread,
        // because each handler navigates.
        disposables.add(statusUpdatesAdapter.getClicks().cast(RedesignStatusUpdatesTabEvent::class.java).observeOn(schedulerProvider.uiScheduler())
            .subscribe {
                adapterEvent(it)
            })
    }

    /**
     * CreateUpdateClick opens AddSubscribers, ShowUpdatesClick opens Subscribers, ToggleClick
     * opens AddStatusUpdate and ItemClick opens the sender's profile; any other event is ignored.
     */
    private fun adapterEvent(it: RedesignStatusUpdatesTabEvent) {
        when (it) {
            is RedesignStatusUpdatesTabEvent.CreateUpdateClick -> {
                showAddSubscribers()
            }
            is RedesignStatusUpdatesTabEvent.ShowUpdatesClick -> {
                showSubscribers()
            }
            is RedesignStatusUpdatesTabEvent.ToggleClick -> {
                showAddStatusUpdate()
            }
            is RedesignStatusUpdatesTabEvent.ItemClick -> {
                openSender(it.position)
            }
            else -> {}
        }
    }

    /**
     * Fields that are null in the state leave the adapter's previous data in place, so a partial
     * state does not clear the list.
     */
    private fun bindState(viewState: IncidentStatusUpdatesViewState) {
        viewState.statusUpdates?.let {
            statusUpdatesAdapter.setStatusUpdates(it)
        }
        statusUpdatesAdapter.setSubscribers(incident.subscriberRequests)
        statusUpdatesAdapter.notifyDataSetChanged()

        // Only a status-update load failure is also reported to analytics; a subscriber failure
        // just shows its snackbar.
        viewState.statusUpdatesErrorRes?.let {
            Analytics.trackEvent(Category.Incidents, AnalyticsAction.StatusUpdates,
                Action.Failed, "fetching status updates"
            )
            SnackbarUtils.showSnackbar(requireView(), getString(it), Snackbar.LENGTH_SHORT)
        }

        viewState.statusUpdates?.let {
            statusUpdatesAdapter.setStatusUpdates(it)
        }

        // Save the SubscriberRequest list in the incident for future use.
        viewState.subscribers?.let {
            incident.subscriberRequests = it
            statusUpdatesAdapter.setSubscribers(it)
        }

        viewState.subscriberRequestsErrorRes?.let {
            SnackbarUtils.showSnackbar(requireView(), getString(it), Snackbar.LENGTH_SHORT)
        }

        statusUpdatesAdapter.notifyDataSetChanged()
    }

    private fun openSender(position: Int) {
        // A status update without a sender opens nothing.
        openUserProfile(statusUpdatesAdapter.getStatusUpdate(position).sender ?: return)
    }

    private fun openUserProfile(sender: Resource) {
        val userFragment = UserFragment.newInstance(sender.id)
        fragmentNavigator.replaceWithTitle(this, userFragment, sender.summary, "userFragmentTag")
    }

    private fun showSubscribers() {
        val subscribersFragment = SubscribersFragment.newInstance(
            incident.id,
            ArrayList(incident.subscriberRequests)
        )
        // Each selection made on the Subscribers screen becomes a Subscribers intent carrying the
        // first component of the emitted value.
        disposables.add(subscribersFragment.subscriberSelections()
                .map { (subscriberRequests) ->
                    IncidentStatusUpdatesUiEvent.Subscribers(subscriberRequests)
                }
                .subscribe {
                    uiSubject.onNext(it)
                }
        )
        fragmentNavigator.replaceWithTitle(this, subscribersFragment, getString(R.string.subscribers),
            SubscribersFragment.tag
        )
    }

    private fun showAddSubscribers() {
        val addSubscribersFragment =
            AddSubscribersFragment.newInstance(incident.subscriberRequests)
        disposables.add(addSubscribersFragment.selectionChanges()
            .map { (first, second) ->
                IncidentStatusUpdatesUiEvent.CreateUpdate(
                    incident.id,
                    second?.id,
                    first?.id
                )
            }
            .subscribe {
                uiSubject.onNext(it)
            }
        )
        fragmentNavigator.replaceWithTitle(this, addSubscribersFragment,
            getString(R.string.add_subscriber), AddSubscribersFragment.tag
        )
    }

    private fun showAddStatusUpdate() {
        val addStatusUpdateFragment = AddStatusUpdateFragment.newInstance(incident)

        // Any event from the add screen is turned into an OpenUpdate for this incident, which
        // reloads the status updates.
        disposables.add(addStatusUpdateFragment.events.map {
            IncidentStatusUpdatesUiEvent.OpenUpdate(incident.id)
        }.subscribe { uiSubject.onNext(it) })

        fragmentNavigator.replaceWithTitle(this, addStatusUpdateFragment,
            getString(R.string.add_status_update), AddStatusUpdateFragment.tag
        )
    }
}

// The view model's page carries one error text (emptyText) for both loads: the status updates'
// (error_loading_list) and the subscribers' (subscribers_unavailable).
private val IncidentStatusUpdatesViewState.statusUpdatesErrorRes: Int?
    get() = emptyText?.takeIf { it == R.string.error_loading_list }

/**
 * Each property returns emptyText only when it equals its own string resource, otherwise null. For
 * example, when emptyText is subscribers_unavailable, this property is non-null and
 * statusUpdatesErrorRes is null, so bindState shows one snackbar and records no analytics event.
 */
private val IncidentStatusUpdatesViewState.subscriberRequestsErrorRes: Int?
    get() = emptyText?.takeIf { it == R.string.subscribers_unavailable }
