/*
 * Shows one service's status page: a header marked disrupted or operational, lists of supporting
 * business and technical services, impact metrics, status updates and an impacting-incidents
 * dialog. User actions become GarsaZaUiEvent values on uiEventSubject, which is handed to the view
 * model; the view model's states come back on the main thread into handleState, which stores a few
 * flags in fields and redraws the views. onCreate resolves the service id and builds the view
 * model, and onViewCreated then follows a fixed order: build the adapters, wire the click streams,
 * connect the event subject, subscribe to states, and send the first refresh. Image sharing is fed
 * by the impact metrics adapter through shareImpactMetricSubject. The subscribe menu item is drawn
 * from the isSubscribed flag.
 */
package com.evmelin.android.ui.garsaza

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.evmelin.android.PagerDutyActivity
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import app.links.SessionProvider as CurrentUserManager
import com.evmelin.android.databinding.FragmentGarsaZaDetailsBinding
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import app.incident.ui2.BindingFragment as BaseBindingFragment
import com.evmelin.android.ui.zenlerel.ServiceDetailsFragment
import app.util.Analytics
import com.evmelin.android.utils.ColorUtils
import com.evmelin.android.utils.DimensionUtils
import app.util.LogRouter as Logger
import com.evmelin.android.utils.ScheduleAccessUtils
import app.util.SchedulerProvider
import app.util.resolveThemeResourceId
import app.util.ViewUtils as SnackbarUtils
import com.evmelin.api.v2.resources.incidents.Priority
import com.evmelin.api.v2.resources.services.ServiceDetails
import com.evmelin.api.v2.resources.garsaza.SupportingBusinessService
import com.segment.analytics.Properties
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The binding is nullable, so every view access below goes through ?. and does nothing once the
 * view is gone, for example when a late state arrives.
 */
