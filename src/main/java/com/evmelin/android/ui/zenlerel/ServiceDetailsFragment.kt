/*
 * Shows the details of one service, identified by the id and name in its arguments. The fragment
 * pushes query events into a subject that the view model is bound to. The view model's state
 * stream, observed on the main thread, drives the on-call rows, incident counts, team,
 * description, escalation policy, impacting incidents button and dependencies card. onCreate must
 * run first: it reads the arguments and builds the view model. onViewCreated then wires the
 * adapters, subscribes to state, binds the subject and sends the first query. Lifecycle callbacks
 * and pull-to-refresh send further events, taps navigate through the injected navigator or open
 * dialogs, and feature flags decide which sections are shown and wired.
 */
package com.evmelin.android.ui.zenlerel

import android.os.Bundle
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.evmelin.android.PagerDutyActivity
import com.evmelin.android.R
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import com.evmelin.android.data.storage.preferences.PreferenceKey
import com.evmelin.android.databinding.FragmentServiceDetailsBinding
import com.evmelin.android.databinding.ServiceDescriptionBinding
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BindingFragment as BaseBindingFragment
import com.evmelin.android.ui.changeevents.ChangeEventFragment
import com.evmelin.android.ui.changeevents.ChangeEventsFragment
import com.evmelin.android.ui.ep.EscalationPolicyFragment
import com.evmelin.android.ui.zenlerel.dependencies.ServiceDependenciesFragment
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesTabbedFragment
import com.evmelin.android.feature.lannora.view.list.ui.LannoRaListFragment as LannoRaFragment
import com.evmelin.android.ui.user.UserFragment
import app.util.Analytics
import app.util.LogRouter as Logger
import app.util.PicassoHolder as PicassoProvider
import app.util.SchedulerProvider
import app.util.ViewUtils as SnackbarUtils
import app.util.getThemeColor
import app.util.resolveThemeResourceId
import app.util.setVisibleOrGone as setVisible
import com.segment.analytics.Properties
import com.squareup.picasso.Picasso
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.PublishSubject
import app.incidents2.IncidentListAdapter
import app.incidents2.IncidentListFragment as ServiceImpactingIncidentsFragment
import app.oncall.ui.OnCallAdapter
import app.util.IncidentSourcesImpl
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.Resource
import app.services.ServiceStatusViewModel as ServiceDetailsViewModel
import app.services.ServiceListState as ServiceDetailsViewState
import app.services.ServiceQuery as ServiceDetailsUiEvent
import app.strings.TextDecoder
import javax.inject.Inject

/**
 * Open, with createDependenciesFragment and initViewModel open and viewModel and
 * recentChangesAdapter protected, so a subclass can swap the dependencies dialog or the way the
 * view model is obtained.
 */
open class ServiceDetailsFragment : BaseBindingFragment<FragmentServiceDetailsBinding>() {
    @Inject
    lateinit var factory: ServiceDetailsViewModel.Factory
    @Inject
    lateinit var fragmentNavigator: FragmentNavigator
    @Inject
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Fed by onViewCreated, refresh, onResume, onPause, onStop and onAttachFragment; the view
     * model receives it through bind in onViewCreated. A PublishSubject does not replay, so events
     * sent before anything subscribes are not delivered later.
     */
    private val uiEventSubject = PublishSubject.create<ServiceDetailsUiEvent>()
    private lateinit var onCallAdapter: OnCallAdapter
    // The adapter holds its row listener weakly: the fragment keeps it.
    private lateinit var onCallClickListener: View.OnClickListener
    /**
     * Set in onCreate with an empty-string fallback, so it is initialized before any navigation
     * uses it as a title or argument.
     */
    private lateinit var serviceName: String
    /**
     * Created in onViewCreated for the current serviceId; bindImpactingIncidents updates its count
     * and shows it as a dialog, and openImpactingIncident dismisses it.
     */
    private lateinit var servicesImpactingIncidentsFragment: ServiceImpactingIncidentsFragment
    private lateinit var picasso: Picasso
    /**
     * Bound in onViewCreated and cleared in onDestroyView, so a state emission arriving after the
     * view is gone skips the description updates through the null checks.
     */
    private var descriptionBinding: ServiceDescriptionBinding? = null
    /**
     * Holds only the impacting incidents button's current click subscription; it is itself added
     * to disposables, so the last subscription is disposed along with them.
     */
    private lateinit var impactingIncidentsClickDisposable: SerialDisposable

