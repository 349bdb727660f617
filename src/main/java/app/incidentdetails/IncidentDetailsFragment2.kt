/*
 * Shows an incident as a stack of card widgets and turns taps on those cards into analytics
 * events, navigation or view-model calls. When the arguments carry an incident number, the
 * incident counts as existing and gets three cards; otherwise it gets up to six, two of them
 * behind feature flags. onCreate must restore the arguments before it builds the view model,
 * because the view model's factory takes the incident id and number. Each card handler logs a
 * capability event first and then acts. Steps that need the loaded incident read it from the view
 * model's current state, and when the incident is not there yet they log a fallback view instead.
 */
package app.incidentdetails

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.incidentdetails2.IncidentDetailsEvent
import app.incidentdetails2.IncidentDetailsViewModel
import app.incidentdetails2.IncidentDetailState
import app.incident.actions3.PrefKey
import app.automation.ActionItem
import app.automation.ActionLogSection
import app.automation.ConferenceNumbersWidget
import app.automation.ConferenceNumbersAction
import app.automation.IncidentsSummaryEvent
import app.automation.IncidentsSummaryWidget
import app.automation.IncidentUpdateAction
import app.automation.IncidentUpdatesSection
import app.automation.LogEntryEvent
import app.automation.ServiceDetailWidget
import app.automation.SummaryEvent
import app.automation.SummaryView
import app.automation.SummaryWidget
import app.automation.UiEvent
import app.incidents5.ActionDialogFragment as IncidentFallbackSheet
import app.links.DeepLinkRouter
import app.remoteconfig.FeatureFlags
import app.util.Analytics
import app.util.Analytics.AnalyticsAction.ANALYTICS_ACTION_CAPABILITY
import app.util.Analytics.AnalyticsAction.ANALYTICS_ACTION_VIEW
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsEvent.EXISTING_INCIDENT
import app.util.Analytics.AnalyticsEvent.NEW_INCIDENT
import app.util.Analytics.AnalyticsScreen
import app.util.Analytics.AnalyticsScreen.ACTION_ITEM
import app.util.Analytics.AnalyticsScreen.ALERTS_SUMMARY
import app.util.Analytics.AnalyticsScreen.CONFERENCE_NUMBERS
import app.util.Analytics.AnalyticsScreen.INCIDENT_DETAILS
import app.util.Analytics.AnalyticsScreen.LOG_ENTRIES
import app.util.Analytics.AnalyticsScreen.NOTIFICATIONS
import app.util.Analytics.AnalyticsScreen.RESPONDER_ACTIONS
import app.util.Analytics.AnalyticsScreen.SUBSCRIBE_LINK
import app.util.Analytics.AnalyticsScreen.SUBSCRIPTIONS
import app.util.Analytics.PropertyKey.INCIDENT_ID
import app.util.Analytics.PropertyKey.IS_EXISTING
import app.util.Analytics.PropertyKey.SOURCE
import app.util.IntentFactory
import app.util.IncidentSources
import app.util.ViewUtils
import app.ui.binding.ScrollContentBinding2 as ScrollContentBinding
import incidents.actions.IncidentActionSenderFactory
import incidents.actions.IncidentActions as IncidentActionNavigator
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.BaseFragment as WidgetFragment
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.pastincidents.PastIncidentsFragment
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry
import com.evmelin.api.v2.resources.logentries.TriggerLogEntry
import com.segment.analytics.Properties
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.strings.caQMZ7

/**
 * Open, and its hooks initViewModel, showPastIncidents and showIncidentFallback are open, so a
 * subclass can swap the view model source or the sheets that are shown while keeping the card
 * wiring.
 */
open class IncidentDetailsFragment2 : WidgetFragment() {

    /**
     * Set from the arguments in restoreArguments; read by nearly every handler and by the
     * analytics helpers.
     */
    protected lateinit var incidentId: String
    /**
     * Null means a new incident: isExistingIncident is derived only from whether this is set, so
     * it decides which cards are built and which analytics entity is reported.
     */
    private var incidentNumber: String? = null
    /**
     * Set only while the past-incidents sheet opened from the summary card is showing; the
     * fragment-result listener consumes it so one sheet result navigates at most once. Kept in
     * memory only.
     */
    private var showPastIncidents: Boolean = false
    /**
     * Starts from the arguments, is replaced by SetSection events, and is handed back to the view
     * model on GetSection.
     */
    internal var selectedSection: IncidentSection = IncidentSection.NONE
    /**
     * Assigned in onCreate, so it is usable from then on, including by the card set-up in
     * onViewCreated.
     */
    internal lateinit var viewModel: IncidentDetailsViewModel

