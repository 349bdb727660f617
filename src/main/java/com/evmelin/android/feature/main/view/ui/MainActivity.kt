package com.evmelin.android.feature.main.view.ui

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import androidx.navigation.navOptions
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.FilterSelectionState
import com.evmelin.android.data.remote.liveness.LivenessStatus
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.api.v2.resources.IncidentLegacy
import app.chain.Session
import app.incidents3.ResolvedIncidentsFragment
import com.evmelin.android.ui.myoncallshifts.MyOnCallShiftsFragment
import com.evmelin.android.ui.zenlerel.ServicesListSummaryTabbedFragment
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesTabbedFragment
import app.ui.binding.MainScreenBinding
import app.util.IntentFactory
import com.evmelin.android.PagerDutyActivity
import com.evmelin.android.PagerDutyApplication
import com.evmelin.android.R
import com.evmelin.android.data.remote.liveness.LivenessState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import accounts.AccountProvider
import app.auth.result.AuthResult
import app.auth.result.AuthResultContract
import app.deeplink2.DeepLinkTarget
import app.deeplink2.DeepLinkTarget.IncidentTarget
import app.events.EventSubject
import app.events2.CacheState2
import app.events2.HomeViewModel
import app.events2.NavigationEffect
import app.factory3.RuleChecker
import app.links.AccountStore
import app.links.DeepLinkRouter
import app.links.DeviceInfo
import app.links.PushPermissionHelper
import app.links.SessionProvider
import app.model8.PushNotification
import app.presenter.ScheduleViewPresenterFactory
import app.provider.PlayServicesAvailability
import app.remoteconfig.FeatureFlags
import app.remoteconfig.RemoteConfigSource
import app.state5.SessionStore
import app.strings.caQMZ7
import app.target.Target
import app.util.CacheState
import app.work.WorkManagerProvider
import com.evmelin.api.common.Environment
import com.google.android.material.snackbar.Snackbar
import enums.EnumConverter
import fields.FieldType
import java.util.Locale
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import shapes.ShapeFactory

/**
 * The launcher. Shows the toolbar, the screens in the navigation host R.id.fragment_container and
 * the bottom navigation between the top-level destinations; the toolbar menu opens the settings.
 * Its start is HomeViewModel's: the activity hands it the link, notification or widget tap that
 * started it and carries out what it decides (the sign-in, the app lock, the target to open, its
 * dialogs and toasts).
 */
class MainActivity : PagerDutyActivity(), FilterSelectionState {

    // Set by the component through MainActivityInjector (public fields, as the injector assigns them).
    lateinit var shapeFactory: ShapeFactory
    lateinit var scheduleViewPresenterFactory: ScheduleViewPresenterFactory
    @JvmField var fieldType: FieldType? = null
    lateinit var sessionStore: SessionStore
    @JvmField var preferenceStore: PreferenceStore? = null
    lateinit var sessionProvider: SessionProvider
    lateinit var workManagerProvider: WorkManagerProvider
    lateinit var cacheState: CacheState
    lateinit var featureFlags: FeatureFlags
    lateinit var deviceInfo: DeviceInfo
    lateinit var ruleChecker: RuleChecker
    lateinit var sharedPreferences: SharedPreferences
    lateinit var playServicesAvailability: PlayServicesAvailability
    lateinit var homeViewModelFactory: HomeViewModel.Factory
    lateinit var accountStore: AccountStore
    lateinit var pushPermissionHelper: PushPermissionHelper
    lateinit var eventSubject: EventSubject
    lateinit var deepLinkRouter: DeepLinkRouter

    /** The remote config the start installs the defaults of and fetches (the component sets it). */
    lateinit var remoteConfig: RemoteConfigSource

    private lateinit var homeViewModel: HomeViewModel

    private lateinit var binding: MainScreenBinding

    /** Whether the entry being routed is a tapped notification (HomeViewModel.continueRouting). */
    private var openedFromNotification = false

    /** Whether this activity has asked for the sign-in of a start with nobody signed in. */
    private var signInAsked = false

    /**
     * The sign-in screen, for the region of the app's server. A signed-in account reaches the view
     * model as its session's events; a sign-in left without an account closes the app.
     */
    private val signIn = registerForActivityResult(AuthResultContract(EnumConverter(Environment::class.java))) { result ->
        if (result !is AuthResult.Rejection) {
            homeViewModel.close()
        }
    }