    protected lateinit var viewModel: ServiceDetailsViewModel
    /**
     * Only created in onCreate when recent changes are enabled; every use checks the same flag,
     * since reading it otherwise would throw for an uninitialized lateinit.
     */
    protected lateinit var recentChangesAdapter: RecentChangesAdapter
    /**
     * Null when neither argument key holds a value; LannoRa navigation and the TextQuery loads
     * skip in that case, while dependencies navigation passes an empty string.
     */
    private var serviceId: String? = null

    /** A listener for the on-call rows (tagged with their position) that hands [onUser] the tapped row's user. */
    private fun onCallUserClicks(onUser: (Resource) -> Unit) = View.OnClickListener { row ->
        (onCallAdapter.getItem(row.getTag(R.id.oncall_row_position) as Int) as? OnCall)?.user?.let(onUser)
    }

    /**
     * Applies one state emission to every section, on the main thread. On-call rows are cleared
     * before the new items are added, so repeated emissions do not append duplicates. Click
     * listeners set here are replaced on each emission that reaches them.
     */
    private fun bindState(state: ServiceDetailsViewState) {
        if (accountAbilitiesProvider.isRecentChangesEnabled) {
            recentChangesAdapter.setItems(state.tags)
        }

        binding?.run {
            onCallAdapter.clear()
            onCallAdapter.addItems(state.items)

            // Hidden while either state.enabled or state.visible is true; for example
            // enabled=false and visible=true hides the layout and also triggers the error snackbar
            // below.
            serviceDetailsLayout.setVisible(!state.enabled && !state.visible)
            emptyOnCallTextView.setVisible(state.items.isEmpty())
            emptyTeamTextView.setVisible(state.title == null)
            emptyDescriptionTextView.setVisible(state.query.isEmpty())
            teamTextView.setVisible(state.title != null)

            descriptionBinding?.run {
                descriptionTextView?.setVisible(state.query.isNotEmpty())
            }

            // The swipe spinner follows the state rather than the gesture, so it stops only once
            // both enabled and filtered are false.
            serviceDetailsRootLayout.isRefreshing = state.enabled || state.filtered

            // Shown on every emission with visible set, so consecutive emissions in that state
            // each show the snackbar again.
            if (state.visible) {
                SnackbarUtils.showSnackbar(view,
                    getString(R.string.generic_on_callback_error_snackbar_text),
                    Snackbar.LENGTH_LONG)
            }

            // state.pageIndex is used as the icon's image resource and state.pageCount is passed
            // to getThemeColor for its tint; offset and limit fill the triggered and acknowledged
            // strings.
            incidentCounts.run {
                icon.setImageResource(state.pageIndex)
                icon.setColorFilter(
                    getThemeColor(state.pageCount, requireContext()))

                triggeredTextView.text = getString(R.string.triggered_incidents_text,
                    state.offset)
                acknowledgedTextView.text = getString(R.string.acknowledged_incidents_text,
                    state.limit)
            }

            teamTextView.text = state.title

            if (state.title != null) {
                teamTextView.setOnClickListener {
                    Analytics.tracker.trackEvent(Analytics.AnalyticsEvent.ServiceDetails,
                        Analytics.Action.Tapped,
                        "team")
                }
            }

            descriptionBinding?.run {
                descriptionTextView.text = state.query
                // Text shorter than 100 characters shows in full with the button gone; at 100 or
                // more it collapses to two lines with see more. For example, a 150-character text
                // starts at two lines. Each emission resets any expansion the user made.
                descriptionTextView.maxLines = if (state.query.length < 100) {
                    Integer.MAX_VALUE
                } else {
                    2
                }
                descriptionExpandButton.text = getString(R.string.see_more)
                descriptionExpandButton.visibility = if (state.query.length < 100) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            escalationPolicyTextView.text = state.name
            // The tap opens the escalation policy for state.description, titled with state.name,
            // and is tracked.
            state.description?.let {
                escalationPolicyTextView.setOnClickListener {
                    val escalationPolicyFragment =
                        EscalationPolicyFragment.newInstance(state.description)

                    fragmentNavigator.replaceWithTitle(this@ServiceDetailsFragment,
                        escalationPolicyFragment,
                        state.name,
                        "escalationPolicyFragmentTag")
                    Analytics.tracker.trackEvent(Analytics.AnalyticsEvent.ServiceDetails,
                        Analytics.Action.Tapped,
                        "escalation policy")
                }
            }

            // The incidents impacting the service are its open ones: triggered and acknowledged.
            bindImpactingIncidents(this, state.offset + state.limit)
            // Runs last, after the shared views are bound, and only acts when the dependencies
            // flag is on.
            bindWidget(state)
        }
    }

    /**
     * The header text colors come from state.retryCount and state.timeoutMillis resolved as theme
     * resources. When complete is true, the failure is tracked and a short snackbar is shown,
     * again on each such emission.
     */
    private fun bindWidget(state: ServiceDetailsViewState) {
        if (accountAbilitiesProvider.isServiceDependenciesEnabled) {
            binding?.run {
                serviceDependenciesCard.run {
                    header.run {
                        subtitleTextView.text = state.cursor
                        subtitleTextView.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                resolveThemeResourceId(state.retryCount, requireContext())))
                        iconImageView.setColorFilter(
                            ContextCompat.getColor(requireContext(),
                                resolveThemeResourceId(state.timeoutMillis,
                                    requireContext())))
                        root.setVisible(state.cached)
                    }

                    serviceDependenciesEmptyStateCard.setVisible(state.refreshing)
                }
            }

            if (state.complete) {
                Analytics.tracker.trackCategoryEvent(Analytics.Category.ZenleRel,
                    Analytics.AnalyticsAction.ServiceDependencies,
                    Analytics.Action.Failed,
                    "to fetch service dependencies for widget",
                    "technical service dependencies fetch for widget had errors")
                SnackbarUtils.showSnackbar(view,
                    getString(R.string.service_dependencies_failed_to_load),
                    Snackbar.LENGTH_SHORT)
            }
        }
    }

    /**
     * The info button opens the change events explainer on the parent fragment manager. A change
     * event tap records its id under the IncidentId property and opens its details with the
     * service name.
     */
    private fun changeEventClick(event: ChangeEventCardClickEvent) {
        when (event) {
            is ChangeEventCardClickEvent.InfoButtonClicked -> {
                Analytics.tracker.trackCategoryEvent(Analytics.Category.ZenleRel,
                    Analytics.AnalyticsAction.ChangeEvents,
                    Analytics.Action.Tapped,
                    "widget info button",
                    "technical service change events tapped widget info button")
                val dialog = ChangeEventsFragment.newInstance(Analytics.Category.ZenleRel)

                dialog.show(parentFragmentManager,
                    ChangeEventsFragment.TAG)
            }
            is ChangeEventCardClickEvent.ChangeEventClicked -> {
                val properties = Properties().putValue(
                    Analytics.AnalyticsProperty.IncidentId.propertyName, event.changeEvent.id)

                Analytics.tracker.trackCategoryEvent(Analytics.Category.ZenleRel,
                    Analytics.AnalyticsAction.ChangeEvents,
                    Analytics.Action.Tapped,
                    "change event",
                    "technical service change events tapped widget change event",
                    properties)

                fragmentNavigator.replaceWithTitleRes(
                    ChangeEventFragment.newInstance(event.changeEvent, serviceName),
                    R.string.change_events_details_title,
                    "changeEventFragmentTag")
            }
        }
    }

    /**
     * Each pull sends NullableTextQuery with the possibly null id, then TextQuery when an id
     * exists, here without the recent changes flag check that onViewCreated applies. It also
     * resets the expand button label.
     */
    private fun subscribeToRefresh(binding: FragmentServiceDetailsBinding) {
        disposables.add(binding.serviceDetailsRootLayout.refreshes().subscribe {
            uiEventSubject.onNext(ServiceDetailsUiEvent.NullableTextQuery(serviceId))

            serviceId?.let {
                uiEventSubject.onNext(ServiceDetailsUiEvent.TextQuery(serviceId!!))
            }

            descriptionBinding?.run {
                descriptionExpandButton.text = getString(R.string.see_more)
            }
        })
    }

    /**
     * Reached from the options menu item; does nothing without a service id.
     */
    private fun openLannoRa() {
        serviceId?.let { id ->
            LannoRaFragment.newInstance(id).run {
                fragmentNavigator.replaceWithTitle(this@ServiceDetailsFragment,
                    this,
                    this@ServiceDetailsFragment.getString(R.string.maintenance_windows_title),
                    LannoRaFragment::class.java.simpleName)
            }
        }
    }

    /**
     * Tracks the tap, then hands the id to the hosting activity only when the list fragment has a
     * dialog, dismissing that dialog first if it is still showing.
     */
    private fun openImpactingIncident(id: String) {
        val properties = Properties().putValue(
            Analytics.AnalyticsProperty.IncidentId.propertyName, id)

        Analytics.tracker.trackEvent(Analytics.AnalyticsEvent.ServiceDetailsImpactingIncidentList,
            Analytics.Action.Tapped,
            "impacting incident",
            properties)

        if (servicesImpactingIncidentsFragment.dialog != null) {
            servicesImpactingIncidentsFragment.dialog?.let {
                if (it.isShowing) {
                    servicesImpactingIncidentsFragment.dismiss()
                }

                (activity as PagerDutyActivity).showIncidentById(id)
            }
        }
    }

    /**
     * The first tap shows the NUX with trackAnalytics false, so dismissing it continues to the
     * dependencies screen. Later taps go straight there because showDependenciesNux stores the
     * seen flag.
     */
    private fun onDependenciesCardClick() {
        Analytics.tracker.trackCategoryEvent(Analytics.Category.ZenleRel,
            Analytics.AnalyticsAction.ServiceDependencies,
            Analytics.Action.Tapped,
            "widget",
            "technical service dependencies tapped widget card")

        if (sharedPreferences.getBoolean(PreferenceKey.HAS_SEEN_SERVICE_DEPENDENCIES_NUX.toString(),
                false)) {
            openServiceDependencies()
        } else {
            showDependenciesNux(false)
        }
    }

    /**
     * Passes an empty string as the id when none is known.
     */
    private fun openServiceDependencies() {
        fragmentNavigator.replaceWithTitleRes(
            ServiceDependenciesTabbedFragment.newInstance(serviceName, serviceId ?: ""),
            R.string.service_dependencies,
            "serviceDependenciesTabbedFragmentTag")
    }

    /**
     * trackAnalytics also tells where the call came from: true means the info button, which only
     * shows the dialog; false means the card. The seen flag is written before the dialog shows, so
     * an abandoned NUX still counts as seen.
     */
    private fun showDependenciesNux(trackAnalytics: Boolean) {
        if (trackAnalytics) {
            Analytics.tracker.trackCategoryEvent(Analytics.Category.ZenleRel,
                Analytics.AnalyticsAction.ServiceDependencies,
                Analytics.Action.Tapped,
                "widget info button",
                "technical service dependencies tapped widget info button")
        }

        // apply updates the in-memory value at once and writes to disk in the background, so the
        // next card tap already reads true.
        sharedPreferences
            .edit()
            .putBoolean(PreferenceKey.HAS_SEEN_SERVICE_DEPENDENCIES_NUX.toString(), true)
            .apply()

        val dialog = createDependenciesFragment()

        // When the NUX was opened from the card, go on to the dependencies once it is dismissed
        disposables.add(dialog.nuxDismissed().subscribe {
            if (!trackAnalytics) {
                openServiceDependencies()
            }
        })

        dialog.show(parentFragmentManager, ServiceDependenciesFragment.TAG)
    }

    /**
     * The count is offset plus limit; for example, 3 triggered and 2 acknowledged give 5, so the
     * bar shows the plural text for 5, while 0 hides it. This runs on every state emission.
     */
    private fun bindImpactingIncidents(
        binding: FragmentServiceDetailsBinding,
        impactingIncidentsCount: Int,
    ) {
        val bottomButtonBinding = binding.bottomButtonBar
        // The header is hidden in both branches; only the button bar depends on the flag and on a
        // positive count.
        if (accountAbilitiesProvider.isImpactingIncidentsEnabled) {
            bottomButtonBinding.bottomButtonBarLayout.setVisible(impactingIncidentsCount > 0)
            bottomButtonBinding.bottomIncidentsHeader.visibility = View.GONE
        } else {
            bottomButtonBinding.bottomButtonBarLayout.visibility = View.GONE
            bottomButtonBinding.bottomIncidentsHeader.visibility = View.GONE
        }

        servicesImpactingIncidentsFragment
            .setIncidentCount(impactingIncidentsCount)

        bottomButtonBinding.impactingIncidentsButton.run {
            text = resources.getQuantityString(R.plurals.impacting_incidents,
                impactingIncidentsCount,
                impactingIncidentsCount)
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.fyre_fest)

            // The previous click subscription is dropped so that only one listener exists, and it
            // captures the current count for the analytics property.
            impactingIncidentsClickDisposable.get()?.dispose()
            impactingIncidentsClickDisposable.set(clicks().subscribe(
                {
                    val properties = Properties().putValue(
                        Analytics.AnalyticsProperty.NumberOfImpactingIncidents.propertyName,
                        impactingIncidentsCount)
                    Analytics.tracker.trackEvent(Analytics.AnalyticsEvent.ServiceDetails,
                        Analytics.Action.Tapped,
                        "impacting incidents",
                        properties)
                    // Shown on the activity's fragment manager rather than this fragment's.
                    servicesImpactingIncidentsFragment.show((activity as PagerDutyActivity)
                        .supportFragmentManager,
                        ServiceImpactingIncidentsFragment.tag)
                },
                { Logger.logError(it) }
            ))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentServiceDetailsBinding.inflate(inflater, container, false)

    /**
     * Any child fragment attaching sends AllQuery, the same event onResume sends.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        uiEventSubject.onNext(ServiceDetailsUiEvent.AllQuery)
    }

    /**
     * A replacement must still provide nuxDismissed and show, which showDependenciesNux uses.
     */
    protected open fun createDependenciesFragment() = ServiceDependenciesFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // serviceId may be null, and the loads and navigation below check it. serviceName falls
        // back to an empty string. Read under the keys the dependencies list's row writes
        // (IncidentDestinations.createKeyValue: its value is the id, its key the name), or those of
        // an incident's service (Directions.ofOptional, from the incident details).
        serviceId = requireArguments().getString(TextDecoder.decode("jRAL")) ?: requireArguments().getString(TextDecoder.decode("j0aR9"))
        serviceName = requireArguments().getString(TextDecoder.decode("jRAR")) ?: requireArguments().getString(TextDecoder.decode("j0aRb")) ?: ""
        // Must run before onViewCreated, which observes and binds viewModel.
        initViewModel()
        picasso = PicassoProvider(requireContext()).picasso

        if (accountAbilitiesProvider.isRecentChangesEnabled) {
            recentChangesAdapter = RecentChangesAdapter(picasso)
        }

        setHasOptionsMenu(true)
        Analytics.tracker.trackScreen("technical service details mobile")
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance is returned while
     * this owner lives, including across configuration changes.
     */
    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this,
            factory).get(ServiceDetailsViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items added by others before adding one always-visible item with id 0 that opens
        // LannoRa; with search disabled the menu stays empty.
        menu.clear()

        if (accountAbilitiesProvider.isSearchEnabled) {
            val item = menu
                .add(0, 0, 0, R.string.search_action_item)
                .setIcon(R.drawable.ic_settings_gear)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

            item.setOnMenuItemClickListener {
                openLannoRa()
                true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The description binding is kept outside binding, so it is cleared here separately.
        descriptionBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Sent again by onStop, so leaving the screen sends NoQuery twice; onResume sends
        // AllQuery.
        uiEventSubject.onNext(ServiceDetailsUiEvent.NoQuery)
    }

    override fun onResume() {
        super.onResume()
        uiEventSubject.onNext(ServiceDetailsUiEvent.AllQuery)
    }

    /**
     * The on-call adapter, impacting incidents fragment and serial disposable are created before
     * the state subscription, because bindState and bindImpactingIncidents use them. The state
     * subscription is in place before bind and the first query.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A row tap opens the user's profile, titled with the user's summary.
        onCallClickListener = onCallUserClicks { user ->
            fragmentNavigator.replaceWithTitle(this@ServiceDetailsFragment,
                UserFragment.newInstance(user.id),
                user.summary,
                "userFragmentTag")
            Analytics.tracker.trackEvent(Analytics.AnalyticsEvent.ServiceDetails,
                Analytics.Action.Tapped,
                "on call user")
        }
        onCallAdapter = OnCallAdapter(requireContext(), IncidentSourcesImpl(), onCallClickListener)

        binding?.let { binding ->
            binding.onCallRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = onCallAdapter
            }

            servicesImpactingIncidentsFragment =
                ServiceImpactingIncidentsFragment.newInstance(serviceId)

            // Only NamedValuePair clicks carry an id to open; other click types are filtered out.
            disposables.add(servicesImpactingIncidentsFragment
                .clicks
                .ofType(IncidentListAdapter.NamedValuePair::class.java)
                .subscribe(
                    { openImpactingIncident(it.id) },
                    { Logger.logError(it) }
                ))

            impactingIncidentsClickDisposable = SerialDisposable().also { disposables.add(it) }

            disposables.add(viewModel.observeState().observeOn(schedulerProvider.mainThread()).subscribe(
                { bindState(it) },
                { Logger.logError(it) }
            ))

            viewModel.bind(uiEventSubject)
            subscribeToRefresh(binding)

            uiEventSubject.onNext(ServiceDetailsUiEvent.NullableTextQuery(serviceId))

            // The description views are bound from the main layout's root. The toggle switches
            // between full text and two lines, keyed on maxLines being Integer.MAX_VALUE.
            ServiceDescriptionBinding.bind(binding.root).run {
                descriptionExpandButton.setOnClickListener {
                    if (descriptionTextView.maxLines == Integer.MAX_VALUE) {
                        descriptionTextView.maxLines = 2
                        descriptionExpandButton.text = getString(R.string.see_more)
                        Analytics.tracker
                            .trackLabel("tapped see less service description mobile")
                    } else {
                        descriptionTextView.maxLines = Integer.MAX_VALUE
                        descriptionExpandButton.text = getString(R.string.see_less)
                        Analytics.tracker
                            .trackLabel("tapped see more service description mobile")
                    }
                }

                descriptionBinding = this
            }

            // The recent changes list, its clicks and its TextQuery are only wired when the flag
            // is on, matching the adapter's creation in onCreate.
            if (accountAbilitiesProvider.isRecentChangesEnabled) {
                binding.recentChangesRecyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = recentChangesAdapter
                }

                disposables.add(recentChangesAdapter
                    .changeEventClicks()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe { changeEventClick(it) })

                serviceId?.let {
                    uiEventSubject.onNext(ServiceDetailsUiEvent.TextQuery(it))
                }
            }

            // The card is shown or hidden by the flag, but its listeners are attached either way.
            binding.serviceDependenciesCard.run {
                serviceDependenciesLayout.setVisible(accountAbilitiesProvider.isServiceDependenciesEnabled)
                header.dependenciesCard.setOnClickListener {
                    onDependenciesCardClick()
                }
                infoButton.setOnClickListener {
                    showDependenciesNux(true)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        uiEventSubject.onNext(ServiceDetailsUiEvent.NoQuery)
    }

    companion object {
        val TAG: String = ServiceDetailsFragment::class.java.simpleName

        /**
         * Writes the id and name under the primary keys that onCreate reads first.
         */
        fun newInstance(serviceName: String, serviceId: String): ServiceDetailsFragment {
            val args = Bundle()
            args.putString(TextDecoder.decode("jRAL"), serviceId)
            args.putString(TextDecoder.decode("jRAR"), serviceName)

            val fragment = ServiceDetailsFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
