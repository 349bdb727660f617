package com.evmelin.android.ui.incidentdetails.addsubscribers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.incident.ui2.BaseFragment
import app.sections.ListState
import app.sections.SearchFilter
import app.sections.SectionAdapter
import app.strings.TextDecoder
import app.subscriber.ui.SectionType
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Picks a user or a team to subscribe to an incident (the status updates tab's add-subscriber
 * row, or Directions.ofRequests): the users and the teams, one page each ([SectionAdapter]), loaded
 * through [AddSubscribersViewModel]. A tapped user or team goes out through [selectionChanges]
 * (user, team: the other one null) and the screen closes.
 */
class AddSubscribersFragment : BaseFragment() {

    @Inject
    lateinit var factory: AddSubscribersViewModel.AddSubscribersViewModelFactory

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private lateinit var viewModel: AddSubscribersViewModel
    private lateinit var sectionAdapter: SectionAdapter

    private val filters = PublishSubject.create<SearchFilter>()
    private val selections = PublishSubject.create<Pair<User?, Team?>>()

    companion object {
        // The key Directions.ofRequests writes.
        private val ARG_REQUESTS = TextDecoder.decode("jRAjO")

        val tag: String
            get() = AddSubscribersFragment::class.java.simpleName

        fun newInstance(subscriberRequests: List<SubscriberRequest>) = AddSubscribersFragment().apply {
            arguments = Bundle().apply {
                putParcelableArray(ARG_REQUESTS, subscriberRequests.toTypedArray())
            }
        }
    }

    fun selectionChanges(): Observable<Pair<User?, Team?>> = selections.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        args.classLoader = SubscriberRequest::class.java.classLoader
        // The incident's current subscribers: their rows are marked in the lists.
        val requests = args.getParcelableArray(ARG_REQUESTS)?.map { it as SubscriberRequest } ?: emptyList()
        sectionAdapter = SectionAdapter(requests, {}, ::onItemClick)
        viewModel = ViewModelProvider(this, factory)[AddSubscribersViewModel::class.java]
        viewModel.bind(filters.hide())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(requireContext()).apply {
            adapter = sectionAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(
            viewModel.getStates()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(::bindState, LogRouter::logError)
        )
        // A page's list scrolled to its end asks for that list's next page.
        disposables.add(sectionAdapter.getVisibility().subscribe {
            filters.onNext(SearchFilter(type = SectionType.values()[(view as ViewPager2).currentItem], selected = true))
        })
        // Loads the first page of both lists.
        filters.onNext(SearchFilter(expanded = true))
    }

    private fun bindState(state: ListState) {
        sectionAdapter.setUsers(state.items.filterIsInstance<User>())
        sectionAdapter.setTeams(state.selectedItems.filterIsInstance<Team>())
    }

    private fun onItemClick(item: Any) {
        when (item) {
            is User -> selections.onNext(Pair(item, null))
            is Team -> selections.onNext(Pair(null, item))
            else -> return
        }
        fragmentNavigator.goBack()
    }
}
