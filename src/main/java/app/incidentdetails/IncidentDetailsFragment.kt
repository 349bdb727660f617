/*
 * Shows one incident's details as a scrolling stack of cards. Each card is fed from a shared
 * IncidentDetailsViewModel and turns taps into analytics events plus navigation, dialogs or
 * view-model calls. onCreate reads the two ids from the arguments and builds the view model,
 * scoped to the parent fragment when there is one. onViewCreated then builds the cards (only while
 * argIncidentId is null), registers for the past-incidents result and starts showing the view
 * model's messages. Taps that need the loaded incident read it from the view model's current
 * state, and log a missing-incident event instead of acting when it has not loaded.
 */
package app.incidentdetails

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.automation.ActionResult
import app.automation.AgentInfo
import app.automation.AlertEvent
import app.automation.AlertsWidget
import app.automation.AutomationState
import app.automation.CardEvent
import app.automation.ChangeClick
import app.automation.ChangeEventsPairView
import app.automation.ChangeEventsView
import app.automation.NotesAction
import app.automation.NotesSection
import app.automation.PastIncidentSection
import app.automation.ScrollingButtonStripSection
import app.automation.SummaryEvent
import app.automation.SummaryView
import app.changeevent.detail.DetailSheetFragment
import app.incidentdetails2.IncidentDetailsViewModel
import app.links.DeepLinkRouter
import app.notes.compose.NoteComposeFragment
import app.incident.actions3.PrefKey
import app.remoteconfig.FeatureFlags
import incidents.actions.IncidentActionSender
import incidents.actions.IncidentActionSenderFactory
import app.ui.binding.ScrollContentBinding2
import app.ui.card.ComposableCardView
import app.ui.message.MessageFragment
import app.ui.message.showMessageCard
import app.customfield.mapping.FieldState
import app.automation.AlertState
import app.automation.ActionCardState
import app.automation.EventPairState
import app.automation.SummaryState2
import app.automation.LogEntryState
import app.automation.ComponentSpec
import app.incidentdetails2.IncidentDetailState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import ui.messages.Message
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.IncidentSources
import app.util.getThemeColor
import app.util.ViewUtils
import app.welcome.WelcomeFragment
import com.evmelin.android.R
import com.evmelin.android.ui.incidentdetails.details.pastincidents.PastIncidentsFragment
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.android.ui.widgetlib.BaseFragment
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.Webhook
import com.segment.analytics.Properties
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import app.strings.caQMZ7

/**
 * Incident details screen.
 */
open class IncidentDetailsFragment : BaseFragment() {
    /**
     * Decides which optional cards are built, and whether the URL opener's custom-tabs service is
     * bound in onResume and unbound in onPause.
     */
    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Called in initViewModel with the two ids to make the factory ViewModelProvider uses; being
     * lateinit, it must be injected before onCreate reaches initViewModel, or reading it throws.
     */
    @Inject
    lateinit var viewModelFactory: IncidentDetailsViewModel.Arguments

    @Inject
    lateinit var eventLogger: IncidentSources

    /**
     * Holds the onboarding and past-incidents shown flags, and is also handed to the compose
     * card's render.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Opens link taps from the notes and summary cards, and has its custom-tabs service bound only
     * while the fragment is resumed and the flag is on.
     */
    @Inject
    lateinit var urlOpener: DeepLinkRouter

    /**
     * Invoked with the current NavController each time incidentNavigator is read, so a new sender
     * is made for every navigation call.
     */
    @Inject
    lateinit var navigationRegistry: IncidentActionSenderFactory
    /**
     * Set in onCreate; every card collector and every tap handler reads it, so none of them may
     * run before onCreate.
     */
    protected lateinit var viewModel: IncidentDetailsViewModel
    /**
     * Null for a live incident; when set, hasIncidentId is true, no cards are built and analytics
     * report PAST_INCIDENT.
     */
    private var argIncidentId: String? = null
    /**
     * Read from the arguments, falling back to a fixed default string when arguments exist but
     * lack the key.
     */
    protected lateinit var incidentId: String
    /**
     * True only while the past-incidents sheet was opened from the Cancelled share event; the
     * sheet's result then opens the responder flow once and resets it.
     */
    private var showPastIncidents = false
    /**
     * Card references live from onViewCreated to onDestroyView; a card that is not built stays
     * null, so listOfNotNull in setupSummaryCardsIfNeeded skips it.
     */
    private var alertSummaryCard: ScrollingButtonStripSection? = null
    private var responderCard: NotesSection? = null
    private var timelineCard: SummaryView? = null
    private var notesCard: ChangeEventsPairView? = null
    private var actionsCard: PastIncidentSection? = null
    private var linkedAlertsCard: AlertsWidget? = null
    private var serviceCard: ChangeEventsView? = null