    /** The app lock; once it is passed the view model goes on (declining it closes the app's task). */
    private val appLock = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            homeViewModel.onPromptHandled()
        }
    }

    /**
     * The state of the session's live connection as last read; screens read its value.
     */
    private val livenessState: BehaviorSubject<LivenessState> = BehaviorSubject.create()

    /** The session's live connection and its events as last read (null without a session). */
    private val livenessStatus = MutableLiveData<LivenessStatus?>()

    /** The activity's configuration: the current one, then each change. */
    private val configurationChanges: BehaviorSubject<Configuration> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configurationChanges.onNext(resources.configuration)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The top-level screens: the incidents home is the first destination. Set on every
        // creation; a recreated activity's NavController restores its back stack onto it.
        navController.graph = navController.createGraph(startDestination = R.id.main_nav_incidents) {
            // The Incidents item: the open incidents (mine / my teams / all tabs), the main incidents list.
            fragment<com.evmelin.android.ui.incidents.TabbedOpenIncidentsFragment>(R.id.main_nav_incidents) {
                label = getString(R.string.main_nav_incidents)
            }
            // The new-incident form (the open-incidents list's "New incident").
            fragment<com.evmelin.android.ui.createincident.CreateNewIncidentFragment>(R.id.create_incident) {
                label = getString(R.string.create_new_incident_fragment_title)
            }
            // The resolved incidents, from the toolbar menu.
            fragment<ResolvedIncidentsFragment>(R.id.resolved_incidents) {
                label = getString(R.string.resolved_incidents_title)
            }
            fragment<MyOnCallShiftsFragment>(R.id.main_nav_on_call) {
                label = getString(R.string.main_nav_on_call)
            }
            fragment<ServicesListSummaryTabbedFragment>(R.id.main_nav_services) {
                label = getString(R.string.main_nav_services)
                action(R.id.action_service_details) { destinationId = R.id.service_details }
            }
            // One service's details (its menu opens the service's dependencies tabs).
            fragment<com.evmelin.android.ui.zenlerel.ServiceDetailsFragment>(R.id.service_details)
            // An incident's automation actions: its actions, one action's details and run, and the started ones (the
            // incident details' actions section: IncidentActionSender.openSettings, Directions.ofPage's action id).
            fragment<com.evmelin.android.ui.incidentdetails.automationactions.AutomationActionsFragment>(R.id.from_incident_to_singleString)
            // The incident details screen (its tabs); createIncidentTab (a tapped incident) navigates with the global action.
            fragment<app.incidentdetails.IncidentDetailsTabsFragment>(R.id.incident_details)
            action(R.id.action_incident_tab) { destinationId = R.id.incident_details }
            // The details screen's other routes: an incident's alerts (Directions.ofPageNumber), an alert's details (its
            // timeline: IncidentDestinations.createThreeStrings), the responders (Directions.ofFilterPair), changing the
            // escalation policy (reassign: ActionDirections.twoStrings), the priority (IncidentDestinations.createPriorityFilter),
            // the notes log (the timeline's notes: Directions.ofSearch), the incident type (Directions.ofFlag), the
            // incident's service (Directions.ofOptional) and an incident by its id (IncidentDestinations.createString:
            // PagerDutyActivity.showIncident); the arguments a route doesn't send get the graph's defaults.
            fragment<com.evmelin.android.ui.incidentdetails.details.alerts.AlertsFragment>(R.id.page)
            action(R.id.action_alert_details) {
                destinationId = R.id.timeline
                defaultArguments[app.strings.TextDecoder.decode("j0aqH")] = com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter.NONE
            }
            action(R.id.filter) { destinationId = R.id.schedule }
            action(R.id.from_invocation_to_two_string_nav) { destinationId = R.id.reassign }
            fragment<incident.priority.PriorityFragment>(R.id.action_priority)
            action(R.id.search) {
                destinationId = R.id.timeline
                defaultArguments[app.strings.TextDecoder.decode("j0aqH")] = com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter.NOTES
            }
            fragment<app.incident.state.IncidentTypesFragment>(R.id.flag)
            action(R.id.optional) { destinationId = R.id.service_details }
            action(R.id.action_incident_by_id) {
                destinationId = R.id.incident_details
                defaultArguments[app.strings.TextDecoder.decode("jRA2")] = ""
            }
            // One automation action invocation and its tabs (an incident's action card: Directions.ofAgent's action id).
            fragment<app.automation.ui.InvocationDetailsFragment>(R.id.invocation_details)
            action(R.id.from_invocation_to_agent_metadata) { destinationId = R.id.invocation_details }
            // An incident's stage change (IncidentDestinations.createStage's action id).
            fragment<com.evmelin.android.feature.incidents.view.stagechange.ui.IncidentStageChangeFragment>(R.id.incident_stage_change)
            action(R.id.action_incident_stage) { destinationId = R.id.incident_stage_change }
            // A list field of the stage change opens the list editor (StageDirections' action id).
            action(R.id.openStage) { destinationId = R.id.edit_custom_field_tags }
            // An incident's custom fields editor (the details' custom fields section: Directions.ofNamePair's action id).
            fragment<com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldsFragment>(R.id.edit_custom_fields)
            action(R.id.titled) { destinationId = R.id.edit_custom_fields }
            // The list editor of one custom field (the custom fields editor's sender: PickerDirections' action id).
            fragment<com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldTagsFragment>(R.id.edit_custom_field_tags)
            action(R.id.action_picker) { destinationId = R.id.edit_custom_field_tags }
            // One status update log entry of an incident (the details tabs' log entry rows, Directions.ofId).
            fragment<com.evmelin.android.ui.incidentdetails.StatusUpdateLogEntryFragment>(R.id.status_update_log_entry)
            action(R.id.id) { destinationId = R.id.status_update_log_entry }
            // One action log entry of an incident (a trigger entry row on the details tabs).
            fragment<com.evmelin.android.ui.incidentdetails.LogEntryFragment>(R.id.log_entry)
            action(R.id.action_log_entry) { destinationId = R.id.log_entry }
            // Reassigning an incident (the details screen's reassign action: IncidentDestinations.createStringArray, id pinned).
            fragment<com.evmelin.android.ui.incidentdetails.ReassignFragment>(R.id.reassign)
            action(R.id.action_reassign) { destinationId = R.id.reassign }
            // An incident's timeline (the details tabs' timeline entry: Directions.ofTimeline's action id).
            fragment<com.evmelin.android.ui.incidentdetails.redesign.timeline.RedesignTimelineFragment>(R.id.timeline)
            // The status update form (the details screen's status update action: Directions.ofRange's action id).
            fragment<com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment>(R.id.from_invocation_to_three_string_nav)
            // An incident's status updates under its subscriber summary (the details screen's status updates action:
            // Directions.ofPriorityRequests' action id), its subscribers (the subscribers action: Directions.ofRequestsById's)
            // and the subscriber picker (Directions.ofRequests').
            fragment<com.evmelin.android.ui.incidentdetails.redesign.statusupdates.RedesignStatusUpdatesFragment>(R.id.from_incident_details_to_priority_list)
            fragment<com.evmelin.android.ui.incidentdetails.subscribers.SubscribersFragment>(R.id.from_incident_details_to_request_methods_sheet)
            fragment<com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersFragment>(R.id.from_incident_details_to_contact_list)
            // An incident's responders (the details tabs' responder avatars: Directions.ofSchedule's action id).
            fragment<com.evmelin.android.ui.incidentdetails.details.responders.all.AllRespondersFragment>(R.id.schedule)
            // Notifying a picked responder (a pick on the add-responder tabs: ResponderRequestDirections' action id).
            fragment<com.evmelin.android.ui.incidentdetails.AddResponderFragment>(R.id.responder_request_action)
            // A service's incidents sheet (its id under app.incidents2.IncidentListFragment.argKey).
            dialog<app.incidents2.IncidentListFragment>(R.id.service_incidents)
            action(R.id.action_service_incidents) { destinationId = R.id.service_incidents }
            // A service dependencies list's row (dependencies.ListFragment through KeyValueStoreImpl): a technical
            // service opens its details (IncidentDestinations.createKeyValue's action id), a business service its
            // business service details (createTwoStrings'). A linked change event on an incident's details opens the
            // change event (createChangeEvent's).
            action(R.id.action_dependency_service_details) { destinationId = R.id.service_details }
            fragment<com.evmelin.android.ui.garsaza.GarsaZaDetailsFragment>(R.id.business_service_details)
            action(R.id.action_business_service_details) { destinationId = R.id.business_service_details }
            fragment<com.evmelin.android.ui.changeevents.ChangeEventFragment>(R.id.change_event_details)
            action(R.id.action_change_event) { destinationId = R.id.change_event_details }
            // A service's maintenance window row (LannoRaListFragment, which service details open by class, through
            // AlertPublisher: MaintenanceWindowDirections' action id) opens the window.
            fragment<app.maintenance.MaintenanceWindowFragment>(R.id.maintenance_window_detail) {
                label = getString(R.string.maintenance_window_title)
            }
            action(R.id.action_maintenance_window) { destinationId = R.id.maintenance_window_detail }
            // The my-shifts week, from the toolbar menu.
            fragment<com.evmelin.android.feature.flexschedules.view.MyShiftsFragment>(R.id.my_shifts) {
                label = getString(R.string.my_shifts_title)
            }
            // The schedule override form (a shift of the my-shifts week opens it).
            fragment<com.evmelin.android.ui.override.OverrideFragment>(R.id.override) {
                label = getString(R.string.override_title)
            }
            // The shift sheet's rows (app.tracking2.EventTracker), the on-call calendar's events (app.analytics5.EventRecorder)
            // and a tapped schedule (app.notifications2.NotificationSender) open the override form, a schedule's agenda,
            // a schedule's on-call calendar and an escalation policy's on-calls (the policies tabs open it by class too).
            action(R.id.action_override) { destinationId = R.id.override }
            fragment<com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment>(R.id.schedule_agenda)
            action(R.id.action_schedule_agenda) { destinationId = R.id.schedule_agenda }
            action(R.id.action_schedule_calendar) { destinationId = R.id.on_calls }
            fragment<com.evmelin.android.ui.ep.EscalationPolicyFragment>(R.id.escalation_policy)
            action(R.id.action_escalation_policy) { destinationId = R.id.escalation_policy }
            // The schedules tabs (all schedules / my teams), from the toolbar menu.
            fragment<com.evmelin.android.feature.scheduleslist.view.ui.scheduleselection.SchedulesSelectionFragment>(R.id.schedules) {
                label = getString(R.string.schedules_title)
            }
            // The escalation policies tabs, from the toolbar menu.
            fragment<com.evmelin.android.ui.ep.TabbedEscalationPoliciesFragment>(R.id.escalation_policies) {
                label = getString(R.string.escalation_policies_title)
            }
            // The on-call calendar (all shifts by month), from the toolbar menu; its args are app.nav.DetailArgs.
            fragment<com.evmelin.android.feature.flexschedules.view.OnCallsFragment>(R.id.on_calls) {
                label = getString(R.string.flex_schedules_view_all_shifts)
            }
            // The business services (status dashboard) list, from the toolbar menu; a tapped service
            // opens its details (GarsaZaDetailsFragment) through the list's FragmentNavigator.
            fragment<com.evmelin.android.ui.garsaza.GarsaZaFragment>(R.id.status_dashboard) {
                label = getString(R.string.nav_item_status_dashboard)
            }
            // The accounts on this device, from the toolbar menu (adding one starts the sign-in screen).
            fragment<com.evmelin.android.ui.accounts.AccountsFragment>(R.id.accounts) {
                label = getString(R.string.accounts_title)
            }
            // An incident's workflows (WorkflowsListFragment.newInstance's arguments; no screen of the first commit opens
            // them yet) and one workflow, which a row opens (ActionDirections) and which goes back once started (ResourceHolder).
            fragment<com.evmelin.android.feature.workflows.view.list.ui.WorkflowsListFragment>(R.id.workflows_list) {
                action(R.id.action_workflow_detail) { destinationId = R.id.workflow_detail }
            }
            fragment<com.evmelin.android.feature.workflows.view.detail.ui.WorkflowDetailFragment>(R.id.workflow_detail) {
                action(R.id.action_onCallContactFragment_back) {
                    navOptions { popUpTo(R.id.workflow_detail) { inclusive = true } }
                }
            }
        }

        binding.bottomNavigation.setOnItemSelectedListener { item -> showDestination(item) }
        // A recreated activity keeps the selected item and its screen; only a fresh start selects
        // the first destination.
        if (savedInstanceState == null) {
            showDestination(binding.bottomNavigation.menu.findItem(binding.bottomNavigation.selectedItemId))
        }
        startHome(savedInstanceState)
    }

    /**
     * Builds the home view model through its factory and registers it on this lifecycle. A fresh
     * start installs the remote config's defaults and fetches it, schedules the view model's work
     * and hands it the entry of the intent once the view model has taken in the start (its onCreate
     * runs after this one), so that an entry of a start with nobody signed in waits for the sign-in.
     */
    private fun startHome(savedInstanceState: Bundle?) {
        homeViewModel = ViewModelProvider(this, homeViewModelFactory)[HomeViewModel::class.java]
        lifecycle.addObserver(homeViewModel)
        signInAsked = savedInstanceState?.getBoolean(KEY_SIGN_IN_ASKED) ?: false
        if (savedInstanceState == null) {
            remoteConfig.setDefaults()
            val locale = Locale.getDefault()
            remoteConfig.fetchAndApply(locale.language, locale.country)
            homeViewModel.refreshItems()
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    handleEntry(intent)
                }
            })
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { homeViewModel.events.collect { carryOut(it) } }
                homeViewModel.state.collect { state ->
                    if (state is CacheState2.Setup && !signInAsked) {
                        signInAsked = true
                        signIn.launch(AccountProvider.DEFAULT)
                    }
                }
            }
        }
    }

    /**
     * Hands the view model what started the activity: a link (a VIEW intent's data), a tap on the
     * on-call widget (the screen it names under its action parameter's key) or a tapped push
     * notification (its data in the extras). A plain launch hands it nothing.
     */
    private fun handleEntry(intent: Intent) {
        val data = intent.data
        val widgetTarget = intent.getSerializableExtra(caQMZ7.fwH5g0("j7uD")) as? navigation.DeepLinkTarget
        val extras = intent.extras
        openedFromNotification = false
        when {
            intent.action == Intent.ACTION_VIEW && data != null -> homeViewModel.onLinkOpened(data)
            widgetTarget != null -> homeViewModel.onWidgetOpened(Target(widgetTarget))
            extras != null && !extras.isEmpty -> {
                openedFromNotification = true
                homeViewModel.onNotificationOpened(PushNotification.fromBundle(extras))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SIGN_IN_ASKED, signInAsked)
    }

    /** Carries out one effect of the home view model. */
    private fun carryOut(effect: NavigationEffect) {
        when (effect) {
            is NavigationEffect.Navigate.ToLink -> homeViewModel.continueRouting(openedFromNotification)
            is NavigationEffect.Open -> openTarget(effect.target)
            is NavigationEffect.RequestPermission -> appLock.launch(IntentFactory.newAppLockIntent(this))
            is NavigationEffect.Dialog -> AlertDialog.Builder(this)
                .setMessage(effect.message.format(this))
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(effect !is NavigationEffect.Dialog.Blocking)
                .setOnDismissListener { homeViewModel.onDialogClosed(effect) }
                .show()
            is NavigationEffect.Toast -> Toast.makeText(this, effect.message.format(this), Toast.LENGTH_LONG).show()
            is NavigationEffect.ShowNotification -> Snackbar.make(binding.root, effect.notification.title.orEmpty(), Snackbar.LENGTH_LONG)
                .setAction(R.string.view_snackbar_action_text) { handleNotification(effect.notification) }
                .show()
            is NavigationEffect.Close -> finish()
            else -> Unit
        }
    }

    private fun handleNotification(notification: PushNotification) {
        openedFromNotification = true
        homeViewModel.onNotificationOpened(notification)
    }

    /**
     * Opens what a route names: an incident on its tab, a service, the escalation policies, the
     * schedules, the on-call shifts, the settings, a web page (in the link opener); anything else
     * opens the incidents home.
     */
    private fun openTarget(target: DeepLinkTarget) {
        when (target) {
            is IncidentTarget.IncidentTabLink -> openIncident(target.incidentId, target.tab)
            is IncidentTarget.ServiceTarget ->
                navController.navigate(R.id.service_details, app.service.ServiceListDirections.toServiceDetails(target.serviceId, "").arguments)
            // The router's escalation policy (its id and name) and schedule (its id) open their screens.
            is IncidentTarget.LogEntry2 -> navController.navigate(R.id.escalation_policy,
                com.evmelin.android.ui.ep.EscalationPolicyFragment.newInstance(target.logEntryId).arguments)
            is IncidentTarget.Integration -> navController.navigate(R.id.schedule_agenda,
                com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment.newInstance(target.integrationId, org.joda.time.DateTime.now()).arguments)
            is IncidentTarget.Overview -> navController.navigate(R.id.escalation_policies)
            is IncidentTarget.Inbox, is DeepLinkTarget.Schedules -> navController.navigate(R.id.schedules)
            is IncidentTarget.Escalation -> binding.bottomNavigation.selectedItemId = R.id.main_nav_on_call
            is IncidentTarget.Settings -> startActivity(IntentFactory.createSettingsIntent(this))
            is DeepLinkTarget.Web -> deepLinkRouter.openUrl(this, target.uri)
            else -> binding.bottomNavigation.selectedItemId = R.id.main_nav_incidents
        }
    }

    override fun onStart() {
        super.onStart()
        updateLivenessState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChanges.onNext(newConfig)
    }

    override fun getConfigurationChanges(): Observable<Configuration> = configurationChanges

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleEntry(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.main_menu_settings) {
            startActivity(IntentFactory.createSettingsIntent(this))
            return true
        }
        if (item.itemId == R.id.main_menu_resolved_incidents) {
            supportActionBar?.title = item.title
            navController.navigate(R.id.resolved_incidents)
            return true
        }
        if (item.itemId == R.id.main_menu_escalation_policies) {
            supportActionBar?.title = item.title
            navController.navigate(R.id.escalation_policies)
            return true
        }
        if (item.itemId == R.id.main_menu_schedules) {
            supportActionBar?.title = item.title
            navController.navigate(R.id.schedules)
            return true
        }
        if (item.itemId == R.id.main_menu_status_dashboard) {
            supportActionBar?.title = item.title
            navController.navigate(R.id.status_dashboard)
            return true
        }
        if (item.itemId == R.id.main_menu_accounts) {
            supportActionBar?.title = item.title
            navController.navigate(R.id.accounts)
            return true
        }
        if (item.itemId == R.id.main_menu_on_calls) {
            supportActionBar?.title = item.title
            // DetailArgs' primary text (required) names where the calendar was opened from: this menu item.
            navController.navigate(R.id.on_calls, android.os.Bundle().apply {
                putString(app.strings.TextDecoder.decode("jRAjc"), item.title.toString())
            })
            return true
        }
        if (item.itemId == R.id.main_menu_my_shifts) {
            supportActionBar?.title = item.title
            navController.navigate(R.id.my_shifts)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An item with a screen in the graph shows it (one copy, over the start destination); the
     * others only name themselves in the toolbar until their screens come.
     */
    private fun showDestination(item: MenuItem): Boolean {
        supportActionBar?.title = item.title
        val controller = navController
        if (controller.graph.findNode(item.itemId) != null && controller.currentDestination?.id != item.itemId) {
            controller.navigate(item.itemId, null, navOptions {
                popUpTo(controller.graph.startDestinationId)
                launchSingleTop = true
            })
        }
        return true
    }

    /**
     * Without a session (tracking off or nobody signed in) the connection counts as closed.
     */
    private fun updateLivenessState() {
        val session = getSessionManager().getSession()
        val status = when (session?.state) {
            Session.State.CONNECTED -> LivenessState.ConnectionStatus.CONNECTED
            Session.State.DISCONNECTED -> LivenessState.ConnectionStatus.DISCONNECTED
            Session.State.CLOSED, null -> LivenessState.ConnectionStatus.CLOSED
        }
        livenessState.onNext(LivenessState(status))
        livenessStatus.value = session?.let {
            LivenessStatus(LivenessStatus.ConnectionState.valueOf(status.name), it.observeEvents())
        }
    }

    /**
     * The session manager of the fragments: the Application holds the session.
     */
    fun getSessionManager(): PagerDutyApplication = application as PagerDutyApplication

    fun getLivenessStatusLiveData(): LiveData<LivenessStatus?> {
        updateLivenessState()
        return livenessStatus
    }

    /** Opens a tapped incident's details (its triage tab). */
    fun openIncidentDetails(incident: IncidentLegacy) {
        navController.navigate(
            IncidentDestinations.createIncidentTab(
                incident.id, incident.service?.id ?: "", IncidentTab.TRIAGE, IncidentSection.NONE, incident.title
            )
        )
    }

    /** Opens an incident's details by id on the tab given (a notification or link names them). */
    fun openIncident(incidentId: String, initialTab: IncidentTab) {
        navController.navigate(
            IncidentDestinations.createIncidentTab(incidentId, "", initialTab, IncidentSection.NONE)
        )
    }

    fun getLivenessState(): BehaviorSubject<LivenessState> {
        updateLivenessState()
        return livenessState
    }

    /**
     * Shows the count of open incidents that need the user on the incidents item; none hides it.
     */
    fun setOpenIncidentCount(count: Int) {
        if (count > 0) {
            binding.bottomNavigation.getOrCreateBadge(R.id.main_nav_incidents).number = count
        } else {
            binding.bottomNavigation.removeBadge(R.id.main_nav_incidents)
        }
    }

    private companion object {
        const val KEY_SIGN_IN_ASKED = "sign_in_asked"
    }
}
