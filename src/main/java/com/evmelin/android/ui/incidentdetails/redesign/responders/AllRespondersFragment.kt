/*
 * Shows the responders of one incident on a swipe-to-refresh screen, and lets accounts with the
 * coordinated-responding ability add more responders. The incident comes in as a serialized
 * argument and is read in onCreate, where the view model is also built, so both exist before the
 * view callbacks use them. Refresh requests reach the view model through one PublishSubject of UI
 * events. View states come back on the main thread and drive the spinner, the subtitle, the error
 * snackbar and the widget's data. Coming back from a pushed fragment sends another refresh.
 */
package com.evmelin.android.ui.incidentdetails.redesign.responders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evmelin.android.R
import com.evmelin.android.data.model.ability.AccountAbility
import com.evmelin.android.data.provider.account.AccountAbilitiesProvider
import com.evmelin.android.databinding.FragmentWidgetWithRefreshBinding
import com.evmelin.android.navigation.FragmentNavigationHelper
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.android.ui.base.binding.BaseBindingFragment
import com.evmelin.android.ui.incidentdetails.addresponder.AddResponderTabbedFragment
import app.util.Analytics
import app.util.SchedulerProvider
import com.evmelin.android.utils.SnackbarUtils
import com.evmelin.android.utils.logThrowable
import com.evmelin.api.v2.resources.Incident
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * initViewModel is open, so a subclass can change how viewModel is obtained.
 */
open class AllRespondersFragment: BaseBindingFragment<FragmentWidgetWithRefreshBinding>() {

    @Inject
    lateinit var factory: AllRespondersViewModel.AllRespondersViewModelFactory

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var fragmentNavigationHelper: FragmentNavigationHelper

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider

    /**
     * Starts as the argument's incident and is replaced by any non-null incident in a view state,
     * so later refreshes and the add-responder screen use the newest copy.
     */
    private lateinit var incident: Incident
    protected lateinit var viewModel: AllRespondersViewModel

    lateinit var allRespondersWidget: AllRespondersWidget

    companion object {
        /**
         * The "incident" key must match the one onCreate reads back.
         */
        fun newInstance(incident: Incident): AllRespondersFragment {
            return AllRespondersFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("incident", incident)
                    }
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Without the ability the inherited menu is left untouched and no add item appears. With
        // it, menu.clear drops whatever the superclass added, so the add item is the only entry.
        if (accountAbilitiesProvider.hasAbility(AccountAbility.COORDINATED_RESPONDING)) {
            menu.clear()
            val addResponderMenuItem = menu.add(0, R.id.add_responder_menu_item, 0, R.string.add_responder_menu_item_title)
            addResponderMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            addResponderMenuItem.setIcon(R.drawable.ic_add_responder)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (accountAbilitiesProvider.hasAbility(AccountAbility.COORDINATED_RESPONDING)) {

            // The ability is checked again here, so the add item only acts for accounts that have
            // it. Returning true consumes the tap; other items fall through to the superclass.
            when (item.itemId) {
                R.id.add_responder_menu_item -> {
                    Analytics.track(
                        Analytics.Category.Responders,
                        Analytics.AnalyticsAction.List,
                        Analytics.Action.Tapped,
                        "add responder"
                    )
                    openAddResponder()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the widget and the view model's event binding are set up before the first
        // refresh is emitted, because a PublishSubject does not replay events sent before a
        // subscriber exists.
        setupWidget()
        observeViewModel()
        emitRefreshEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments, so newInstance is
        // the expected way to build it.
        incident = requireArguments().getSerializable("incident") as Incident

        initViewModel()

        Analytics.trackScreen(
            Analytics.Category.Responders,
            Analytics.AnalyticsAction.List,
            "all responders screen"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): FragmentWidgetWithRefreshBinding =
        FragmentWidgetWithRefreshBinding.inflate(inflater, container, false)

    open fun initViewModel() {
        viewModel = ViewModelProvider(this, factory)
            .get(AllRespondersViewModel::class.java)
    }

    private fun setupSwipeRefresh() {
        binding()?.swipeRefreshFacet?.run {
            setOnRefreshListener { emitRefreshEvent() }
            // The spinner starts 100 pixels above the top and comes to rest 50 pixels below it,
            // scaling as it appears.
            setProgressViewOffset(true, -100, 50)
            setColorSchemeResources(
                R.color.dutonian,
                R.color.pika_pika,
                R.color.fyre_fest,
                R.color.dutonian
            )
        }
    }

    private fun emitRefreshEvent() {
        // Each event carries the id of the incident held at that moment, which may be a newer copy
        // taken from a view state.
        eventSubject.onNext(AllRespondersUIEvent.RefreshEvent(incident.id))
    }

    /**
     * Initialized at construction, so it already exists when onViewCreated emits the first
     * refresh.
     */
    private val eventSubject: PublishSubject<AllRespondersUIEvent> = PublishSubject.create<AllRespondersUIEvent>()

    private fun observeViewModel() {
        viewModel.bindUiEvents(eventSubject)
        setupSwipeRefresh()

        compositeDisposable().add(viewModel.viewStates()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ state ->
                if (state.hasError) {
                    SnackbarUtils.show(view, getString(R.string.responders_error_message), -1)
                }
                // Mirrors isLoading, so the pull-to-refresh spinner stops once a state reports
                // that loading has finished.
                binding()?.swipeRefreshFacet?.isRefreshing = state.isLoading
                // The subtitle is rewritten on every state, using the latest responders count.
                setSubtitle(getString(R.string.responders_subtitle, state.respondersCount))
                state.incident?.let { incident = it }
            }, ::logThrowable))
    }

    private fun setupWidget() {
        allRespondersWidget = AllRespondersWidget(requireContext())
        allRespondersWidget.bindLifecycle(lifecycle)

        // flatMap drops states that have no widget model, so the widget only ever receives actual
        // models.
        val responders: Observable<AllRespondersWidgetModel> = viewModel.viewStates()
            .flatMap {
                if (it.widgetModel != null) Observable.just(it.widgetModel)
                else Observable.empty()
            }
            .observeOn(schedulerProvider.mainThread())

        allRespondersWidget.bindDataObservable(responders)

        compositeDisposable().add(allRespondersWidget.getEventObservable()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ event ->
                when (event) {
                    is WidgetEvent.ItemTappedEvent -> {
                        Analytics.track(
                            Analytics.Category.Responders,
                            Analytics.AnalyticsAction.List,
                            Analytics.Action.Tapped,
                            "responder"
                        )
                        // The tapped event carries the responder to open.
                        fragmentNavigationHelper.navigateTo(event.responder)
                    }
                }
            }, ::logThrowable))

        // The widget is only shown once it is added to the scroll view in the binding.
        binding()?.widgetScrollView?.addView(allRespondersWidget)
    }

    private fun openAddResponder() {
        val addResponderFragment = AddResponderTabbedFragment.newInstance(incident)
        val breadcrumbTitle = resources.getString(R.string.choose_responder_fragment_breadcrumb_title)
        fragmentNavigator.pushFragment(
            addResponderFragment,
            breadcrumbTitle,
            AddResponderTabbedFragment.tag
        )
    }

    /**
     * Refreshes after a pushed screen, such as the add-responder screen, is closed, so that
     * changes made there appear in the list.
     */
    override fun onReturnFromFragment(fragment: Fragment) {
        super.onReturnFromFragment(fragment)
        emitRefreshEvent()
    }
}
