/*
 * Shows an incident's subscriber requests in sections and relays the user's subscribe taps to the
 * view model. onCreate reads the incident id and the passed requests from the arguments, builds
 * SubscriberListViewModel through a factory seeded with those requests, and attaches the actions
 * subject. onViewCreated then subscribes to state on the main thread, maps pill taps to a
 * subscribe action and sends ByEmail for the incident. Each state is split into groups for the
 * adapter and re-emitted as a Selection.
 */
package com.evmelin.android.ui.incidentdetails.subscribers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.BaseFragment
import app.strings.TextDecoder
import app.subscriber.ui.SubscriberSectionAdapter
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.resources.SubscriberRequest
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * An incident's subscribers (the status updates tab's subscriber summary, or the details screen's
 * subscribers action: Directions.ofRequestsById), solo users first, then teams, through
 * [SubscriberListViewModel]. Opening it reloads the incident's subscribers; a row's subscribe pill
 * subscribes that user. Every list it shows goes out through [subscriberSelections].
 */
class SubscribersFragment : BaseFragment() {

    @Inject
    lateinit var factoryProvider: SubscriberListViewModel.SubscriberListFactoryProvider

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private lateinit var viewModel: SubscriberListViewModel
    private lateinit var incidentId: String

    /**
     * The adapter pushes tapped requests here; they become actions only once onViewCreated has
     * subscribed.
     */
    private val pillClicks = PublishRelay.create<SubscriberRequest>()
    /**
     * A PublishSubject keeps no history, so the view model must be attached in onCreate before
     * anything is sent in onViewCreated.
     */
    private val actions = PublishSubject.create<ContactAction>()
    /**
     * Selections are not replayed: a subscriber to subscriberSelections sees only the lists bound
     * after it subscribed.
     */
    private val selections = PublishSubject.create<Selection>()
    private val sectionAdapter = SubscriberSectionAdapter(pillClicks)

    /** The subscriber requests the screen shows. */
    data class Selection(val subscriberRequests: List<SubscriberRequest>)

    companion object {
        // The keys Directions.ofRequestsById (the details screen's subscribers action) writes.
        private val ARG_INCIDENT_ID = TextDecoder.decode("jRAqA")
        private val ARG_REQUESTS = TextDecoder.decode("jRAqD")

        val tag: String
            get() = SubscribersFragment::class.java.simpleName

        // The list is stored as a Parcelable array, which onCreate reads back and casts element by
        // element.
        fun newInstance(incidentId: String, subscriberRequests: ArrayList<SubscriberRequest>) =
            SubscribersFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_INCIDENT_ID, incidentId)
                    putParcelableArray(ARG_REQUESTS, subscriberRequests.toTypedArray())
                }
            }
    }

    fun subscriberSelections(): Observable<Selection> = selections.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The class loader is set so the SubscriberRequest parcelables can be unmarshalled from
        // the arguments.
        args.classLoader = SubscriberRequest::class.java.classLoader
        // Throws when the incident id is missing; newInstance always writes it.
        incidentId = args.getString(ARG_INCIDENT_ID)!!
        // A missing array gives an empty list, and any element that is not a SubscriberRequest
        // fails the cast.
        val requests = args.getParcelableArray(ARG_REQUESTS)?.map { it as SubscriberRequest } ?: emptyList()
        // The factory is used only when this fragment has no SubscriberListViewModel yet. On
        // recreation the existing model is returned and the requests read here do not reach it.
        viewModel = ViewModelProvider(this, factoryProvider.createFactory(requests))[SubscriberListViewModel::class.java]
        viewModel.attach(actions.hide())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sectionAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(
            viewModel.observeState()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(::bindState, LogRouter::logError)
        )
        // A pill shows on a solo user's request only: subscribing adds that user.
        disposables.add(pillClicks.subscribe { request ->
            actions.onNext(ContactAction.Notification2(incidentId, request.requestChannel?.id, request.subscriber?.id))
        })
        // Sent on every view creation, so coming back to the screen asks again.
        actions.onNext(ContactAction.ByEmail(incidentId))
    }

    private fun bindState(state: SubscriberListState) {
        // Only SubscriberRequest entries are kept, and this same filtered list feeds both the
        // sections and the Selection.
        val requests = state.subscribers.filterIsInstance<SubscriberRequest>()
        sectionAdapter.setSections(SubscriberGroups.partition(requests), true)
        selections.onNext(Selection(requests))
    }
}
