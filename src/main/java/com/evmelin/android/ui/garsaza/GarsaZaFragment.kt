/*
 * Renders a list of business services split into disrupted and operational sections, driven by
 * GarsaZaViewModel. The fragment pushes UI events (refresh, stop, pause, filter change, load more)
 * into uiEventSubject, which the view model subscribes to in onViewCreated. The view model's state
 * stream is observed on the main thread and drawn by bindState, which updates the title,
 * snackbars, the options menu, both lists and a no-services placeholder. The selected custom
 * dashboard id is stored in SharedPreferences under a per-user key. It is read in onCreate and
 * after each filter selection, and cleared when a state requests a refresh.
 */
package com.evmelin.android.ui.garsaza

import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import app.links.SessionProvider as CurrentUserManager
import app.links.DeepLinkRouter as CustomTabsManager
import com.evmelin.android.data.storage.preferences.PreferenceKey as SharedPreferencesKey
import com.evmelin.android.databinding.FragmentGarsaZaBinding
import com.evmelin.android.navigation.FragmentNavigator
import app.incident.ui2.BindingFragment as BaseBindingFragment
import com.evmelin.android.ui.zenlerel.ServicesListSummaryTabbedFragment
import app.util.Analytics
import app.util.LogRouter as Logger
import app.util.SchedulerProvider
import app.util.ViewUtils as SnackbarUtils
import app.util.getThemeColor
import app.util.setVisibleOrGone as setVisible
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard
import com.segment.analytics.Properties
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Fragment for the service list. viewModel must exist before onViewCreated, and the adapters must
 * exist before setupViews and subscribeServiceClicks, so the order of those calls matters.
 */
