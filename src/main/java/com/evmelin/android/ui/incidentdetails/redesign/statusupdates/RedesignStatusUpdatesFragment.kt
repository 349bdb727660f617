package com.evmelin.android.ui.incidentdetails.redesign.statusupdates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.R
import com.evmelin.android.data.account.abilities.AccountAbilitiesProvider
import com.evmelin.android.data.user.CurrentUserManager
import com.evmelin.android.databinding.RedesignStatusUpdatesFragmentBinding
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.android.ui.base.binding.BaseBindingFragment
import com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment
import com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersFragment
import com.evmelin.android.ui.incidentdetails.statusupdates.IncidentStatusUpdatesUiEvent
import com.evmelin.android.ui.incidentdetails.statusupdates.IncidentStatusUpdatesViewModel
import com.evmelin.android.ui.incidentdetails.statusupdates.IncidentStatusUpdatesViewState
import com.evmelin.android.ui.incidentdetails.subscribers.SubscribersFragment
import com.evmelin.android.ui.user.UserFragment
import app.util.Analytics
import app.util.Analytics.Action
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.Category
import com.evmelin.android.utils.Logger
import app.util.SchedulerProvider
import com.evmelin.android.utils.SnackbarUtils
import com.evmelin.api.v2.resources.Incident
import com.evmelin.api.v2.resources.User
import io.reactivex.subjects.PublishSubject

open class RedesignStatusUpdatesFragment : BaseBindingFragment<RedesignStatusUpdatesFragmentBinding>() {