class GarsaZaDetailsFragment : BaseBindingFragment<FragmentGarsaZaDetailsBinding>() {
    companion object {
        /**
         * The key (GarsaZaDetailsArgs.KEY_SERVICE_ID) must match the one read in resolveServiceId
         * when navigation is disabled.
         */
        fun newInstance(serviceId: String, isOperational: Boolean): Fragment {
            // The arguments bundle carries the service id. resolveServiceId reads it back in
            // onCreate when navigation is disabled.
            return GarsaZaDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(GarsaZaDetailsArgs.KEY_SERVICE_ID, serviceId)
                }
            }
        }
    }

    /**
     * Copied from every state in handleState. It is also put into the Refresh events sent by
     * pull-to-refresh and by the first refresh in onViewCreated.
     */
    private var isRefreshing: Boolean = false
    /**
     * Taken from the latest state. onImpactingIncidentClick opens an incident only while this is
     * false.
     */
    private var isOperational: Boolean = false
    /**
     * Taken from the latest state. onPrepareOptionsMenu uses it to pick the bold or regular icon,
     * and onOptionsItemSelected uses it to choose between unsubscribe and subscribe.
     */
    private var isSubscribed: Boolean = false
    /**
     * Taken from state.hasSubscriptionError. When handleState shows a subscription result, this
     * decides between the error text and the chosen success text.
     */
    private var subscribeFailed: Boolean = false
    /**
     * A string resource id that onOptionsItemSelected sets just before it sends the event.
     * handleState shows it once and then sets it back to null. While it is null, a subscription
     * result in a state shows no snackbar.
     */
    private var subscriptionSuccessText: Int? = null
    /**
     * Set once in onCreate and may be null. A null id still goes into Refresh events and the
     * ImpactingIncidentsFragment, but the menu handler refuses to subscribe.
     */
    private var serviceIdValue: String? = null

    /**
     * These fields are assigned from outside the class. factoryProvider and
     * accountAbilitiesProvider are already read in onCreate, so they must be set before it runs,
     * or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var factoryProvider: GarsaZaViewModel.ViewModelFactory
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider
    lateinit var fragmentNavigator: FragmentNavigator
    lateinit var currentUserManager: CurrentUserManager

    /**
     * Obtained through ViewModelProvider scoped to this fragment, so a rebuilt view gets the same
     * instance back.
     */
    private lateinit var viewModel: GarsaZaViewModel

    /**
     * Every adapter is created again in each onViewCreated. They must exist before
     * setUpRecyclerViews and the observe methods read them.
     */
    private lateinit var disruptedBusinessAdapter: ServiceAdapter
    private lateinit var operationalBusinessAdapter: ServiceAdapter
    private lateinit var disruptedTechnicalAdapter: ServiceAdapter
    private lateinit var operationalTechnicalAdapter: ServiceAdapter
    private lateinit var impactMetricsAdapter: ImpactMetricsAdapter
    private lateinit var statusUpdateAdapter: StatusUpdateAdapter
    /**
     * Rebuilt each time onPrepareOptionsMenu runs.
     */
    private lateinit var menuItem: MenuItem

    /**
     * A dialog fragment built in onViewCreated with the service id and the time range selected at
     * that moment. The impacting incidents button shows it.
     */
    private lateinit var impactingIncidentsFragment: ImpactingIncidentsFragment
    /**
     * Holds only the latest click subscription of the impacting incidents button. set() disposes
     * the one before it, so repeated renders do not stack up handlers. The holder itself sits in
     * disposables.
     */
    private lateinit var impactingIncidentsClickDisposable: SerialDisposable

    /**
     * Every screen event, whether refresh, time range or subscription, passes through here to
     * viewModel.processUiEvents. A PublishSubject keeps no past items, so anything sent before a
     * subscriber is attached is lost.
     */
    private val uiEventSubject: PublishSubject<GarsaZaUiEvent> = PublishSubject.create()
    /**
     * Keeps the latest share request (bitmap, display name, id). It is a field of the fragment, so
     * it survives view recreation. onRequestPermissionsResult reuses its value once storage
     * permission is granted.
     */
    private val shareImpactMetricSubject: BehaviorSubject<ShareImpactMetricModel> =
        BehaviorSubject.create()

    /**
     * Each pull-to-refresh gesture is tracked and then turned into a Refresh event with the
     * current service id, refresh flag and selected time range. If there is no binding, the method
     * returns without subscribing.
     */
    private fun bindWidget() {
        binding?.swipeRefreshLayout?.refreshes()
            ?.doOnNext {
                Analytics.track(Analytics.Screen.GarsaZaDetails, Analytics.Action.ManuallyRefreshed)
            }
            ?.map { GarsaZaUiEvent.Refresh(serviceIdValue, isRefreshing, impactMetricsAdapter.selectedTimeRange) }
            ?.subscribe(uiEventSubject)
            ?: return
    }

    /**
     * A technical service counts as disrupted only when its state is exactly "critical" or
     * "warning". For example, "warning" gives true, while any other value, including null, gives
     * false.
     */
    private fun mapServiceDetails(list: List<ServiceDetails>): List<ServiceItem> {
        return list.map {
            ServiceItem(
                it.resourceId, it.displayName,
                it.state == "critical" || it.state == "warning"
            )
        }
    }

    /**
     * A business service counts as disrupted whenever it has any impacting priority. A null
     * priority means operational.
     */
    private fun mapSupportingServices(list: List<SupportingBusinessService>): List<ServiceItem> {
        return list.map {
            ServiceItem(it.id, it.name, it.highestImpactingPriority != null)
        }
    }

    /**
     * The tap is always tracked. The incident opens only when the service is not operational and
     * the dialog exists, after the dialog is dismissed if it is showing. The host activity must be
     * a PagerDutyActivity, or the cast throws.
     */
    private fun onImpactingIncidentClick(id: String) {
        val eventProperties =
            Properties().putValue(Analytics.Property.IncidentId.key, id)
        Analytics.track(
            Analytics.Screen.ImpactingIncidentList,
            Analytics.Action.Tapped,
            "impacting incident",
            eventProperties
        )
        if (!isOperational) {
            impactingIncidentsFragment.dialog?.let {
                if (it.isShowing) {
                    impactingIncidentsFragment.dismiss()
                }
                (activity as PagerDutyActivity).showIncident(id)
            }
        }
    }

    /**
     * With navigation enabled, the id comes from the navigation arguments. Otherwise it comes from
     * the bundle key written by newInstance, and a missing key gives null.
     */
    private fun resolveServiceId() {
        serviceIdValue = when {
            accountAbilitiesProvider.isNavigationEnabled() -> {
                navArgs<GarsaZaDetailsArgs>().value.serviceId
            }
            else -> {
                arguments?.get(GarsaZaDetailsArgs.KEY_SERVICE_ID) as String?
            }
        }
    }

    private fun observeShareImpactMetric() {
        disposables.add(
            // A recreated view skips the request the subject replays, so only a new tap shares.
            shareImpactMetricSubject
                .skip(if (shareImpactMetricSubject.hasValue()) 1L else 0L)
                .map { (bitmap, displayName, id) ->
                    shareImpactMetric(bitmap, displayName, id)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.computation())
                .subscribe(
                    {},
                    {
                        // A failure is logged, and it ends this subscription.
                        Logger.logError(it)
                    }
                )
        )
    }

    /**
     * The four service lists share one setup: a vertical LinearLayoutManager that is not reversed,
     * and stable ids turned on for each adapter.
     */
    private fun setUpRecyclerViews() {
        binding?.disruptedBusinessRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // Stable ids must be turned on before the adapter is attached. RecyclerView throws if
            // this changes once the adapter has registered observers.
            disruptedBusinessAdapter.setHasStableIds(true)
            adapter = disruptedBusinessAdapter
        }
        binding?.disruptedTechnicalRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            disruptedTechnicalAdapter.setHasStableIds(true)
            adapter = disruptedTechnicalAdapter
        }
        binding?.operationalBusinessRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            operationalBusinessAdapter.setHasStableIds(true)
            adapter = operationalBusinessAdapter
        }
        binding?.operationalTechnicalRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            operationalTechnicalAdapter.setHasStableIds(true)
            adapter = operationalTechnicalAdapter
        }
        // The impact metrics and status update lists keep the default vertical layout and do not
        // use stable ids.
        binding?.impactMetricsRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(context)
            adapter = impactMetricsAdapter
        }
        binding?.statusUpdatesRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(context)
            adapter = statusUpdateAdapter
        }
    }

    /**
     * Clicks from the disrupted and operational business lists are merged into one stream.
     * throttleFirst keeps the first click and drops the rest within the THROTTLE_CLICKS window, so
     * a double tap does not navigate twice.
     */
    private fun observeDisruptedBusinessClicks() {
        disposables.add(
            disruptedBusinessAdapter.itemClicks()
                .mergeWith(operationalBusinessAdapter.itemClicks())
                .throttleFirst(PagerDutyConstants.THROTTLE_CLICKS, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        val eventProperties = Properties()
                            .putValue(Analytics.Property.ServiceId.key, it.serviceItem.id)
                            .putValue(
                                Analytics.Property.IsDisrupted.key,
                                it.serviceItem.disrupted
                            )
                        Analytics.track(
                            Analytics.Screen.GarsaZaDetails,
                            Analytics.Action.Tapped,
                            "supporting business service",
                            eventProperties
                        )

                        // A business service opens a new instance of this same screen for the
                        // tapped service, titled with its name, so business services can be
                        // drilled into one inside another.
                        fragmentNavigator
                            .replaceWithTitle(
                                this,
                                newInstance(
                                    it.serviceItem.id, it.serviceItem.disrupted
                                ),
                                it.serviceItem.name,
                                "garsaZaDetailsFragmentTag"
                            )
                    },
                    { Logger.logError(it) }
                )
        )
    }

    /**
     * Throttled with the scroll window. A tap opens the incident directly on its status updates
     * tab.
     */
    private fun observeStatusUpdateClicks() {
        disposables.add(
            statusUpdateAdapter
                .statusUpdateClicks()
                .throttleFirst(PagerDutyConstants.THROTTLE_FIRST_SCROLL_MS, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        val incidentId = it.incidentId
                        Analytics.track(
                            Analytics.Screen.GarsaZaDetails,
                            Analytics.Action.Tapped,
                            "status updates"
                        )
                        (activity as PagerDutyActivity).showIncidentInTab(
                            incidentId,
                            IncidentTab.STATUS_UPDATES
                        )
                    },
                    {
                        Logger.logError(it)
                    }
                )
        )
    }

    /**
     * Built like the business click stream, but a technical service opens ServiceDetailsFragment
     * instead of this screen.
     */
    private fun observeTechnicalClicks() {
        disposables.add(
            disruptedTechnicalAdapter.itemClicks()
                .mergeWith(operationalTechnicalAdapter.itemClicks())
                .throttleFirst(PagerDutyConstants.THROTTLE_CLICKS, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        val eventProperties = Properties()
                            .putValue(Analytics.Property.ServiceId.key, it.serviceItem.id)
                            .putValue(
                                Analytics.Property.IsDisrupted.key,
                                it.serviceItem.disrupted
                            )
                        Analytics.track(
                            Analytics.Screen.GarsaZaDetails,
                            Analytics.Action.Tapped,
                            "technical service",
                            eventProperties
                        )

                        // The name can be null. orEmpty() gives newInstance an empty string in
                        // that case, while the title receives the raw name.
                        fragmentNavigator
                            .replaceWithTitle(
                                this,
                                ServiceDetailsFragment
                                    .newInstance(it.serviceItem.name.orEmpty(), it.serviceItem.id),
                                it.serviceItem.name,
                                "businessServiceDetailsFragmentTag"
                            )
                    },
                    { Logger.logError(it) }
                )
        )

        // Taps on the technical empty state are only tracked. This subscription is made once per
        // view.
        binding?.technicalEmptyState?.root?.let {
            disposables.add(
                it.clicks().subscribe(
                    {
                        Analytics.track(
                            Analytics.Screen.GarsaZaDetails,
                            Analytics.Action.Tapped,
                            "technical empty state"
                        )
                    },
                    {
                        Logger.logError(it)
                    }
                )
            )
        }
    }

    /**
     * Switches the header to the disrupted look: fyre_fest background, marshmallow texts,
     * operational layouts hidden, and a priority tag when a priority is known. Example: 3
     * incidents with hasMoreIncidents false shows the plural text for 3; with true, the has-more
     * text is formatted with 3.
     */
    private fun updateDisruptedCountColors(
        numImpactingIncidents: Int,
        hasMoreIncidents: Boolean,
        highestPriority: Priority?
    ) {
        binding?.headerLayout?.setBackgroundColor(
            ResourcesCompat
                .getColor(resources, R.color.fyre_fest, null)
        )
        binding?.serviceNameText?.setTextColor(
            ResourcesCompat
                .getColor(resources, R.color.marshmallow, null)
        )
        binding?.descriptionText?.setTextColor(
            ResourcesCompat
                .getColor(resources, R.color.marshmallow, null)
        )
        binding?.ownedByText?.setTextColor(
            ResourcesCompat
                .getColor(resources, R.color.marshmallow, null)
        )
        val quantity = resources.getQuantityString(
            R.plurals.status_dashboard_impacting_incidents_old,
            numImpactingIncidents,
            numImpactingIncidents
        )
        binding?.statusIcon?.visibility = View.VISIBLE
        binding?.operationalStatusLayout?.visibility = View.GONE
        binding?.operationalMessageLayout?.visibility = View.GONE
        // The tag is hidden when highestPriority is null. Otherwise its text color is picked by
        // ColorUtils to contrast with the priority color.
        binding?.priorityLayout?.priorityText?.let {
            DimensionUtils.setVisible(it, highestPriority != null)
            if (highestPriority != null) {
                it.text = highestPriority.name
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        ColorUtils.contrastTextColorRes(highestPriority.color)
                    )
                )
                // Color.parseColor needs the priority color as hex digits without the leading '#',
                // which is added here. A malformed value throws IllegalArgumentException.
                it.setBackgroundColor(
                        Color.parseColor("#${highestPriority.color}")
                )
            }
        }

        // With the button flag on, the container is forced visible, which overrides the visibility
        // handleState set from showImpactingIncidents just before. Without the flag, the older
        // text frame shows the count instead.
        if (accountAbilitiesProvider.isImpactingIncidentsButtonEnabled()) {
            binding?.impactingIncidentsLayout?.impactingIncidentsContainer?.visibility = View.VISIBLE
                showOperationalImpactingIncidents(numImpactingIncidents, hasMoreIncidents)
        } else {
            binding?.impactingIncidentsLayout?.impactingIncidentsContainer?.visibility = View.GONE
            binding?.impactingIncidentsFrame?.visibility = View.VISIBLE
            binding?.impactingIncidentsText?.text = if (hasMoreIncidents) {
                getString(R.string.impacting_incidents_has_more_text, numImpactingIncidents)
            } else {
                quantity
            }
        }
    }

    /**
     * Fills the impacting incidents button: it shows the plural count, or the has-more text when
     * there are more incidents, with a fyre_fest tint. Each call replaces the click handler
     * through the SerialDisposable, and the new handler captures this call's count for analytics.
     */
    private fun showOperationalImpactingIncidents(numImpactingIncidents: Int, hasMoreIncidents: Boolean) {
        binding?.impactingIncidentsLayout?.impactingIncidentsHeader?.visibility = View.GONE
        val quantity = resources.getQuantityString(
            R.plurals.impacting_incidents,
            numImpactingIncidents,
            numImpactingIncidents
        )
        binding?.impactingIncidentsLayout?.impactingIncidentsButton?.let {
            it.text = if (!hasMoreIncidents) {
                quantity
            } else {
                getString(R.string.impacting_incidents_has_more_button_text, numImpactingIncidents)
            }
            it.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.fyre_fest)
            impactingIncidentsClickDisposable.set(
                it.clicks()
                    .subscribe(
                        {
                            Analytics.track(
                                Analytics.Screen.GarsaZaDetails,
                                Analytics.Action.Tapped,
                                "impacting incidents",
                                Properties().putValue(
                                    Analytics.Property.NumberOfImpactingIncidents.key,
                                    numImpactingIncidents
                                )
                            )
                            // Shown with the activity's fragment manager under the fragment's own
                            // tag. The same dialog instance is reused for each tap while the view
                            // lives.
                            impactingIncidentsFragment.show(
                                (activity as PagerDutyActivity).supportFragmentManager,
                                ImpactingIncidentsFragment.fragmentTag
                            )
                        },
                        {
                            Logger.logError(it)
                        }
                    )
            )
        }

        // Leave room at the bottom for the impacting incidents bar while it is shown
        if (binding?.impactingIncidentsLayout?.impactingIncidentsContainer?.visibility == View.VISIBLE) {
            binding?.supportingServicesLayout?.setPadding(0, 0, 0, DimensionUtils.dpToPx(100).toInt())
        } else binding?.supportingServicesLayout?.setPadding(0, 0, 0, 0)
    }

    /**
     * The operational header colour. The impacting incidents bar is hidden because there is
     * nothing to list, and what updateDisruptedCountColors changed is put back: the theme's text
     * colour, the operational texts, no priority tag or incident count, no room for the bar.
     */
    private fun showNoImpactingIncidents() {
        binding?.headerLayout?.setBackgroundColor(
            ResourcesCompat
                .getColor(resources, R.color.sequoia, null)
        )
        // The theme's textColorPrimary attribute is resolved to a resource and then to a
        // ColorStateList, so the texts follow the current theme instead of a fixed color.
        val textColor = ContextCompat.getColorStateList(
            requireContext(), resolveThemeResourceId(android.R.attr.textColorPrimary, requireContext())
        )
        binding?.serviceNameText?.setTextColor(textColor)
        binding?.descriptionText?.setTextColor(textColor)
        binding?.ownedByText?.setTextColor(textColor)
        binding?.operationalStatusLayout?.visibility = View.VISIBLE
        binding?.operationalMessageLayout?.visibility = View.VISIBLE
        binding?.priorityLayout?.priorityText?.visibility = View.GONE
        binding?.impactingIncidentsFrame?.visibility = View.GONE
        binding?.impactingIncidentsLayout?.impactingIncidentsContainer?.visibility = View.GONE
        binding?.supportingServicesLayout?.setPadding(0, 0, 0, 0)
    }

    /**
     * Example for the operational title: 2 disrupted and 0 operational hides it; 0 and 0 shows the
     * generic title together with the empty state; any operational services show their plural
     * count.
     */
    private fun updateBusinessServices(
        disruptedServices: List<SupportingBusinessService>,
        operationalServices: List<SupportingBusinessService>
    ) {
        disruptedBusinessAdapter.setItems(mapSupportingServices(disruptedServices))
        binding?.disruptedBusinessTitle?.text = resources.getQuantityString(
            R.plurals.status_dashboard_disrupted_services,
            disruptedServices.size,
            disruptedServices.size
        )
        binding?.disruptedBusinessTitle?.let {
            DimensionUtils.setVisible(it, disruptedServices.isNotEmpty())
        }

        operationalBusinessAdapter.setItems(mapSupportingServices(operationalServices))
        binding?.operationalBusinessTitle?.let {
            when {
                operationalServices.isNotEmpty() -> {
                    it.text = it.resources.getQuantityString(
                        R.plurals.status_dashboard_business_operational_services,
                        operationalServices.size,
                        operationalServices.size
                    )
                    it.visibility = View.VISIBLE
                }
                disruptedServices.isEmpty() -> {
                    it.text = it.resources.getString(R.string.operational_business_services)
                    it.visibility = View.VISIBLE
                }
                else -> it.visibility = View.GONE
            }
        }

        // The empty state is visible only when both lists are empty. Its taps are only tracked.
        binding?.businessEmptyState?.root?.let {
            DimensionUtils
                .setVisible(it, operationalServices.isEmpty() && disruptedServices.isEmpty())
            disposables.add(
                it.clicks()
                    .subscribe({
                        Analytics.track(
                            Analytics.Screen.GarsaZaDetails,
                            Analytics.Action.Tapped,
                            "business empty state"
                        )
                    }, { Logger.logError(it) })
            )
        }
    }

    /**
     * The whole technical section, layout and header alike, is hidden while the service is
     * operational. The titles follow the same three cases as the business titles.
     */
    private fun updateZenleRel(
        disruptedServices: List<ServiceDetails>,
        operationalServices: List<ServiceDetails>,
        isOperational: Boolean
    ) {
        binding?.zenleRelLayout?.let {
            DimensionUtils.setVisible(it, !isOperational)
        }
        binding?.zenleRelHeader?.let {
            DimensionUtils.setVisible(it, !isOperational)
        }
        disruptedTechnicalAdapter.setItems(mapServiceDetails(disruptedServices))
        binding?.disruptedTechnicalTitle?.text = resources.getQuantityString(
            R.plurals.status_dashboard_technical_disrupted_services,
            disruptedServices.size,
            disruptedServices.size
        )
        binding?.disruptedTechnicalTitle?.let {
            DimensionUtils.setVisible(it, disruptedServices.isNotEmpty())
        }
        operationalTechnicalAdapter.setItems(mapServiceDetails(operationalServices))
        binding?.operationalTechnicalTitle?.let {
            when {
                operationalServices.isNotEmpty() -> {
                    it.text = it.resources.getQuantityString(
                        R.plurals.status_dashboard_technical_operational_services,
                        operationalServices.size,
                        operationalServices.size
                    )
                    it.visibility = View.VISIBLE
                }
                disruptedServices.isEmpty() -> {
                    it.text = it.resources.getString(R.string.operational_technical_services)
                    it.visibility = View.VISIBLE
                }
                else -> it.visibility = View.GONE
            }
        }
        binding?.technicalEmptyState?.root?.let {
            DimensionUtils
                .setVisible(it, operationalServices.isEmpty() && disruptedServices.isEmpty())
        }
    }

    /**
     * The flags are stored first, so that the menu redraw and click handlers triggered below see
     * the new values. The data adapters are updated on every state. Layout visibility and header
     * colors change only when no refresh is in progress, so a reload keeps the previous layout.
     */
    private fun handleState(state: GarsaZaState) {
        isRefreshing = state.isRefreshing
        isOperational = state.isOperational
        subscribeFailed = state.hasSubscriptionError

        // The spinner mirrors the state, which also stops it once a manual pull has finished
        // loading.
        binding?.swipeRefreshLayout?.also { swipeRefreshLayout ->
            swipeRefreshLayout.isRefreshing = state.isRefreshing
        }
        if (state.isGenericError) {
            SnackbarUtils.showSnackbar(view, getString(R.string.generic_error_text), Snackbar.LENGTH_LONG)
        }
        // The result of a subscribe or unsubscribe tapped here (not one replayed to a rebuilt view).
        if (state.hasSubscriptionResult) {
            subscriptionSuccessText?.let {
                SnackbarUtils.showSnackbar(
                    view, getString(if (subscribeFailed) R.string.subscribe_error else it), Snackbar.LENGTH_LONG
                )
            }
            subscriptionSuccessText = null
        }
        // An empty metrics list leaves the adapter's previous metrics in place.
        if (state.impactMetrics.isNotEmpty()) {
            impactMetricsAdapter.setImpactMetrics(state.impactMetrics)
        }
        updateBusinessServices(state.disruptedBusinessServices, state.operationalBusinessServices)
        updateZenleRel(
            state.disruptedZenleRel,
            state.operationalZenleRel,
            state.isOperational
        )
        binding?.serviceNameText?.text = state.serviceName
        isSubscribed = state.isSubscribed
        // This makes the framework call onPrepareOptionsMenu again, which redraws the subscribe
        // icon from the isSubscribed value just stored.
        activity?.invalidateOptionsMenu()
        binding?.descriptionText?.text = state.description
        binding?.ownedByText?.text = getString(R.string.owned_by, state.ownerName)
        binding?.supportingServicesDescriptionText?.text =
            getString(R.string.supporting_services_description, state.serviceName)
        statusUpdateAdapter.setOperational(state.isOperational)

        if (!state.isRefreshing) {
            binding?.statusIcon?.visibility = View.VISIBLE
            binding?.descriptionText?.let { DimensionUtils.setVisible(it, state.description.isNotEmpty()) }
            binding?.ownedByText?.let { DimensionUtils.setVisible(it, !state.ownerName.isNullOrEmpty()) }
            binding?.supportingServicesLayout?.let {
                DimensionUtils.setVisible(it, !state.serviceName.isNullOrEmpty())
            }
            binding?.impactMetricsLayout?.let {
                DimensionUtils.setVisible(
                    it,
                    !state.availableImpactMetrics.isNullOrEmpty() && accountAbilitiesProvider.canViewImpactMetrics()
                )
            }
            binding?.statusUpdatesLayout?.let {
                DimensionUtils.setVisible(it, !state.statusUpdates.isNullOrEmpty())
            }
            binding?.impactingIncidentsLayout?.impactingIncidentsContainer?.let {
                DimensionUtils.setVisible(it, state.showImpactingIncidents)
            }
            // isDisrupted picks the header look. Whichever branch runs undoes what the other
            // branch set.
            if (state.isDisrupted) {
                updateDisruptedCountColors(
                    state.impactingIncidentCount,
                    state.hasMoreIncidents,
                    state.highestPriority
                )
            } else showNoImpactingIncidents()
        }
        impactMetricsAdapter.setImpactMetricsData(state.impactMetricsData)
        statusUpdateAdapter.setStatusUpdates(state.statusUpdates)
    }

    /**
     * With storage permission, the bitmap is written as a PNG into a new MediaStore image entry
     * and offered through a share chooser. Without it, the permission is requested, and
     * onRequestPermissionsResult calls this again with the retained request.
     */
    private fun shareImpactMetric(bitmap: Bitmap, displayName: CharSequence?, id: CharSequence?) {
        if (ScheduleAccessUtils.hasStoragePermission(context)) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/png"
            }

            //  Create a new Media file record
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, shareIntent.type)
            }

            // If the content resolver cannot create the entry, or there is no context, the method
            // ends without any message.
            val uri = context?.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            ) ?: return

            try {
                context?.contentResolver?.openOutputStream(uri).apply {
                    // requireNotNull throws when no output stream is opened, so that case also
                    // reaches the catch below. PNG compression is lossless, so the quality value
                    // of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, requireNotNull(this))
                    this?.close()
                }
            } catch (e: Exception) {
                Logger.logError(e)
                SnackbarUtils.showSnackbar(
                    binding?.root,
                    context?.getString(R.string.bizviz_details_share_impact_metric_error),
                    Snackbar.LENGTH_SHORT
                )
                // A failed write returns before the share is tracked and before any chooser opens.
                return
            }

            Analytics.track(
                Analytics.Screen.GarsaZaDetails,
                Analytics.Action.Tapped,
                "impact metrics share"
            )
            // Add the image to the Intent
            shareIntent.apply {
                // The read grant lets the app chosen in the chooser open the MediaStore uri that
                // is sent as EXTRA_STREAM.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    context?.getString(
                        R.string.bizviz_details_share_impact_metric_image_title,
                        displayName,
                        id
                    )
                )
            }

            // Launch sharing dialog for image
            context?.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share Image"
                )
            )
        } else {
            // The same request code is checked in onRequestPermissionsResult to resume the share.
            try {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    71
                )
            } catch (activityNotFound: ActivityNotFoundException) {
                Logger.logError(activityNotFound)
                SnackbarUtils.showSnackbar(view, getString(R.string.permission_request_error), Snackbar.LENGTH_LONG)
            }
        }
    }

    /**
     * The service id is resolved before anything else in the fragment reads it. Turning on the
     * options menu makes the framework call onPrepareOptionsMenu and onOptionsItemSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveServiceId()
        viewModel = ViewModelProvider(this, factoryProvider.factory())
            .get(GarsaZaViewModel::class.java)

        Analytics.trackScreen(
            Analytics.Screen.GarsaZaDetails
        )
        setHasOptionsMenu(true)
    }

    /**
     * Returning true consumes the subscription tap. Any other item returns false so that other
     * handlers may take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.status_dashboard_subscription_menu_item -> {
                Analytics.trackEvent(
                    Analytics.Feature.GarsaZa,
                    Analytics.Section.Details,
                    Analytics.Action.Tapped,
                    "subscription_button"
                )

                val userId = currentUserManager.getUser()?.id
                val serviceId = serviceIdValue

                // Without a current user or a service id, the error snackbar is shown and no event
                // is sent. Otherwise handleState shows the success or error snackbar once the
                // request's result arrives; the text it shows on success is chosen here.
                if (userId != null && serviceId != null) {
                    if (isSubscribed) {
                        subscriptionSuccessText = R.string.unsubscribe_success
                        uiEventSubject.onNext(
                            GarsaZaUiEvent.UnsubscribeButtonTapped(
                                userId, serviceId.toString()
                            )
                        )
                    } else {
                        subscriptionSuccessText = R.string.subscribe_success
                        uiEventSubject.onNext(
                            GarsaZaUiEvent.SubscribeButtonTapped(
                                userId, serviceId.toString()
                            )
                        )
                    }
                } else {
                    SnackbarUtils.showSnackbar(
                        view,
                        getString(R.string.subscribe_error),
                        Snackbar.LENGTH_LONG
                    )
                }
                true
            }
            else -> false
        }
    }

    /**
     * The menu is cleared and rebuilt on each call, so at most one subscription item exists.
     * Accounts without the subscribe ability get an empty menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menu.clear()
        if (!accountAbilitiesProvider.canSubscribeToServices()) {
            return
        }
        menuItem = menu.add(
            Menu.NONE,
            R.id.status_dashboard_subscription_menu_item,
            Menu.NONE,
            R.string.subscribe_button
        )
        if (isSubscribed) menuItem.setIcon(R.drawable.ic_subscribe_bold)
        else menuItem.setIcon(R.drawable.ic_subscribe_regular)
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Only the first result is checked, because a single permission was requested. An empty result
     * array, as with a cancelled request, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 71) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareImpactMetricSubject.value?.let {
                    shareImpactMetric(it.bitmap, it.displayName, it.id)
                }
            }
        }
    }

    /**
     * The order matters. The adapters must exist before the lists and click streams use them, and
     * the event subject must reach the view model before the first Refresh is sent, because a
     * PublishSubject does not replay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImpactingIncidentAdapter()
        operationalBusinessAdapter = ServiceAdapter(R.drawable.ic_briefcase_bold_operational)
        disruptedBusinessAdapter = ServiceAdapter(R.drawable.ic_briefcase_bold_disrupted)
        operationalTechnicalAdapter = ServiceAdapter(R.drawable.ic_technical_service_operational_circle)
        disruptedTechnicalAdapter = ServiceAdapter(R.drawable.ic_technical_service_disrupted_circle)
        impactMetricsAdapter = ImpactMetricsAdapter(shareImpactMetricSubject, schedulerProvider)
        statusUpdateAdapter = StatusUpdateAdapter()

        // distinctUntilChanged drops a repeated selection of the same range. A new range sends a
        // Refresh with the refreshing flag set to true.
        impactMetricsAdapter
            .timeRangeChanges()
            .distinctUntilChanged()
            .map {
                GarsaZaUiEvent.Refresh(
                    serviceIdValue, true, it
                )
            }
            .subscribe(uiEventSubject)

        setUpRecyclerViews()
        observeTechnicalClicks()
        observeDisruptedBusinessClicks()
        observeShareImpactMetric()
        observeStatusUpdateClicks()

        impactingIncidentsFragment =
            ImpactingIncidentsFragment.newInstance(
                serviceIdValue,
                impactMetricsAdapter.selectedTimeRange
            )
        // Taps on incidents in the dialog are routed to onImpactingIncidentClick.
        disposables
            .add(
                impactingIncidentsFragment.incidentClicks()
                    .subscribe(
                        {
                            onImpactingIncidentClick(it.incidentId)
                        },
                        { Logger.logError(it) }
                    )
            )
        viewModel.processUiEvents(uiEventSubject)

        // This must be assigned before the states subscription below. handleState can reach
        // showOperationalImpactingIncidents, which reads this field.
        impactingIncidentsClickDisposable = SerialDisposable().also { disposables.add(it) }

        disposables.add(
            viewModel.states()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { handleState(it) },
                    { Logger.logError(it) }
                )
        )
        // Pull-to-refresh is wired only after the view model is listening, so no gesture is lost.
        bindWidget()
        // The first load, sent last so that every subscriber above is already attached.
        uiEventSubject.onNext(
            GarsaZaUiEvent
                .Refresh(serviceIdValue, isRefreshing, impactMetricsAdapter.selectedTimeRange)
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGarsaZaDetailsBinding {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentGarsaZaDetailsBinding.inflate(inflater, container, false)
    }
}