    @Inject lateinit var viewModelFactory: IncidentDetailsViewModel.Arguments
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var featureFlags: FeatureFlags
    @Inject lateinit var urlOpener: DeepLinkRouter
    @Inject lateinit var analytics: IncidentSources
    @Inject lateinit var navigatorFactory: IncidentActionSenderFactory

    /**
     * Card widgets, each built against the current view lifecycle in onViewCreated and cleared in
     * onDestroyView; one stays null whenever its set-up was skipped for this kind of incident or
     * by a feature flag.
     */
    private var notesCoordinator: ServiceDetailWidget? = null
    private var actionsCoordinator: SummaryWidget? = null
    private var subscriptionCoordinator: ActionLogSection? = null
    private var responderCoordinator: IncidentUpdatesSection? = null
    private var incidentCoordinator: IncidentsSummaryWidget? = null
    private var escalationCoordinator: ConferenceNumbersWidget? = null
    private var changesCoordinator: SummaryView? = null

    companion object {
        /**
         * The way to supply arguments: restoreArguments reads back the same three keys, and a
         * non-null incidentNumber makes the fragment treat the incident as existing.
         */
        fun newInstance(
            incidentId: String,
            incidentNumber: String?,
            selectedSection: IncidentSection?
        ): IncidentDetailsFragment2 {
            val args = Bundle().apply {
                putString(caQMZ7.fwH5g0("j0aT"), incidentId)
                putString(caQMZ7.fwH5g0("j0aa"), incidentNumber)
                // A null section is stored as-is; restoreArguments maps it to
                // IncidentSection.NONE.
                putSerializable(caQMZ7.fwH5g0("j0am"), selectedSection)
            }
            return IncidentDetailsFragment2().apply { arguments = args }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViewModel, which reads incidentId and incidentNumber.
        restoreArguments()
        initViewModel()
    }

    /**
     * Built only for new incidents when the responder flag is on. Its taps are cast to
     * IncidentUpdateAction, so an event of another type would fail the cast.
     */
    private fun setUpResponderCoordinator(context: Context) {
        responderCoordinator = IncidentUpdatesSection(
            context,
            { handleSubscriptionEvent(it as IncidentUpdateAction) }
        ).apply {
            // Uses the view lifecycle, not the fragment's, so the card and its collector stop with
            // the view and do not keep running across a back-stack round trip.
            attachLifecycle(viewLifecycleOwner.lifecycle)
            this@IncidentDetailsFragment2.viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and starts again from the
                // flow's current value on the next start.
                this@IncidentDetailsFragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // this@apply is the card and this is the repeatOnLifecycle scope, so the job
                    // runs again on every return to STARTED.
                    DataCollectJob(this@IncidentDetailsFragment2, this@apply).invoke(this)
                }
            }
        }
    }

    /**
     * Built for both kinds of incident; each tap is cast to LogEntryEvent and routed to
     * handleNotesEvent.
     */
    private fun setUpSubscriptionCoordinator(context: Context) {
        subscriptionCoordinator = ActionLogSection(
            context,
            { handleNotesEvent(it as LogEntryEvent) }
        ).apply {
            attachLifecycle(viewLifecycleOwner.lifecycle)
            this@IncidentDetailsFragment2.viewLifecycleOwner.lifecycleScope.launch {
                this@IncidentDetailsFragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ContentCollectJob(this@IncidentDetailsFragment2, this@apply).invoke(this)
                }
            }
        }
    }

    /**
     * New incidents only; taps are routed to handlePastIncidentsEvent.
     */
    private fun setUpIncidentCoordinator(context: Context) {
        incidentCoordinator = IncidentsSummaryWidget(
            context,
            { handlePastIncidentsEvent(it as IncidentsSummaryEvent) }
        ).apply {
            attachLifecycle(viewLifecycleOwner.lifecycle)
            this@IncidentDetailsFragment2.viewLifecycleOwner.lifecycleScope.launch {
                this@IncidentDetailsFragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ExtraCollectJob(this@IncidentDetailsFragment2, this@apply).invoke(this)
                }
            }
        }
    }

    /**
     * The owner is the parent fragment when there is one, so the view model is shared with it and
     * with any sibling that uses the same owner. ViewModelProvider returns an instance that
     * already exists for that owner, so the factory's id and number take effect only on first
     * creation.
     */
    open fun initViewModel() {
        viewModel = ViewModelProvider(
            parentFragment ?: this,
            viewModelFactory.create(incidentId, incidentNumber)
        )
            .get(IncidentDetailsViewModel::class.java)
    }

    /**
     * A no-op for new incidents, so onViewCreated can pick between this and setUpNewIncident with
     * either guard in place.
     */
    private fun setUpExistingIncident(context: Context) {
        if (!isExistingIncident) return
        setUpNotesCoordinator(context)
        setUpChangesCoordinator(context)
        setUpSubscriptionCoordinator(context)

        // Card order on screen follows this list; listOfNotNull skips any coordinator that was not
        // created.
        addCards(
            listOfNotNull(
                notesCoordinator,
                changesCoordinator,
                subscriptionCoordinator
            )
        )
    }

    /**
     * Notes, actions, subscription and incident cards are always built here; responder and
     * escalation cards depend on their feature flags.
     */
    private fun setUpNewIncident(context: Context) {
        if (isExistingIncident) return
        setUpNotesCoordinator(context)
        setUpActionsCoordinator(context)
        setUpSubscriptionCoordinator(context)
        setUpIncidentCoordinator(context)

        if (featureFlags.isResponderEnabled) {
            setUpResponderCoordinator(context)
        }

        if (featureFlags.isEscalationEnabled) {
            setUpEscalationCoordinator(context)
        }

        // With both flags off the list holds four cards: notes, actions, subscription, incident.
        addCards(
            listOfNotNull(
                notesCoordinator,
                actionsCoordinator,
                escalationCoordinator,
                responderCoordinator,
                subscriptionCoordinator,
                incidentCoordinator
            )
        )
    }

    /**
     * Logged in place of an action whenever a handler needs the loaded incident and incidentLegacy
     * is null.
     */
    private fun trackFallbackView() {
        val data = Properties()
            .putValue(SOURCE.key, caQMZ7.fwH5g0("j0ab"))
            .putValue(INCIDENT_ID.key, incidentId)
            .putValue(IS_EXISTING.key, true)
        Analytics.track(
            analyticsEntity,
            INCIDENT_DETAILS,
            ANALYTICS_ACTION_VIEW,
            caQMZ7.fwH5g0("j0a3"),
            caQMZ7.fwH5g0("j0aG"),
            data
        )
    }

    /**
     * The default Properties() is evaluated on each call, so calls that omit data do not share a
     * map. The source, incident id and existing flag are added on top of whatever the caller
     * passes.
     */
    private fun trackCapability(
        tag: String,
        screen: AnalyticsScreen,
        data: Properties = Properties()
    ) {
        data.putValue(SOURCE.key, caQMZ7.fwH5g0("j0aM"))
            .putValue(INCIDENT_ID.key, incidentId)
            .putValue(IS_EXISTING.key, true)
        // The last argument before data joins the tag, the screen key and the entity key into one
        // string, so the same tag on two screens yields two different strings.
        Analytics.track(
            analyticsEntity,
            screen,
            ANALYTICS_ACTION_CAPABILITY,
            tag,
            caQMZ7.fwH5g0("j0aI") + tag + caQMZ7.fwH5g0("j0ap") + screen.key +
                caQMZ7.fwH5g0("j0aF") + analyticsEntity.key,
            data
        )
    }

    /**
     * Follows isExistingIncident, so it can only change if incidentNumber changes.
     */
    private val analyticsEntity: AnalyticsEvent
        get() = when {
            isExistingIncident -> EXISTING_INCIDENT
            else -> NEW_INCIDENT
        }

    /**
     * Re-reads the view model's current state on each access, so two reads in a row can differ.
     * The cast throws if the state value is not an IncidentDetailState; it yields null until an
     * incident is present.
     */
    private val incidentLegacy: IncidentLegacy?
        get() {
            return (viewModel.state.value as IncidentDetailState).incident
        }

    /**
     * A new navigator is made on each access from findNavController(), which throws if the
     * fragment is not hosted in a navigation graph.
     */
    private val navigator: IncidentActionNavigator
        get() {
            return navigatorFactory(findNavController()) as IncidentActionNavigator
        }

    /**
     * Reached both from the ViewUpdatesClick card tap and from the view model's Refresh event, so
     * both paths log the same capability.
     */
    internal fun handleRefreshAction() {
        trackCapability(
            tag = caQMZ7.fwH5g0("j0aY"),
            screen = SUBSCRIPTIONS
        )
        incidentLegacy?.let {
            navigator.sendPriorities(
                incidentId,
                it.priority,
                it.subscriberRequests.toTypedArray()
            )
        } ?: trackFallbackView()
    }

    /**
     * The two tap kinds on the changes card: a link tap opens a URL through the deep-link router,
     * and a button tap opens an activity through the navigator.
     */
    internal fun handleDetailsEvent(event: SummaryEvent) {
        when (event) {
            is SummaryEvent.LinkTapped -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0av"),
                    screen = SUBSCRIBE_LINK
                )
                // The URL is taken from the event as-is; Uri.parse does no validation.
                urlOpener.openUrl(context, Uri.parse(event.url))
            }
            is SummaryEvent.ButtonTapped -> {
                trackCapability(
                        tag = caQMZ7.fwH5g0("j0ae"),
                        screen = SUBSCRIBE_LINK
                )
               navigator.openActivity(
                        event.link,
                        caQMZ7.fwH5g0("j0aW"),
                        null
                )
            }
        }
    }

    /**
     * Only the dial and copy taps log a capability and open a URI; the view and open item events
     * go straight to the view model's own tracking with the NOTIFICATIONS screen.
     */
    internal fun handleNavigationEvent(event: ConferenceNumbersAction) {
        when (event) {
            is ConferenceNumbersAction.DialNumberEvent -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0as"),
                    screen = CONFERENCE_NUMBERS
                )
                val number = event.number
                // The dial URI is a fixed prefix followed by the raw number, with no encoding.
                openUrl(caQMZ7.fwH5g0("j0af") + number)
            }
            is ConferenceNumbersAction.CopyNumberEvent -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ad"),
                    screen = CONFERENCE_NUMBERS
                )
                // The copy event's text is passed as a URI unchanged, so openUrl's failure path
                // applies to it too.
                openUrl(event.text)
            }
            is ConferenceNumbersAction.ViewItemEvent -> viewModel.trackNotificationEvent(event.target, NOTIFICATIONS)
            is ConferenceNumbersAction.OpenItemEvent -> viewModel.trackEvent(event.item, NOTIFICATIONS)
        }
    }

    /**
     * Only TextPairAction is handled; any other ActionItem falls through the when and does
     * nothing.
     */
    internal fun handleTimelineEvent(event: ActionItem) {
        when (event) {
            is ActionItem.TextPairAction -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0az"),
                    screen = ACTION_ITEM
                )
                navigator.openChangeLog(event.key, event.value)
            }
        }
    }

    /**
     * The four button taps need the loaded incident and log a fallback view without it. The
     * request and secondary taps set the responder state to JOINED or DECLINED on the view model
     * and never read the incident.
     */
    internal fun handleResponderEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ImagesClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahh"),
                    screen = RESPONDER_ACTIONS
                )
                // Copying the getter result into a local lets the null check smart-cast it, and
                // all the fields below come from one state snapshot.
                val incidentLegacy = incidentLegacy
                if (incidentLegacy != null)
                    navigator.openEscalation(
                        incidentId,
                        incidentLegacy.summary,
                        incidentLegacy.service.summary
                    )
                else
                    trackFallbackView()
            }

            is UiEvent.ThirdButtonClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahc"),
                    screen = RESPONDER_ACTIONS
                )
                val incidentLegacy = incidentLegacy
                if (incidentLegacy != null)
                    navigator.openFilteredList(
                        arrayOf(incidentId),
                        incidentLegacy.escalationPolicy.id
                    )
                else
                    trackFallbackView()
            }

            is UiEvent.SecondButtonClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahq"),
                    screen = RESPONDER_ACTIONS
                )
                val incidentLegacy = incidentLegacy
                if (incidentLegacy != null)
                    navigator.openOwner(
                        incidentId,
                        incidentLegacy.summary,
                        incidentLegacy.service.summary
                    )
                else
                    trackFallbackView()
            }

            is UiEvent.FirstButtonClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahZ"),
                    screen = RESPONDER_ACTIONS
                )
                val incidentLegacy = incidentLegacy
                if (incidentLegacy != null)
                    navigator.openSimple(
                        incidentId,
                        incidentLegacy.escalationPolicy.id
                    )
                else
                    trackFallbackView()
            }

            is UiEvent.RequestClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahR"),
                    screen = RESPONDER_ACTIONS
                )
                viewModel.updateResponderState(ResponderState.JOINED, null)
            }

            is UiEvent.SecondaryClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahL"),
                    screen = RESPONDER_ACTIONS
                )
                viewModel.updateResponderState(ResponderState.DECLINED, null)
            }
        }
    }

    /**
     * SubscribersClick and DismissClick need the loaded incident's subscriber requests;
     * ViewUpdatesClick goes through handleRefreshAction.
     */
    internal fun handleSubscriptionEvent(event: IncidentUpdateAction) {
        when (event) {
            is IncidentUpdateAction.SubscribersClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahi"),
                    screen = SUBSCRIPTIONS
                )
                val incidentLegacy = incidentLegacy
                if (incidentLegacy != null) navigator.sendSubscribers(
                    incidentId,
                    incidentLegacy.subscriberRequests.toTypedArray()
                )
                else trackFallbackView()
            }
            is IncidentUpdateAction.ViewUpdatesClick -> handleRefreshAction()
            is IncidentUpdateAction.DismissClick -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahJ"),
                    screen = SUBSCRIPTIONS
                )
                val incidentLegacy = incidentLegacy
                if (incidentLegacy != null) navigator.sendPriorityAll(
                    incidentId,
                    incidentLegacy.priority,
                    incidentLegacy.subscriberRequests.toTypedArray()
                ) else trackFallbackView()
            }
        }
    }

    /**
     * First and Second are objects matched by equality; Logged carries an entry whose type picks
     * the target screen, and other entry types are ignored.
     */
    internal fun handleNotesEvent(event: LogEntryEvent) {
        when (event) {
            LogEntryEvent.First -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahH"),
                    screen = LOG_ENTRIES
                )
                showIncidentFallback()
            }
            LogEntryEvent.Second -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0aht"),
                    screen = LOG_ENTRIES
                )
                // When incidentNumber is set, it, and not incidentId, is passed as the first
                // argument to openTimeline; when it is null, incidentId is passed. In both
                // branches a missing incident logs the fallback view.
                incidentNumber?.let {
                    incidentLegacy?.let { incident ->
                        navigator.openTimeline(
                            it,
                            incident.incidentNumber,
                            isExistingIncident,
                            TimelineFilter.NONE,
                            getString(R.string.basic_all)
                        )
                    } ?: trackFallbackView()
                } ?: incidentLegacy?.let { incident ->
                    navigator.openTimeline(
                        incidentId,
                        incident.incidentNumber,
                        isExistingIncident,
                        TimelineFilter.NONE,
                        getString(R.string.basic_all)
                    )
                } ?: trackFallbackView()
            }
            is LogEntryEvent.Logged -> when (val logEntry = event.logEntry) {
                is TriggerLogEntry -> {
                    trackCapability(
                        tag = caQMZ7.fwH5g0("j0ahg"),
                        screen = LOG_ENTRIES
                    )
                    // For an existing incident this picks the new-incident title. Otherwise it
                    // uses the numbered title when the loaded incident has a number, or the
                    // triggered-incident title when it does not.
                    val triggerTitle = when {
                        isExistingIncident -> getString(R.string.basic_action_bar_title_new_incident)
                        incidentLegacy?.incidentNumber != null -> {
                            // The getter reads the state again here, so the fallback covers the
                            // state having changed since the check above.
                            val number = incidentLegacy?.incidentNumber ?: caQMZ7.fwH5g0("j0ah5")
                            getString(R.string.basic_action_bar_title, number)
                        }
                        else -> getString(R.string.basic_action_bar_title_triggered_incident)
                    }
                    // The trigger entry's own screen (LogEntryFragment), with the id and title under
                    // Directions.ofFilterPair's keys.
                    findNavController().navigate(R.id.action_log_entry, Directions.ofFilterPair(logEntry.id, triggerTitle).arguments)
                }
                is StatusUpdateLogEntry -> {
                    trackCapability(
                        tag = caQMZ7.fwH5g0("j0ah0"),
                        screen = LOG_ENTRIES
                    )
                    // Status-update entries open the alerts screen with only the entry id.
                    navigator.openAlerts(logEntry.id)
                }
                else -> Unit
            }
        }
    }

    /**
     * Past opens the past-incidents sheet the first time, while the preference is still false.
     * showPastIncidents sets the preference to true, so on every later tap it goes straight to the
     * status filter for the incident's service.
     */
    internal fun handlePastIncidentsEvent(event: IncidentsSummaryEvent) {
        when (event) {
            IncidentsSummaryEvent.Past -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahO"),
                    screen = ALERTS_SUMMARY
                )
                // A missing preference reads as false, so a fresh install gets the sheet.
                if (preferences.getBoolean(PrefKey.SHOW_PAST_INCIDENTS.toString(), false)) {
                    incidentLegacy?.let {
                        navigator.openStatusFilter(
                            incidentId,
                            it.service.summary
                        )
                    } ?: trackFallbackView()
                } else {
                    showPastIncidents(true)
                }
            }
            IncidentsSummaryEvent.Triggered -> {
                trackCapability(
                    tag = caQMZ7.fwH5g0("j0ahQ"),
                    screen = ALERTS_SUMMARY
                )
                // Triggered passes the loaded incident's triggered alert count.
                incidentLegacy?.let {
                    navigator.openCount(incidentId, it.alertCounts.triggered)
                } ?: trackFallbackView()
            }
        }
    }

    /**
     * Only ActivityNotFoundException is caught; the failure is logged as a conference-numbers view
     * error, and the snackbar formats the URL into the error text.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(IntentFactory.createViewUriIntent(url))
        } catch (e: ActivityNotFoundException) {
            Analytics.trackError(
                analyticsEntity,
                CONFERENCE_NUMBERS,
                ANALYTICS_ACTION_VIEW,
                caQMZ7.fwH5g0("j0ahT"),
            )

            ViewUtils.showSnackbar(
                view,
                resources.getString(R.string.error_no_telephone_app, url),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    /**
     * True exactly when the arguments carried an incident number.
     */
    protected val isExistingIncident: Boolean
        get() = incidentNumber != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the cards are built, on each new view; a listener with the same key
        // replaces the earlier one.
        registerFragmentResults()
        // The view's context is passed so each card is built with it.
        with(view.context) {
            when {
                isExistingIncident -> setUpExistingIncident(this)
                else -> setUpNewIncident(this)
            }
        }

        // Runs after the cards exist, so any card work started by events can reach them.
        observeEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The cards were bound to the destroyed view's lifecycle; clearing them keeps a later view
        // from seeing stale cards before onViewCreated rebuilds them.
        notesCoordinator = null
        actionsCoordinator = null
        subscriptionCoordinator = null
        responderCoordinator = null
        incidentCoordinator = null
        changesCoordinator = null
        escalationCoordinator = null
    }

    /**
     * Returns null while there is no binding, and throws if the binding is not a
     * ScrollContentBinding.
     */
    override fun scrollView(): NestedScrollView? {
        val content = binding as ScrollContentBinding?
        return content?.root
    }

    /**
     * The flag takes the parameter's value, but the preference is always written as true, which is
     * what makes handlePastIncidentsEvent skip the sheet from then on.
     */
    protected open fun showPastIncidents(showPastIncidentsFragment: Boolean) {
        showPastIncidents = showPastIncidentsFragment
        preferences.edit()
            .putBoolean(PrefKey.SHOW_PAST_INCIDENTS.toString(), true)
            .apply()
        // Shown on childFragmentManager, which is where registerFragmentResults listens for its
        // result.
        val sheet = PastIncidentsFragment.FACTORY.newInstance()
        sheet.show(childFragmentManager, sheet.tag)
    }

    /**
     * Shown as a child sheet; reached from the First log-entry event.
     */
    protected open fun showIncidentFallback() {
        IncidentFallbackSheet.newInstance()
            .show(childFragmentManager, IncidentFallbackSheet.getTag())
    }

    /**
     * With no arguments nothing is set and incidentId stays uninitialized, so the read in
     * initViewModel would throw.
     */
    private fun restoreArguments() {
        arguments?.run {
            // A missing id falls back to a fixed string, so the lateinit field is always assigned
            // when arguments exist.
            incidentId = getString(caQMZ7.fwH5g0("j0aT")) ?: caQMZ7.fwH5g0("j0ahm")
            incidentNumber = getString(caQMZ7.fwH5g0("j0aa"))
            val sectionKey = caQMZ7.fwH5g0("j0am")
            // A stored value that is absent or null becomes IncidentSection.NONE.
            selectedSection =
                getSerializable(sectionKey) as IncidentSection? ?: IncidentSection.NONE
            // The section is applied only once, so it is not restored again
            remove(sectionKey)
        }
    }

    /**
     * Both the section watcher and the event collection stop when the view drops below STARTED and
     * restart on the next start.
     */
    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A selected status-updates section opens them once the incident has loaded.
                launch { IncidentSectionWatcher(this@IncidentDetailsFragment2).watch() }
                // Three events are handled: SetSection stores the section, GetSection sends the
                // stored one back, and Refresh runs the same path as the refresh tap.
                viewModel.events.collect {
                    when (it) {
                        is IncidentDetailsEvent.SetSection -> {
                            selectedSection = it.incidentSection
                        }
                        IncidentDetailsEvent.GetSection -> {
                            viewModel.onSectionRequested(selectedSection)
                        }
                        IncidentDetailsEvent.Refresh -> handleRefreshAction()
                    }
                }
            }
        }
    }

    /**
     * Built only for existing incidents; taps are routed to handleDetailsEvent.
     */
    private fun setUpChangesCoordinator(context: Context) {
        changesCoordinator = SummaryView(
            context,
            { handleDetailsEvent(it as SummaryEvent) }
        ).apply {
            attachLifecycle(viewLifecycleOwner.lifecycle)
            this@IncidentDetailsFragment2.viewLifecycleOwner.lifecycleScope.launch {
                this@IncidentDetailsFragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    PayloadObserver(this@IncidentDetailsFragment2, this@apply).observe()
                }
            }
        }
    }

    /**
     * New incidents with the escalation flag on only; taps are routed to handleNavigationEvent.
     */
    private fun setUpEscalationCoordinator(context: Context) {
        escalationCoordinator = ConferenceNumbersWidget(
            context,
            { handleNavigationEvent(it as ConferenceNumbersAction) }
        ).apply {
            attachLifecycle(viewLifecycleOwner.lifecycle)
            this@IncidentDetailsFragment2.viewLifecycleOwner.lifecycleScope.launch {
                this@IncidentDetailsFragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ItemObserver(this@IncidentDetailsFragment2, this@apply).observe(this)
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not added. Passing this as the lifecycle owner means
     * results are delivered only while the fragment is at least STARTED, and the listeners are
     * removed when it is destroyed.
     */
    private fun registerFragmentResults() {
        if (!isAdded) return
        childFragmentManager.setFragmentResultListener(
            caQMZ7.fwH5g0("j0ahX"),
            this
        ) { _, bundle ->
            if (showPastIncidents && bundle.getBoolean(caQMZ7.fwH5g0("j0ahx"))) {
                // Cleared before navigating, so a second result from the same sheet does nothing.
                showPastIncidents = false

                incidentLegacy?.let {
                    navigator.openStatusFilter(
                        incidentId,
                        it.service.summary
                    )
                } ?: trackFallbackView()
            }
        }

        // A result whose boolean is true asks the view model to refresh; a missing boolean counts
        // as false.
        childFragmentManager.setFragmentResultListener(
            caQMZ7.fwH5g0("j0ahr"),
            this
        ) { _, bundle ->
            if (bundle.getBoolean(caQMZ7.fwH5g0("j0ah2"), false)) {
                viewModel.refresh()
            }
        }

    }

    /**
     * Built for both kinds of incident; taps are routed to handleTimelineEvent.
     */
    private fun setUpNotesCoordinator(context: Context) {
        notesCoordinator = ServiceDetailWidget(
            context,
            { handleTimelineEvent(it as ActionItem) }
        ).apply {
            attachLifecycle(viewLifecycleOwner.lifecycle)
            this@IncidentDetailsFragment2.viewLifecycleOwner.lifecycleScope.launch {
                this@IncidentDetailsFragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    DetailsObserver(this@IncidentDetailsFragment2, this@apply).observe()
                }
            }
        }
    }

    private fun setUpActionsCoordinator(context: Context) {
        // New incidents only; the handler reference takes UiEvent directly, so this card needs no
        // cast.
        actionsCoordinator = SummaryWidget(
            context,
            ::handleResponderEvent
        ).apply {
            attachLifecycle(viewLifecycleOwner.lifecycle)
            this@IncidentDetailsFragment2.viewLifecycleOwner.lifecycleScope.launch {
                this@IncidentDetailsFragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    NonNullValueCollectJob(this@IncidentDetailsFragment2, this@apply).invoke(this)
                }
            }
        }
    }
}