class GarsaZaFragment :
    BaseBindingFragment<FragmentGarsaZaBinding>() {

    companion object {
        fun newInstance(): GarsaZaFragment {
            return GarsaZaFragment()
        }
    }

    @Inject
    lateinit var factoryProvider: GarsaZaViewModel.ViewModelFactoryProvider

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var currentUserManager: CurrentUserManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Both adapters are built in onViewCreated. Touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disruptedAdapter: ServiceListAdapter
    private lateinit var operationalAdapter: ServiceListAdapter
    /**
     * Assigned only in onPrepareOptionsMenu, when the filter item is added. onOptionsItemSelected
     * reads it only for that item's id, which cannot be selected unless this assignment ran.
     */
    private lateinit var menuItem: MenuItem

    private lateinit var viewModel: GarsaZaViewModel
    /**
     * Overwritten on every bindState call, before the isFinished check.
     */
    private lateinit var disruptedServices: List<BusinessService>
    private lateinit var operationalServices: List<BusinessService>
    /**
     * Starts empty, so the filter menu item stays hidden until a state reports custom dashboards.
     */
    private var customDashboards: List<CustomDashboard> = emptyList()
    /**
     * A PublishSubject does not replay, so events sent before the view model subscribes in
     * onViewCreated are lost.
     */
    private val uiEventSubject: PublishSubject<GarsaZaUiEvent> = PublishSubject.create()
    private var filterFragment: GarsaZaFilterFragment? = null
    private var snackbar: Snackbar? = null
    /**
     * Null means no custom dashboard is selected. RefreshEvent and LoadMoreEvent carry whatever
     * value is here when they are sent.
     */
    private var customDashboardId: String? = null
    /**
     * Set when the fragment is hidden. bindState consumes it on the next state that requests a
     * refresh.
     */
    private var refreshPending = false
    /**
     * Both pagination values are copied from each state and read later by updateDisruptedHeader
     * and updateServiceLists.
     */
    private var paginationTotal: Int? = null
    private var isPaginated = false

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGarsaZaBinding {
        return FragmentGarsaZaBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is the preference key, an underscore, then the user id. Kotlin's string template
        // writes a null id as the text "null", so all users without an id share one key.
        customDashboardId =
            sharedPreferences.getString(
                "${SharedPreferencesKey.CUSTOM_DASHBOARD}_${currentUserManager.getUser()?.id}",
                null
            )

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // and keeps its state stream.
        viewModel = ViewModelProvider(
            this,
            factoryProvider.create()
        ).get(GarsaZaViewModel::class.java)

        Analytics.tracker.screen(Analytics.AnalyticsEvent.GarsaZaList)
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu is rebuilt from scratch each time. Repeated invalidateOptionsMenu calls
        // therefore never duplicate the filter item, and the item disappears once dashboards
        // become empty.
        menu.clear()

        // The filter item appears only for complete accounts that have at least one custom
        // dashboard.
        if (!currentUserManager.getAccount().isIncomplete) {
            if (customDashboards.isNotEmpty()) {
                menuItem =
                    menu.add(
                        Menu.NONE,
                        R.id.status_dashboard_filter_menu_item,
                        Menu.NONE,
                        R.string.filter_menu
                    )
                menuItem.setIcon(R.drawable.ic_dropdown_regular)
                menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Counterpart of the bindCustomTabsService call in showNoBusinessServices.
        customTabsManager.unbindCustomTabsService(context)
    }

    override fun onStart() {
        super.onStart()
        // While hidden, starting does nothing. The refresh is sent later from onHiddenChanged when
        // the fragment is shown.
        if (!isHidden) {
            binding?.let {
                it.nestedScrollView?.scrollTo(0, 0)
            }

            // Every visible start refreshes with the current dashboard id, so the list is fetched
            // again after returning to the screen.
            uiEventSubject.onNext(GarsaZaUiEvent.RefreshEvent(customDashboardId, true))
            // PauseEvent is sent only for complete accounts, and always after the RefreshEvent.
            if (!currentUserManager.getAccount().isIncomplete)
                uiEventSubject.onNext(GarsaZaUiEvent.PauseEvent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with the RefreshEvent and PauseEvent sent on start or when shown.
        uiEventSubject.onNext(GarsaZaUiEvent.StopEvent)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding?.let {
                it.nestedScrollView?.scrollTo(0, 0)
            }

            uiEventSubject.onNext(GarsaZaUiEvent.RefreshEvent(customDashboardId, true))
            if (!currentUserManager.getAccount().isIncomplete)
                uiEventSubject.onNext(GarsaZaUiEvent.PauseEvent)
        } else {
            // A refresh-requesting state that arrives while hidden is then answered by re-sending
            // a refresh, instead of showing a message and clearing the dashboard.
            refreshPending = true
            // The updates snackbar is indefinite, so it must be dismissed here or it would stay
            // over other screens.
            snackbar?.dismiss()
            uiEventSubject.onNext(GarsaZaUiEvent.StopEvent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.status_dashboard_filter_menu_item) {
            // Switches to the bold icon while the filter dialog is open.
            menuItem.setIcon(R.drawable.ic_dropdown_bold)

            Analytics.tracker.track(
                Analytics.AnalyticsEvent.GarsaZaList,
                Analytics.Action.Tapped,
                "filter menu"
            )

            if (customDashboards.isNotEmpty()) {
                // Each tap builds a new dialog from the current dashboard list and the selected
                // id.
                filterFragment = GarsaZaFilterFragment.FACTORY.create(
                    customDashboards as ArrayList<CustomDashboard>,
                    customDashboardId
                )

                // Each tap creates a new filter fragment and adds two subscriptions for it to
                // disposables.
                filterStateEvents()?.let {
                    disposables.add(
                        it.observeOn(schedulerProvider.mainThread()).subscribe { filterSelectionState ->
                            if (snackbar != null && snackbar!!.isShown)
                                snackbar?.dismiss()

                            // The id is re-read from SharedPreferences rather than taken from the
                            // emitted state, so the refresh uses whatever is stored under this
                            // user's key.
                            customDashboardId =
                                sharedPreferences.getString(
                                    "${SharedPreferencesKey.CUSTOM_DASHBOARD}_${currentUserManager.getUser()?.id}",
                                    null
                                )
                            uiEventSubject.onNext(
                                GarsaZaUiEvent.RefreshEvent(
                                    customDashboardId,
                                    true
                                )
                            )
                        }
                    )
                }

                filterSelectionEvents()?.let {
                    disposables.add(
                        it.observeOn(schedulerProvider.mainThread()).subscribe {
                            // Forwards every selection change to the view model without any
                            // payload.
                            uiEventSubject.onNext(GarsaZaUiEvent.FilterChangedEvent)
                        }
                    )
                }

                // If the fragment is not attached to an activity, the dialog is never shown.
                activity?.supportFragmentManager?.let {
                    filterFragment?.show(it, GarsaZaFilterFragment.FACTORY.tag())
                }
            }

            // Returning true consumes the tap. False lets other handlers process any other item.
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapters must exist before setupViews attaches them and before
        // subscribeServiceClicks reads their click streams.
        disruptedAdapter = ServiceListAdapter()
        operationalAdapter = ServiceListAdapter()

        setupViews()
        subscribeServiceClicks()

        // The view model subscribes to the event subject before this fragment subscribes to its
        // states.
        viewModel.subscribeUiEvents(uiEventSubject)
        disposables.add(
            viewModel.state()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        bindState(it)
                    },
                    {
                        // Errors are only logged. Per RxJava rules, onError ends the subscription,
                        // so later states are no longer rendered.
                        Logger.logError(it)
                    }
                )
        )
    }

    private fun setupViews() {
        binding?.disruptedListView?.let {
            // Nested scrolling is off, so the outer NestedScrollView scrolls both lists as one
            // page. Fixed size is off because item counts change on every bind.
            it.setHasFixedSize(false)
            it.isNestedScrollingEnabled = false
            it.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            it.adapter = disruptedAdapter
        }

        binding?.operationalListView?.let {
            it.setHasFixedSize(false)
            it.isNestedScrollingEnabled = false
            it.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            it.adapter = operationalAdapter
        }

        binding?.refreshLayout?.let {
            it.setColorSchemeResources(
                R.color.dutonian,
                R.color.pika_pika,
                R.color.fyre_fest,
                R.color.dutonian
            )
            // A pull-to-refresh drops any visible snackbar and requests a refresh for the current
            // dashboard.
            it.setOnRefreshListener {
                Analytics.tracker.track(
                    Analytics.AnalyticsEvent.GarsaZaList,
                    Analytics.Action.ManuallyRefreshed
                )

                snackbar?.dismiss()
                uiEventSubject.onNext(
                    GarsaZaUiEvent.RefreshEvent(
                        customDashboardId,
                        true
                    )
                )
            }
            // The spinner starts on, and stays visible until a state arrives with isRefreshing
            // false.
            it.isRefreshing = true
        }

        binding?.nestedScrollView?.let {
            // The listener sends LoadMoreEvent when scrolling hits the bottom; see
            // BottomScrollListener.
            it.setOnScrollChangeListener(
                BottomScrollListener(it, this@GarsaZaFragment)
            )
        }
    }

    private fun subscribeServiceClicks() {
        // Clicks from both lists share one stream. throttleFirst keeps the first click in each
        // window and drops the rest, so a double tap navigates only once.
        disposables.add(
            disruptedAdapter.itemClicks()
                .mergeWith(operationalAdapter.itemClicks())
                .throttleFirst(PagerDutyConstants.THROTTLE_CLICKS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { serviceItem ->
                    Analytics.tracker.track(
                        Analytics.AnalyticsEvent.GarsaZaList,
                        Analytics.Action.Tapped,
                        "business service",
                        Properties()
                            .putValue(Analytics.Property.ServiceId.key(), serviceItem.serviceId)
                            .putValue(Analytics.Property.IsDisrupted.key(), serviceItem.isDisrupted)
                    )

                    // The tap is tracked every time, but navigation to details happens only when
                    // the account can view service details.
                    if (accountAbilitiesProvider.canViewServiceDetails())
                        fragmentNavigator.replaceWithTitle(
                            this@GarsaZaFragment,
                            GarsaZaDetailsFragment
                                .newInstance(serviceItem.serviceId, serviceItem.isDisrupted),
                            serviceItem.tag,
                            "garsaZaDetailsFragmentTag"
                        )
                }
        )
    }

    private fun showNoBusinessServices() {
        // The custom tabs service is bound only when the placeholder is shown, because only its
        // link opens a URL.
        customTabsManager.bindCustomTabsService(context)
        binding?.noBusinessServicesLayout?.container?.visibility =
            View.VISIBLE
        binding?.contentView?.visibility = View.GONE
        // Pull-to-refresh is disabled while the placeholder is shown. bindState re-enables it
        // when it hides the placeholder again.
        binding?.refreshLayout?.isEnabled = false

        // The clickable span runs from the first occurrence of the nav-item text inside the
        // description to the end of the description. For a 40-character description whose nav text
        // starts at index 30, characters 30 to 40 become the link.
        val descriptionTextResId: Int = R.string.status_dashboard_no_business_services_description
        val svediaIndicatorTextResId: Int =
            R.string.nav_item_status_dashboard

        val description: String = getString(descriptionTextResId)
        val svediaIndicatorText: String = getString(svediaIndicatorTextResId)
        val descriptionText = SpannableString(description)
        val linkStartIndex = description.indexOf(svediaIndicatorText)

        descriptionText.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    customTabsManager.openUrl(
                        context,
                        Uri.parse(accountAbilitiesProvider.url())
                    )
                    Analytics.tracker.track(
                        Analytics.AnalyticsEvent.GarsaZaList,
                        Analytics.Action.Tapped,
                        "learn more"
                    )
                }

                // The link is drawn in fake bold with no underline, instead of the default
                // underlined link style.
                override fun updateDrawState(drawState: TextPaint) {
                    super.updateDrawState(drawState)
                    drawState.isFakeBoldText = true
                    drawState.isUnderlineText = false
                }
            },
            linkStartIndex,
            description.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.noBusinessServicesLayout?.description?.text = descriptionText
        binding?.noBusinessServicesLayout?.description?.movementMethod =
            LinkMovementMethod.getInstance()
        // A transparent highlight stops the link area from flashing a coloured background when
        // tapped.
        binding?.noBusinessServicesLayout?.description?.highlightColor =
            Color.TRANSPARENT
    }

    private fun filterStateEvents(): Observable<FilterSelectionState>? {
        // Returns null until a filter dialog has been created, so callers add no subscription in
        // that case.
        return filterFragment?.filterStateEvents()
    }

    private fun filterSelectionEvents(): Observable<FilterSelectionEvent>? {
        return filterFragment?.filterSelectionEvents()
    }

    @Suppress("MagicNumber")
    private fun showServicesLimitSnackbar() {
        // Long action snackbar whose action opens the service directory. It is not stored in
        // snackbar, so hide and refresh do not dismiss it.
        SnackbarUtils.showActionSnackbar(
            this.view,
            context?.getString(R.string.services_limit_snackbar_text),
            Snackbar.LENGTH_LONG,
            context?.getString(R.string.services_limit_snackbar_action_text),
            View.OnClickListener {
                Analytics.tracker.track(
                    Analytics.AnalyticsEvent.GarsaZaList,
                    Analytics.Action.Tapped,
                    "navigate to service directory"
                )
                fragmentNavigator.replaceWithTitleRes(
                    ServicesListSummaryTabbedFragment.newInstance(),
                    R.string.nav_item_service_directory,
                    "servicesListFragmentTag"
                )
            }, true
        )
    }

    @Suppress("MagicNumber")
    private fun showUpdatesSnackbar() {
        view?.let {
            // Stored so it can be dismissed when the fragment is hidden, on pull-to-refresh, and
            // on filter selection.
            snackbar = SnackbarUtils.showSnackbar(
                it,
                getString(R.string.updates_snackbar_text),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar?.setAction(
                R.string.view_snackbar_action_text,
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        Analytics.tracker.track(
                            Analytics.AnalyticsEvent.GarsaZaList,
                            Analytics.Action.Tapped,
                            "view button"
                        )

                        binding?.let { binding ->
                            binding.nestedScrollView?.scrollTo(0, 0)
                        }

                        uiEventSubject.onNext(
                            GarsaZaUiEvent.RefreshEvent(
                                customDashboardId,
                                true
                            )
                        )
                    }
                }
            )

            // Background, message text and action text are all coloured from theme attributes of
            // the view's context.
            snackbar?.view?.setBackgroundColor(
                getThemeColor(
                    R.attr.snackbarBackgroundColor,
                    it.context
                )
            )
            val snackTextView =
                snackbar?.view?.findViewById<TextView>(R.id.snackbar_text) as TextView
            snackTextView.setTextColor(
                getThemeColor(
                    R.attr.textColor,
                    it.context
                )
            )
            snackbar?.setActionTextColor(
                getThemeColor(
                    R.attr.positiveActionTextColor,
                    it.context
                )
            )
        }
    }

    @Suppress("MagicNumber")
    private fun bindState(state: GarsaZaViewState) {
        // The list and pagination fields below are updated before the isFinished check, so they
        // take the latest values even when the state is otherwise ignored.
        val isFinished = state.isFinished
        val messageText = state.message
        val isRefreshing = state.isRefreshing
        val isCustomDashboardsChanged = state.isCustomDashboardsChanged
        val customDashboards = state.customDashboardList
        val titleText = state.title
        disruptedServices = state.disruptedServicesList
        operationalServices = state.operationalServicesList
        paginationTotal = state.paginationTotal
        isPaginated = state.isPaginated

        // A finished state changes nothing on screen.
        if (isFinished) return

        // A non-empty state title wins. Otherwise the default summary title is set, but only for
        // complete accounts.
        if (!titleText.isNullOrEmpty()) {
            activity?.title = state.title
        } else if (titleText.isNullOrEmpty()) {
            if (!currentUserManager.getAccount().isIncomplete)
                activity?.title = getString(R.string.status_dashboard_business_status_service_summary_view_title)
        }

        // At most one of these branches runs per state. A refresh request takes priority over
        // message and generic errors.
        if (state.isRequestingRefresh) {
            if (refreshPending) {
                uiEventSubject.onNext(GarsaZaUiEvent.RefreshEvent(customDashboardId, true))
                refreshPending = false
            } else {
                // When no hidden-period refresh is pending, the message is shown and the stored
                // dashboard is cleared, which also triggers a new refresh.
                SnackbarUtils.showSnackbar(view, state.message, Snackbar.LENGTH_LONG)
                clearCustomDashboard()
            }
        } else if (state.isMessageError) {
            SnackbarUtils.showSnackbar(view, messageText, Snackbar.LENGTH_LONG)
        } else if (state.isGenericError) {
            SnackbarUtils.showSnackbar(view, getString(R.string.generic_error_text), Snackbar.LENGTH_LONG)
        }

        binding?.let {
            // Keeps the spinner in sync with the state on every bind.
            it.refreshLayout?.isRefreshing = isRefreshing
        }

        // If shouldUpdateFilter is set, the open filter dialog receives the new list. Otherwise
        // the menu is invalidated, so onPrepareOptionsMenu re-runs against the updated
        // customDashboards.
        if (isCustomDashboardsChanged) {
            this.customDashboards = customDashboards

            if (state.shouldUpdateFilter) {
                filterFragment?.setCustomDashboards(this.customDashboards)
            } else {
                activity?.invalidateOptionsMenu()
            }
        }

        // Lists and headers are rebound only for settled states. While refreshing, or when only
        // dashboards changed, the previous lists stay on screen.
        if (!isRefreshing && !isCustomDashboardsChanged) {
            updateDisruptedHeader(disruptedServices.size, operationalServices.size)
            updateServiceLists(disruptedServices, operationalServices, paginationTotal)
            if (accountAbilitiesProvider.isAbilityEnabled()) {
                // With the ability enabled, the placeholder is shown only when there is no message
                // and both lists are empty. Otherwise content is shown and pull-to-refresh is
                // re-enabled.
                if (messageText.isEmpty() &&
                    disruptedServices.isEmpty() &&
                    operationalServices.isEmpty()
                ) {
                    showNoBusinessServices()
                } else {
                    binding?.noBusinessServicesLayout?.container?.visibility =
                        View.GONE
                    binding?.contentView?.visibility = View.VISIBLE
                    binding?.refreshLayout?.isEnabled = true
                }
            } else {
                // With the ability disabled, the placeholder is shown whatever the lists contain.
                showNoBusinessServices()
            }
        }

        // Each state with this flag logs an event and shows the limit snackbar again.
        if (state.isMaxServicesReached) {
            Analytics.tracker.track(
                Analytics.AnalyticsEvent.GarsaZaList,
                Analytics.Action.Loaded,
                "max services"
            )
            showServicesLimitSnackbar()
        }

        // Each state with updates replaces the stored updates snackbar with a new one.
        if (state.hasUpdates) {
            showUpdatesSnackbar()
        }
    }

    /**
     * Example: with 3 disrupted, paginationTotal 3 and isPaginated true, the paginated plural is
     * shown for 3. With paginationTotal 5, the plain plural for 3 stays.
     */
    private fun updateDisruptedHeader(disruptedCount: Int, operationalCount: Int) {
        binding?.disruptedHeaderView?.text =
            resources.getQuantityString(
                R.plurals.status_dashboard_disrupted_services,
                disruptedCount,
                disruptedCount
            )

        paginationTotal?.takeIf {
            it == disruptedCount && isPaginated
        }?.let {
            binding?.disruptedHeaderView?.text =
                resources.getQuantityString(
                    R.plurals.status_dashboard_paginated_disrupted_services,
                    it,
                    it
                )
        }

        // The clear-filter call to action and its separator appear only when there are disrupted
        // services and the ability is enabled.
        binding?.clearFilterCta?.setVisible(disruptedCount != 0 && accountAbilitiesProvider.isAbilityEnabled())
        binding?.clearFilterSeparator?.setVisible(disruptedCount != 0 && accountAbilitiesProvider.isAbilityEnabled())
        // Shown only when nothing is disrupted but some services are operational. With both lists
        // empty it stays hidden.
        binding?.noVisibleIncidents?.setVisible(
            disruptedCount == 0 && operationalCount != 0
        )
    }

    private fun updateServiceLists(
        disruptedServices: List<BusinessService>,
        operationalServices: List<BusinessService>,
        totalPages: Int?
    ) {
        // Both adapters get new items, and then the whole of each list is redrawn with
        // notifyDataSetChanged.
        disruptedAdapter.setItems(disruptedServices)
        operationalAdapter.setItems(operationalServices)

        disruptedAdapter.notifyDataSetChanged()
        operationalAdapter.notifyDataSetChanged()

        binding?.operationalHeaderView?.text =
            resources.getQuantityString(
                R.plurals.status_dashboard_business_operational_services,
                operationalServices.size,
                operationalServices.size
            )

        // When totalPages is non-null and isPaginated is set, the header switches to the
        // pagination plural. Its count is still the operational list size, not totalPages.
        totalPages?.let {
            if (isPaginated) {
                binding?.operationalHeaderView?.text =
                    resources.getQuantityString(
                        R.plurals.status_dashboard_pagination_business_operational_services,
                        operationalServices.size,
                        operationalServices.size
                    )
            }
        }

        // The operational header is hidden when the operational list is empty.
        binding?.operationalHeaderView?.setVisible(operationalServices.isNotEmpty())
    }

    private fun clearCustomDashboard() {
        // The in-memory id is cleared first, so the RefreshEvent below carries null.
        customDashboardId = null
        // Putting null under a SharedPreferences key removes that key. apply() writes
        // asynchronously, so a read right after this call already sees the removal.
        sharedPreferences.edit().putString(
            "${SharedPreferencesKey.CUSTOM_DASHBOARD}_${currentUserManager.getUser()?.id}",
            null
        ).apply()
        uiEventSubject.onNext(
            GarsaZaUiEvent.RefreshEvent(
                customDashboardId,
                true
            )
        )
    }

    // Requests the next page once the scroll view reaches the bottom of its content.
    private class BottomScrollListener(
        val nestedScrollView: NestedScrollView,
        val fragment: GarsaZaFragment
    ) : View.OnScrollChangeListener {
        /**
         * Only the last child is measured. The call does nothing when the scroll view has no
         * children.
         */
        override fun onScrollChange(view: View?, i: Int, i2: Int, i3: Int, i4: Int) {
            if (nestedScrollView.childCount > 0) {
                val childView = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
                // Example: child bottom 2000, view height 800, scrollY 1200 gives a diff of 0,
                // which sends LoadMoreEvent. At scrollY 1199 the diff is 1, and nothing is sent.
                val diff: Int = childView.bottom - (nestedScrollView.height + nestedScrollView.scrollY)
                if (diff == 0) {
                    // The event carries the fragment's current dashboard id, so each page is
                    // fetched for the same dashboard as the list on screen.
                    fragment.uiEventSubject.onNext(GarsaZaUiEvent.LoadMoreEvent(fragment.customDashboardId))
                }
            }
        }
    }
}