    /**
     * These must be set before onCreate runs; reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: IncidentStatusUpdatesViewModel.Factory
    lateinit var fragmentNavigator: FragmentNavigator
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var currentUserManager: CurrentUserManager
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider

    protected lateinit var viewModel: IncidentStatusUpdatesViewModel
    protected lateinit var statusUpdatesAdapter: StatusUpdatesAdapter

    internal lateinit var incident: Incident
    private val uiSubject = PublishSubject.create<IncidentStatusUpdatesUiEvent>()

    companion object {
        fun newInstance(incident: Incident): RedesignStatusUpdatesFragment {
            val fragment = RedesignStatusUpdatesFragment()
            val bundle = Bundle()
            bundle.putSerializable("incident", incident)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RedesignStatusUpdatesFragmentBinding {
        return RedesignStatusUpdatesFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Left open so a subclass can supply its view model another way; it must assign viewModel
     * before onViewCreated reads it.
     */
    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this, factory)[IncidentStatusUpdatesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the "incident" entry are missing, because the cast is
        // non-null; the key must match the one written in newInstance.
        incident = arguments?.get("incident") as Incident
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

        // The Refresh sent below goes through a PublishSubject, which keeps no past events, so the
        // view model has to take this stream before anything is emitted.
        viewModel.processEvents(uiSubject.hide())
        disposables.c(
            viewModel.viewStates()
                .observeOn(schedulerProvider.uiScheduler())
                .subscribe(this::bindState, Logger::logThrowable)
        )

        // Runs on every view creation, so the list reloads each time the view is rebuilt, not just
        // on first open.
        uiSubject.onNext(IncidentStatusUpdatesUiEvent.Refresh(incident.id))
    }

    private fun setUpRecyclerView() {
        binding?.recyclerView?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = statusUpdatesAdapter
        }
        // A new subscription to adapter events is added each time the view is created.
        disposables.c(statusUpdatesAdapter.adapterEvents().observeOn(schedulerProvider.uiScheduler())
            .subscribe {
                adapterEvent(it)
            })
    }

    private fun adapterEvent(it: RedesignStatusUpdatesTabEvent) {
        when (it) {
            is RedesignStatusUpdatesTabEvent.AddSubscribers -> {
                showAddSubscribers()
            }
            is RedesignStatusUpdatesTabEvent.Subscribers -> {
                showSubscribers()
            }
            is RedesignStatusUpdatesTabEvent.AddStatusUpdate -> {
                showAddStatusUpdate()
            }
            is RedesignStatusUpdatesTabEvent.OpenSender -> {
                openSender(it.position)
            }
            else -> {}
        }
    }

    private fun bindState(viewState: IncidentStatusUpdatesViewState) {
        viewState.statusUpdates?.let {
            statusUpdatesAdapter.addStatusUpdates(it)
        }
        // Uses the list cached on incident, so subscriber rows still show when this state carries
        // no subscriberRequests.
        statusUpdatesAdapter.setSubscriberRequests(incident.subscriberRequests)
        statusUpdatesAdapter.notifyDataSetChanged()

        viewState.statusUpdatesErrorRes?.let {
            Analytics.trackEvent(Category.Incidents, AnalyticsAction.StatusUpdates,
                Action.Failed, "fetching status updates"
            )
            SnackbarUtils.show(requireView(), getString(it), Snackbar.LENGTH_SHORT)
        }

        viewState.statusUpdates?.let {
            statusUpdatesAdapter.addStatusUpdates(it)
        }

        // Save the SubscriberRequest list in the incident for future use.
        viewState.subscriberRequests?.let {
            // Keeps the latest list on incident, so the next bindState and the subscriber screens
            // opened from here start from it.
            incident.subscriberRequests = it
            statusUpdatesAdapter.setSubscriberRequests(it)
        }

        viewState.subscriberRequestsErrorRes?.let {
            SnackbarUtils.show(requireView(), getString(it), Snackbar.LENGTH_SHORT)
        }

        statusUpdatesAdapter.notifyDataSetChanged()
    }

    private fun openSender(position: Int) {
        // position must be a valid index into the adapter's current items.
        openUserProfile(statusUpdatesAdapter.getItem(position).sender)
    }

    private fun openUserProfile(sender: User.Reference) {
        val userFragment = UserFragment.newInstance(sender.id)
        fragmentNavigator.navigateTo(userFragment, sender.summary, "userFragmentTag")
    }

    private fun showSubscribers() {
        val subscribersFragment = SubscribersFragment.newInstance(
            incident.id,
            ArrayList(incident.subscriberRequests)
        )
        // Results from the child screen come back through uiSubject, and only while this
        // fragment's disposables are still live.
        disposables.c(subscribersFragment.subscriberSelections()
                .map { (subscriberRequests) ->
                    IncidentStatusUpdatesUiEvent.Subscribers(subscriberRequests)
                }
                .subscribe {
                    uiSubject.onNext(it)
                }
        )
        fragmentNavigator.navigateTo(subscribersFragment, getString(R.string.subscribers),
            SubscribersFragment.tag
        )
    }

    private fun showAddSubscribers() {
        val addSubscribersFragment =
            AddSubscribersFragment.newInstance(incident.subscriberRequests)
        disposables.c(addSubscribersFragment.selectionChanges()
            .map { (first, second) ->
                IncidentStatusUpdatesUiEvent.AddSubscribers(
                    incident.id,
                    first?.id,
                    second?.id
                )
            }
            .subscribe {
                uiSubject.onNext(it)
            }
        )
        fragmentNavigator.navigateTo(addSubscribersFragment,
            getString(R.string.add_subscriber), AddSubscribersFragment.tag
        )
    }

    private fun showAddStatusUpdate() {
        val addStatusUpdateFragment = AddStatusUpdateFragment.newInstance(incident)

        // Any event from the add screen, whatever it holds, is turned into a full refresh of this
        // incident.
        disposables.c(addStatusUpdateFragment.events.map {
            IncidentStatusUpdatesUiEvent.Refresh(incident.id)
        }.subscribe { uiSubject.onNext(it) })

        fragmentNavigator.navigateTo(addStatusUpdateFragment,
            getString(R.string.add_status_update), AddStatusUpdateFragment.tag
        )
    }
}