    /**
     * Builds the alerts card, whose events go to handleAlertEvent, and starts its collector in the
     * view lifecycle scope so rendering happens only while the view is STARTED.
     */
    private fun setupLinkedAlertsCard(context: Context) {
        val view = AlertsWidget(context) { handleAlertEvent(it as AlertEvent) }

        linkedAlertsCard = view

        view.attachLifecycle(viewLifecycleOwner.lifecycle)

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts a
        // fresh one on return, so a stopped screen does no rendering.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.collectState(viewModel)
            }
        }
    }

    /**
     * Builds the change-events card; its events go to handleCardEvent and it renders the state's
     * header part.
     */
    private fun setupServiceCard(context: Context) {
        val view = ChangeEventsView(context) { handleCardEvent(it as CardEvent) }

        serviceCard = view

        view.attachLifecycle(viewLifecycleOwner.lifecycle)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.collectState(viewModel)
            }
        }
    }

    /**
     * Builds the pair view, stored as notesCard; its clicks go to handleLinkedEvent and it renders
     * the chart part.
     */
    private fun setupNotesCard(context: Context) {
        val view = ChangeEventsPairView(context) { handleLinkedEvent(it as ChangeClick) }

        notesCard = view

        view.attachLifecycle(viewLifecycleOwner.lifecycle)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.collectState(viewModel)
            }
        }
    }

    /**
     * Builds the summary view, stored as timelineCard; link and button taps go to handleUrlEvent
     * and it renders the links part.
     */
    private fun setupTimelineCard(context: Context) {
        val view = SummaryView(context) { handleUrlEvent(it as SummaryEvent) }

        timelineCard = view

        view.attachLifecycle(viewLifecycleOwner.lifecycle)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.collectState(viewModel)
            }
        }
    }

    /**
     * Builds the button strip whose AutomationState taps go through handleIncidentAction and its
     * chained fallbacks; it renders the settings part.
     */
    private fun setupSummaryCard(context: Context) {
        val view = ScrollingButtonStripSection(context) { handleIncidentAction(it as AutomationState) }

        alertSummaryCard = view

        view.attachLifecycle(viewLifecycleOwner.lifecycle)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.collectState(viewModel)
            }
        }
    }

    /**
     * Readable from outside but set only here; non-null only when the compose flag was on at view
     * creation, and cleared in onDestroyView.
     */
    var composeView: ComposableCardView? = null
        private set

    /**
     * Unlike the other cards this one is not attached to the lifecycle, and its collector reads
     * the property each time, so once onDestroyView clears it the ?. call renders nothing.
     */
    private fun setupComposeView(context: Context) {
        composeView = ComposableCardView(context) {
            // The card passes its FieldState to showMessageCard with two callbacks: the first logs
            // a menu event and opens the message menu, the second logs and sends a note with the
            // incident type's name.
            showMessageCard(
                it as FieldState, {
                    trackEvent(caQMZ7.fwH5g0("j0aqo"), AnalyticsScreen.MENU)
                    showIncidentMenu()
                }, {
                    trackEvent(caQMZ7.fwH5g0("j0aql"), AnalyticsScreen.MENU)
                    // Here a null incident simply skips the note, with no missing-incident event,
                    // unlike most handlers.
                    currentIncident?.let { incident ->
                        incidentNavigator.sendNote(
                            incidentId,
                            incident.incidentType.name
                        )
                    }
                }
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                composeView?.collectState(viewModel)
            }
        }
    }

    // Past incidents get no cards
    private fun setupSummaryCardsIfNeeded(context: Context) {
        // Guarded again here, so this method builds nothing for a past incident whoever calls it.
        if (hasIncidentId()) {
            return
        }

        // The four unconditional cards are built first and the flag checks decide the rest; build
        // order does not set display order.
        setupSummaryCard(context)
        setupIncidentCard(context)
        setupTimelineCard(context)
        setupLinkedAlertsCard(context)

        if (featureFlags.isComposeEnabled()) {
            setupComposeView(context)
        }

        if (featureFlags.isActionsEnabled()) {
            setupActionsCard(context)
        }

        if (featureFlags.isNotesEnabled()) {
            setupNotesCard(context)
        }

        if (featureFlags.isServiceEnabled()) {
            setupServiceCard(context)
        }

        // Display order comes from this list: with every flag on, the summary strip is first and
        // the linked-alerts card last; a card whose flag is off is null and dropped, and the rest
        // keep their relative order.
        addCards(
            listOfNotNull<CardView>(
                alertSummaryCard,
                timelineCard,
                composeView,
                serviceCard,
                responderCard,
                notesCard,
                actionsCard,
                linkedAlertsCard
            )
        )
    }

    /**
     * Listens on the parent fragment manager, where showPastIncidentsFragment shows the sheet,
     * with this fragment as lifecycle owner so the listener goes away when this fragment is
     * destroyed; nothing is registered if the fragment is not added.
     */
    private fun registerResultListener() {
        if (isAdded) {
            parentFragmentManager.setFragmentResultListener(
                caQMZ7.fwH5g0("j0ajJ"),
                this
            ) { requestKey: String, result: Bundle -> onPastIncidentsResult(requestKey, result) }
        }
    }

    /**
     * Acts only when the sheet was opened with the flag set and the result's boolean is true; the
     * flag is cleared first so a second result cannot open the responder flow again.
     */
    private fun onPastIncidentsResult(requestKey: String /* unused */, result: Bundle) {
        if (showPastIncidents && result.getBoolean(caQMZ7.fwH5g0("j0ajk"))) {
            showPastIncidents = false
            showResponderDialog()
        }
    }

    /**
     * Builds the notes section, stored as responderCard; its actions go to handleDetailsEvent and
     * it renders the owner part.
     */
    private fun setupIncidentCard(context: Context) {
        val view = NotesSection(context) { handleDetailsEvent(it as NotesAction) }

        responderCard = view

        view.attachLifecycle(viewLifecycleOwner.lifecycle)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.collectState(viewModel)
            }
        }
    }

    /**
     * Builds the past-incident section, stored as actionsCard; its results go to handleShareEvent
     * and it renders the extras part.
     */
    private fun setupActionsCard(context: Context) {
        val view = PastIncidentSection(context) { handleShareEvent(it as ActionResult) }

        actionsCard = view

        view.attachLifecycle(viewLifecycleOwner.lifecycle)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.collectState(viewModel)
            }
        }
    }

    /**
     * Tracks viewed event.
     *
     * @param capability the views capability
     * @param properties extra properties to be included
     */
    private fun trackEvent(
        subject: String,
        capability: AnalyticsScreen,
        properties: Properties = Properties()
    ) {
        // The three fixed properties are put into the caller's own Properties object, so a
        // passed-in object comes back holding them, and same-named keys from the caller are
        // overwritten; the default argument makes a new object on each call.
        properties.putValue(AnalyticsProperty.ORIGIN.key(), caQMZ7.fwH5g0("j0aj4"))
            .putValue(AnalyticsProperty.INCIDENT_ID.key(), incidentId)
            .putValue(AnalyticsProperty.IS_INCIDENT.key(), true)
        // The label joins the subject, the screen key and the event key with fixed text, so two
        // calls that differ only in screen still give distinct labels.
        Analytics.track(
            analyticsEvent(), capability, AnalyticsAction.VIEW, subject,
            caQMZ7.fwH5g0("j0ajQ") + subject + caQMZ7.fwH5g0("j0ajT") + capability.key() +
                caQMZ7.fwH5g0("j0aja") + analyticsEvent().key(),
            properties
        )
    }

    /**
     * Every analytics call in this class goes through this, so live and past incident screens are
     * reported apart.
     */
    private fun analyticsEvent(): AnalyticsEvent {
        return if (hasIncidentId()) AnalyticsEvent.PAST_INCIDENT else AnalyticsEvent.INCIDENT
    }

    /**
     * Save trims the text, dropping every leading and trailing character up to space including
     * control characters, and passes it to updateTitle; the watcher enables Save only for a
     * non-empty trimmed text unlike the current title, so for a title "Disk full", typing "Disk
     * full " keeps it off and "Disk" turns it on.
     */
    private fun showEditTitleDialog(incident: IncidentLegacy) {
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.custom_editable_dialog, null)
        // The !! throws at once if the inflated layout has no view with this id.
        val input = dialogView.findViewById<EditText>(R.id.input)!!
        input.setText(incident.title)
        input.setSelection(input.length())
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.editable_dialog_title)
            .setView(dialogView)
            .setPositiveButton(R.string.save) { _, _ ->
                val title = input.text.toString().trim { it <= ' ' }
                viewModel.updateTitle(title)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        val mTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val newTitle = s.toString().trim { it <= ' ' }
                // Runs on each edit after the dialog is shown, so the button exists; setText above
                // ran before the watcher was added and does not trigger it.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                    newTitle.isNotEmpty() && newTitle != incident.title
            }
        }
        input.addTextChangedListener(mTextWatcher)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Must precede the getButton calls below, since AlertDialog creates its buttons only when
        // shown.
        dialog.show()

        // Disable positive until an actual change gets made
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

        // Set save button to theme color
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        positive.setTextColor(
            getThemeColor(R.attr.buttonTextColor, requireContext())
        )
    }

    /**
     * A blacklisted webhook gets a fixed informational dialog with no listener; any other webhook
     * gets one built from its description and name whose listener passes the webhook to
     * applyWebhook.
     */
    private fun showWebhookDialog(webhook: Webhook) {
        var dialog: Dialog? = null
        if (webhook.blacklisted) {
            val message = getString(R.string.message_webhook_blacklisted)
            dialog = ViewUtils.createAlertDialog(
                activity,
                getString(R.string.title_webhook_blacklisted),
                message,
                null,
                getString(R.string.ok),
                null,
                null
            )
        } else {
            val message = webhook.description
            dialog = ViewUtils.createAlertDialog(
                activity,
                getString(R.string.title_webhook_disabled),
                message,
                webhook.name,
                getString(R.string.ok),
                DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                    viewModel.applyWebhook(
                        webhook
                    )
                },
                null
            )
        }
        dialog?.show()
    }

    /**
     * A getter, so every read builds a sender from the NavController current at that moment.
     */
    private val incidentNavigator: IncidentActionSender
        get() {
            return navigationRegistry(findNavController()) as IncidentActionSender
        }

    /**
     * The onboarding flag is saved before the dialog appears, so it is set even if the dialog is
     * dismissed at once; apply writes to disk asynchronously.
     */
    protected open fun showOnboardingDialog() {
        sharedPreferences.edit().putBoolean(PrefKey.ONBOARDING_SHOWN.toString(), true).apply()
        val factory = WelcomeFragment
        factory.create().show(parentFragmentManager, factory.TAG)
    }

    /**
     * Opened from the linked-alerts list title click; open, so subclasses can replace it.
     */
    protected open fun showFeedbackDialog() {
        val factory = DetailSheetFragment
        factory.newInstance(Analytics.Screen.INCIDENT).show(parentFragmentManager, factory.TAG)
    }

    /**
     * Opened from the compose card's first callback; open, so subclasses can replace it.
     */
    protected open fun showIncidentMenu() {
        val fragment = MessageFragment.create()

        fragment.show(parentFragmentManager, fragment.tag)
    }

    /**
     * Opens the agent with the loaded incident's number, or logs the missing-incident event when
     * the incident has not loaded.
     */
    private fun trackMissingOrNavigate(target: AgentInfo) {
        val incident = currentIncident
        if (incident != null) {
            incidentNavigator.openAgent(target.id, target.name, incident.incidentNumber, target.url)
        } else {
            trackMissingIncident()
        }
    }

    /**
     * Dismissed opens the past-incidents sheet with the flag off, so its result is ignored;
     * Cancelled goes straight to the responder flow once the sheet has ever been shown, otherwise
     * shows the sheet with the flag on; MessageResult formats the body into a string resource and
     * opens the change log.
     */
    private fun handleShareEvent(event: ActionResult) {
        when (event) {
            is ActionResult.Dismissed -> {
                trackEvent(caQMZ7.fwH5g0("j0ajc"), AnalyticsScreen.SHARE)
                showPastIncidentsFragment()
            }

            is ActionResult.Cancelled -> {
                trackEvent(caQMZ7.fwH5g0("j0ajq"), AnalyticsScreen.SHARE)
                if (sharedPreferences.getBoolean(PrefKey.PAST_INCIDENTS_SHOWN.toString(), false)) {
                    showResponderDialog()
                } else {
                    showPastIncidentsFragment(true)
                }
            }

            is ActionResult.MessageResult -> {
                trackEvent(caQMZ7.fwH5g0("j0ajZ"), AnalyticsScreen.SHARE)
                val analytics = resources.getString(R.string.message, event.body)
                incidentNavigator.openChangeLog(event.title, analytics)
            }
        }
    }

    /**
     * Returns null while the base class's binding is null.
     */
    override fun scrollView(): NestedScrollView? {
        return (binding as ScrollContentBinding2?)?.root
    }

    /**
     * Order matters: initViewModel reads incidentId, which readArguments assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        initViewModel()
    }

    private fun readArguments() {
        val args = arguments
        if (args != null) {
            // If arguments is null, incidentId is never assigned, and initViewModel then throws on
            // reading it. Every launch must therefore supply arguments, as newInstance does.
            // The incident id is read under the key newInstance writes (IncidentTabsAdapter's page).
            incidentId =
                args.getString(caQMZ7.fwH5g0("j0aC")) ?: caQMZ7.fwH5g0("j0aj7")
            // May be null even with arguments present, since newInstance writes whatever it was
            // given; a null here marks a live incident.
            argIncidentId = args.getString(caQMZ7.fwH5g0("j0ao"))
        }
    }

    /**
     * Scoping to the parent fragment when there is one lets fragments under the same parent share
     * one view model; ViewModelProvider returns an existing instance for the same owner and class,
     * so the ids passed here take effect only on first creation.
     */
    open fun initViewModel() {
        val fm = parentFragment ?: this

        viewModel = ViewModelProvider(
            fm, viewModelFactory.create(
                incidentId, argIncidentId
            )
        )
            .get(IncidentDetailsViewModel::class.java)
    }

    /**
     * Drops the card references so the destroyed view's cards are not held; their collectors
     * already stop with the view lifecycle scope.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        alertSummaryCard = null
        responderCard = null
        timelineCard = null
        notesCard = null
        linkedAlertsCard = null
        actionsCard = null
        serviceCard = null
        composeView = null
    }

    /**
     * The flag is checked in both onResume and onPause, so the service is bound only while resumed
     * and the flag is on.
     */
    override fun onResume() {
        super.onResume()
        if (featureFlags.isUrlOpenerEnabled()) {
            urlOpener.bindCustomTabsService(context)
        }
    }

    override fun onPause() {
        super.onPause()
        if (featureFlags.isUrlOpenerEnabled()) {
            urlOpener.unbindCustomTabsService(context)
        }
    }

    /**
     * Runs after onCreate, so viewModel and both ids are already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasIncidentId()) {
            setupSummaryCardsIfNeeded(view.context)
        }

        // Called on each view creation; registering again under the same key replaces the earlier
        // listener.
        registerResultListener()
        // The view model's short messages (loading, a failed load or change), shown while started.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each message is a string resource id resolved with getString before it is shown.
                viewModel.messages.collect { ViewUtils.showSnackbar(requireView(), getString(it), -1) }
            }
        }
    }

    /**
     * Opens the status filter for the loaded incident's service summary; reached from the
     * Cancelled share event directly or through the past-incidents result.
     */
    protected open fun showResponderDialog() {
        val incident = currentIncident
        if (incident != null) {
            incidentNavigator.openStatusFilter(incidentId, incident.service.summary)
        } else {
            trackMissingIncident()
        }
    }

    /** The incident shown, once loaded (null before). */
    fun getIncident(): IncidentLegacy? = currentIncident

    /**
     * Read fresh from the state's current value on every access, so a handler sees whatever the
     * latest state holds at tap time.
     */
    private val currentIncident: IncidentLegacy?
        get() {
            return viewModel.state.value.incident
        }

    /**
     * Shows the note composer without a tag and without listening for changes, unlike
     * PostNoteAction in handleDetailsEvent, which refreshes the stage on changes.
     */
    private fun showAssignDialog() {
        NoteComposeFragment.newInstance(
            incidentId,
            AnalyticsCategory.DETAILS
        ).show(parentFragmentManager, null)
    }

    /**
     * Stores the flag before showing so onPastIncidentsResult can tell why the sheet opened, and
     * marks the sheet as shown, after which Cancelled skips it.
     */
    protected open fun showPastIncidentsFragment(showPastIncidentsFragment: Boolean = false) {
        showPastIncidents = showPastIncidentsFragment
        sharedPreferences.edit().putBoolean(PrefKey.PAST_INCIDENTS_SHOWN.toString(), true).apply()
        val fragment = PastIncidentsFragment.FACTORY.newInstance()
        fragment.show(parentFragmentManager, fragment.tag)
    }

    /**
     * HIGH urgency yields the shift text and LOW as target; any other urgency yields the switch
     * text and HIGH. The listener passes that target to changeUrgency.
     */
    private fun showUrgencyDialog(incident: IncidentLegacy) {
        val (first, second) = if (incident.urgency === Urgency.HIGH) Pair(
            getString(R.string.shift_to_norm),
            Urgency.LOW
        ) else Pair(
            getString(R.string.switch_urgency),
            Urgency.HIGH
        )

        val dialog = ViewUtils.createAlertDialog(
            context,
            getString(R.string.urgency_title),
            first,
            getString(R.string.change_urgency),
            getString(R.string.cancel),
            DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> viewModel.changeUrgency(second) },
            null
        )
        dialog.show()
    }

    /**
     * Logged in place of an action whenever a handler needs the loaded incident and the state has
     * none yet; it uses its own origin value rather than trackEvent's.
     */
    private fun trackMissingIncident() {
        val properties = Properties()
            .putValue(AnalyticsProperty.ORIGIN.key(), caQMZ7.fwH5g0("j0aj5"))
            .putValue(AnalyticsProperty.INCIDENT_ID.key(), incidentId)
            .putValue(AnalyticsProperty.IS_INCIDENT.key(), true)
        Analytics.track(
            analyticsEvent(), AnalyticsScreen.MISSING,
            AnalyticsAction.SHOW, caQMZ7.fwH5g0("j0aj0"), caQMZ7.fwH5g0("j0ajO"),
            properties
        )
    }

    /**
     * Opens the log for the loaded incident's number; reached from the view-all click on the
     * change-events card.
     */
    protected open fun showNotesForm() {
        val incident = currentIncident
        if (incident != null) {
            incidentNavigator.openLog(incidentId, incident.incidentNumber)
        } else {
            trackMissingIncident()
        }
    }

    /**
     * ViewAllAction opens the timeline filtered to notes and passes whether this is a past
     * incident; PostNoteAction shows the composer; a link click opens the event text parsed as a
     * URI.
     */
    private fun handleDetailsEvent(event: NotesAction) {
        if (event == NotesAction.ViewAllAction) {
            trackEvent(caQMZ7.fwH5g0("j0ahd"), AnalyticsScreen.NOTES)
            val incident = currentIncident
            if (incident != null) {
                incidentNavigator.openTimeline(
                    incidentId, incident.incidentNumber, hasIncidentId(),
                    TimelineFilter.NOTES, getString(R.string.timeline_notes_title)
                )
            } else {
                trackMissingIncident()
            }
        } else if (event == NotesAction.PostNoteAction) {
            trackEvent(caQMZ7.fwH5g0("j0ajE"), AnalyticsScreen.NOTES)
            val fragment =
                NoteComposeFragment.newInstance(incidentId, AnalyticsCategory.DETAILS)
            fragment.show(parentFragmentManager, null)
            // The subscription is kept in the base class's compositeDisposable; a true emission
            // reloads through refreshStage, a false one does nothing.
            compositeDisposable().add(fragment.textSubject.subscribe { areThereChanges: Boolean ->
                if (areThereChanges) {
                    viewModel.refreshStage()
                }
            })
        } else if (event is NotesAction.LinkClickAction) {
            trackEvent(caQMZ7.fwH5g0("j0ajh"), AnalyticsScreen.NOTES)
            urlOpener.openUrl(context, Uri.parse(event.text))
        }
    }

    /**
     * ViewAll needs the loaded incident for its triggered-alert count; AlertSelected uses only the
     * alert's own ids, so it works before the incident loads.
     */
    private fun handleAlertEvent(event: AlertEvent) {
        when (event) {
            AlertEvent.ViewAll -> {
                trackEvent(caQMZ7.fwH5g0("j0aj8"), AnalyticsScreen.ALERTS)
                val incident = currentIncident
                if (incident != null) {
                    incidentNavigator.openCount(incidentId, incident.alertCounts.triggered)
                } else {
                    trackMissingIncident()
                }
            }

            is AlertEvent.AlertSelected -> {
                trackEvent(caQMZ7.fwH5g0("j0aj2"), AnalyticsScreen.ALERTS)
                incidentNavigator.openDetails(
                    event.alert.incident.id,
                    event.alert.id,
                    getString(R.string.alert_details_title)
                )
            }
        }
    }

    /**
     * Every branch logs under the SUBSCRIPTIONS screen; only ActionClick needs the loaded
     * incident, through trackMissingOrNavigate.
     */
    private fun handleCardEvent(event: CardEvent) {
        when (event) {
            is CardEvent.TitleClick -> {
                trackEvent(caQMZ7.fwH5g0("j0aj6"), AnalyticsScreen.SUBSCRIPTIONS)
                showOnboardingDialog()
            }

            is CardEvent.ViewAllClick -> {
                trackEvent(caQMZ7.fwH5g0("j0ajC"), AnalyticsScreen.SUBSCRIPTIONS)
                showNotesForm()
            }

            is CardEvent.ActionClick -> {
                trackEvent(caQMZ7.fwH5g0("j0ajo"), AnalyticsScreen.SUBSCRIPTIONS)
                trackMissingOrNavigate(event.target)
            }
        }
    }

    /**
     * A tapped link opens through the URL opener; a tapped button goes to the navigator with a
     * fixed second argument and a null third.
     */
    private fun handleUrlEvent(event: SummaryEvent) {
        when (event) {
            is SummaryEvent.LinkTapped -> {
                trackEvent(caQMZ7.fwH5g0("j0ajb"), AnalyticsScreen.URL)
                urlOpener.openUrl(context, Uri.parse(event.url))
            }

            is SummaryEvent.ButtonTapped -> {
                trackEvent(caQMZ7.fwH5g0("j0ajG"), AnalyticsScreen.URL)
                incidentNavigator.openActivity(event.link, caQMZ7.fwH5g0("j0ajM"), null)
            }
        }
    }

    /**
     * A change-event click needs the loaded incident for the service id, summary and creation
     * time; the correlation property is null when the event has no correlation map or the map
     * lacks the key.
     */
    private fun handleLinkedEvent(event: ChangeClick) {
        when (event) {
            is ChangeClick.ChangeEventClick -> {
                val incident = currentIncident
                if (incident != null) {
                    val properties = Properties()
                        .putValue(AnalyticsProperty.SERVICE_ID.key(), incident.service.id)
                        .putValue(AnalyticsProperty.ALERT_ID.key(), event.event.id)
                        .putValue(
                            AnalyticsProperty.CORRELATION.key(),
                            event.event.correlationReason?.get(caQMZ7.fwH5g0("j0ajl"))
                        )
                    trackEvent(caQMZ7.fwH5g0("j0ajP"), AnalyticsScreen.LINKED_ALERTS, properties)
                    incidentNavigator.openChangeEvent(
                        event.event,
                        incident.service.summary,
                        incident.createdAt
                    )
                } else {
                    trackMissingIncident()
                }
            }

            ChangeClick.ListTitleClick -> {
                trackEvent(caQMZ7.fwH5g0("j0aj9"), AnalyticsScreen.LINKED_ALERTS)
                showFeedbackDialog()
            }
        }
    }

    /**
     * The AutomationState cases are split over four methods chained by else branches; a state none
     * of them matches reaches the last one's empty else and does nothing. PostNoteState logs one
     * of two events depending on whether a priority is set, then opens the priority filter with
     * it.
     */
    private fun handleIncidentAction(event: AutomationState) {
        when (event) {
            is AutomationState.StartedState -> {
                trackEvent(caQMZ7.fwH5g0("j0ajI"), AnalyticsScreen.ACTIONS)
                incidentNavigator.openSettings(incidentId)
            }

            is AutomationState.PostNoteState -> {
                val incident = currentIncident
                if (incident != null) {
                    if (incident.priority == null) {
                        trackEvent(caQMZ7.fwH5g0("j0ajp"), AnalyticsScreen.ACTIONS)
                    } else {
                        trackEvent(caQMZ7.fwH5g0("j0ajF"), AnalyticsScreen.ACTIONS)
                    }
                    incidentNavigator.openPriorityFilter(
                        incident.priority,
                        resources.getString(R.string.dialog_priority_prompt)
                    )
                } else {
                    trackMissingIncident()
                }
            }

            else -> {
                handleIncidentActionRest(event)
            }
        }
    }

    /**
     * QueuedState, TimedOutState, UrgencyAction and ResultAction need the loaded incident;
     * NamedAction opens the note composer without it. UrgencyAction logs by the current urgency
     * before showUrgencyDialog picks the target.
     */
    private fun handleIncidentActionRest(event: AutomationState) {
        when (event) {
            is AutomationState.QueuedState -> {
                trackEvent(caQMZ7.fwH5g0("j0ajY"), AnalyticsScreen.ACTIONS)
                val incident = currentIncident
                if (incident != null) {
                    incidentNavigator.sendPriorities(
                        incidentId,
                        incident.priority,
                        incident.subscriberRequests.toTypedArray()
                    )
                } else {
                    trackMissingIncident()
                }
            }

            is AutomationState.TimedOutState -> {
                trackEvent(caQMZ7.fwH5g0("j0ajv"), AnalyticsScreen.ACTIONS)
                val incident = currentIncident
                if (incident != null) {
                    showEditTitleDialog(incident)
                } else {
                    trackMissingIncident()
                }
            }

            is AutomationState.NamedAction -> {
                trackEvent(caQMZ7.fwH5g0("j0ajn"), AnalyticsScreen.ACTIONS)
                showAssignDialog()
            }

            is AutomationState.UrgencyAction -> {
                val incident = currentIncident
                if (incident != null) {
                    if (incident.urgency === Urgency.HIGH) {
                        trackEvent(caQMZ7.fwH5g0("j0aje"), AnalyticsScreen.ACTIONS)
                    } else {
                        trackEvent(caQMZ7.fwH5g0("j0ajW"), AnalyticsScreen.ACTIONS)
                    }
                    showUrgencyDialog(incident)
                } else {
                    trackMissingIncident()
                }
            }

            is AutomationState.ResultAction -> {
                trackEvent(caQMZ7.fwH5g0("j0ajs"), AnalyticsScreen.ACTIONS)
                val incident = currentIncident
                if (incident != null) {
                    incidentNavigator.openOwner(
                        incidentId,
                        incident.summary,
                        incident.service.summary
                    )
                } else {
                    trackMissingIncident()
                }
            }

            else -> {
                handleIncidentActionRest2(event)
            }
        }
    }

    /**
     * EscalationAction and CompletedState both pass the escalation policy id, the first with the
     * incident id wrapped in a one-item array; SkippedState, PausedState and FailedState act
     * without the incident.
     */
    private fun handleIncidentActionRest2(event: AutomationState) {
        when (event) {
            is AutomationState.EscalationAction -> {
                trackEvent(caQMZ7.fwH5g0("j0ajz"), AnalyticsScreen.ACTIONS)
                val incident = currentIncident
                if (incident != null) {
                    incidentNavigator.openFilteredList(
                        arrayOf(incidentId),
                        incident.escalationPolicy.id
                    )
                } else {
                    trackMissingIncident()
                }
            }

            is AutomationState.CompletedState -> {
                trackEvent(caQMZ7.fwH5g0("j0acE"), AnalyticsScreen.ACTIONS)
                val incident = currentIncident
                if (incident != null) {
                    incidentNavigator.openSimple(
                        incidentId,
                        incident.escalationPolicy.id
                    )
                } else {
                    trackMissingIncident()
                }
            }

            is AutomationState.SkippedState -> {
                trackEvent(caQMZ7.fwH5g0("j0ach"), AnalyticsScreen.ACTIONS)
                viewModel.reloadWebhook()
            }

            is AutomationState.PausedState -> {
                trackEvent(caQMZ7.fwH5g0("j0acj"), AnalyticsScreen.ACTIONS)
                viewModel.selectItem(event.item)
            }

            is AutomationState.FailedState -> {
                trackEvent(caQMZ7.fwH5g0("j0acc"), AnalyticsScreen.ACTIONS)
                showWebhookDialog(event.webhook)
            }

            else -> {
                handleIncidentActionRest3(event)
            }
        }
    }

    /**
     * A DetailsAction without an executeUrl does nothing, not even log; WebhookAction2 and
     * NamedAction2 log nothing here and hand the action to the view model with the ACTIONS screen.
     */
    private fun handleIncidentActionRest3(event: AutomationState) {
        when (event) {
            is AutomationState.DetailsAction -> {
                if (event.action.executeUrl != null) {
                    trackEvent(caQMZ7.fwH5g0("j0acq"), AnalyticsScreen.ACTIONS)
                    showExecuteUrlDialog(event.action.title, event.action.executeUrl)
                }
            }

            AutomationState.IdleState -> {
                trackEvent(caQMZ7.fwH5g0("j0acZ"), AnalyticsScreen.ACTIONS)
                val incident = currentIncident
                if (incident != null) {
                    incidentNavigator.openEscalation(
                        incidentId,
                        incident.service.id,
                        incident.incidentNumber
                    )
                } else {
                    trackMissingIncident()
                }
            }

            is AutomationState.WebhookAction2 -> {
                viewModel.onWebhookAction(event.action, AnalyticsScreen.ACTIONS)
            }

            is AutomationState.NamedAction2 -> {
                viewModel.onNamedAction(event.action, AnalyticsScreen.ACTIONS)
            }

            is AutomationState.IncidentTypeAction -> {
                trackEvent(caQMZ7.fwH5g0("j0acL"), AnalyticsScreen.ACTIONS)
                if (currentIncident != null) {
                    incidentNavigator.openNotes(
                        currentIncident?.incidentType?.id ?: caQMZ7.fwH5g0("j0acR")
                    )
                } else {
                    trackMissingIncident()
                }
            }

            is AutomationState.ServiceAction -> {
                trackEvent(caQMZ7.fwH5g0("j0ac7"), AnalyticsScreen.ACTIONS)
                val incident = currentIncident
                if (incident != null) {
                    val service = incident.service
                    // Navigates and returns when the service is present; a missing incident and a
                    // missing service both fall through to the missing-incident event.
                    if (service != null) {
                        incidentNavigator.openPair(
                            service.id,
                            service.summary ?: caQMZ7.fwH5g0("j0acR")
                        )
                        return
                    }
                }
                trackMissingIncident()
            }

            else -> {}
        }
    }

    /**
     * True whenever argIncidentId was supplied; this alone decides no cards, PAST_INCIDENT
     * analytics and the timeline's past-incident flag.
     */
    protected fun hasIncidentId(): Boolean {
        return argIncidentId != null
    }

    private fun showExecuteUrlDialog(title: Message, executeUrl: String) {
        // The formatted title is placed into an HTML confirm string, so markup in it is rendered
        // in the dialog message.
        val htmlAsString = Html.fromHtml(getString(R.string.confirm_link, title.format(requireContext())))
        val dialog = AlertDialog.Builder(activity)
            .setMessage(htmlAsString)
            .setPositiveButton(
                R.string.execute
            ) { _: DialogInterface?, _: Int ->
                Analytics.track(
                    analyticsEvent(),
                    AnalyticsScreen.EXECUTE_URL,
                    AnalyticsAction.EXECUTE,
                    caQMZ7.fwH5g0("j0ajr"),
                    caQMZ7.fwH5g0("j0ajA")
                )
                // The action name is the text after the last occurrence of a fixed separator;
                // substringAfterLast returns null only for a null input, and executeUrl is
                // non-null here, so the !! below holds.
                val actionName = StringUtils.substringAfterLast(
                    executeUrl,
                    caQMZ7.fwH5g0("j0ajD")
                )
                // The context is null once the fragment is detached, so the rename still goes
                // ahead with a fixed label.
                val label = context?.let { title.format(it) } ?: caQMZ7.fwH5g0("j0ajx")

                viewModel.renameWebhook(actionName!!, label)
            }
            .setNegativeButton(
                R.string.cancel
            ) { _: DialogInterface?, _: Int ->
                Analytics.track(
                    analyticsEvent(),
                    AnalyticsScreen.EXECUTE_URL,
                    AnalyticsAction.CANCEL,
                    caQMZ7.fwH5g0("j0ajy"),
                    caQMZ7.fwH5g0("j0aju")
                )
            }
            .create()
        dialog.show()
        // Read after show, as in the title dialog, since the button exists only then.
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.setTextColor(
            getThemeColor(R.attr.colorPrimary, requireContext())
        )
    }

    /*
     * Each card shows one part of the view model's state (the part of the card's own type); a
     * card gets only parts that are set, and each change once.
     */
    private suspend fun <T : Any> collectPart(part: (IncidentDetailState) -> T?, show: (T) -> Unit) {
        // distinctUntilChanged compares parts with equals, so a new but equal part is not rendered
        // again; the call suspends until the caller's lifecycle scope cancels it.
        viewModel.state.mapNotNull(part).distinctUntilChanged().collect { show(it) }
    }

    /**
     * Each card type reads one field of IncidentDetailState, and the field names rather than the
     * card names say which part it shows: the alerts card shows cta, the notes section shows
     * owner.
     */
    private suspend fun AlertsWidget.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart<AlertState>({ it.cta }) { render(it) }

    private suspend fun ChangeEventsView.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart<ActionCardState>({ it.header }) { render(it) }

    private suspend fun ChangeEventsPairView.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart<EventPairState>({ it.chart }) { render(it) }

    private suspend fun SummaryView.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart<SummaryState2>({ it.links }) { render(it) }

    private suspend fun ScrollingButtonStripSection.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart({ it.settings }) { render(it) }

    private suspend fun NotesSection.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart<LogEntryState>({ it.owner }) { render(it) }

    private suspend fun PastIncidentSection.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart<ComponentSpec>({ it.extras }) { render(it) }

    /**
     * The only card whose render also receives the shared preferences.
     */
    private suspend fun ComposableCardView.collectState(viewModel: IncidentDetailsViewModel) =
        collectPart<FieldState>({ it.menu }) { render(it, sharedPreferences) }

    companion object {

        /**
         * Writes both ids under the keys readArguments reads; a null argIncidentId marks a live
         * incident.
         */
        fun newInstance(incidentId: String, argIncidentId: String?): IncidentDetailsFragment {
            val fragment = IncidentDetailsFragment()
            val args = Bundle()
            args.putString(caQMZ7.fwH5g0("j0aC"), incidentId)
            args.putString(caQMZ7.fwH5g0("j0ao"), argIncidentId)
            fragment.arguments = args
            return fragment
        }
    }
}
