/*
 * Runs the home screen's start-up and entry flow as a state machine: the screen state (Empty,
 * Setup, Loading, Prompting, Routing, Done) is held in mutableState, and navigation effects go out
 * through sendEffects. Session screen states, collected from construction on, move it forward: a
 * signed-in session passes the lock check, which either prompts or moves to Routing, and
 * continueRouting then resolves the destination and reaches Done. Links, notifications, widgets
 * and shortcuts all go through handleEntry, which may switch the account and otherwise stores the
 * entry's source on the pending state or reopens from Done. Failures become dialogs, and
 * onDialogClosed picks the exit for each: sign one account out, sign all out, or just close.
 * Lifecycle callbacks re-check the start conditions and collect Coordinator commands only between
 * onStart and onStop.
 */
package app.events2

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.sync.BatchSyncer
import account.sync.AccountStateSource as CacheSource
import account.sync.PageBatchLoader as Event
import account.sync.CacheRefresher as IncidentStage
import account.sync.PageSyncer as SessionRepository
import app.R
import app.feed.FeedState as AccountState
import app.result2.Result as AccountStatus
import app.async.tasks.HealthChecker
import app.async.tasks.ProbeRequest
import app.auth.failures.AccountFailure
import app.auth.session.CacheController
import app.auth.session.CachedSource
import app.auth.session.RefreshUseCase
import app.auth.session.SessionRefresher
import app.base.BaseViewModel
import app.contactsync.ContactSyncSchedule
import app.deeplink2.DeepLinkResult as AccountSelector
import app.deeplink2.DeepLinkTarget
import app.deeplink2.ParsedLink
import app.deeplink3.ActionRouter
import app.deeplink3.DeepLinkRouter
import app.deeplink3.Destination as Route
import app.deeplink3.Route as RouteError
import app.factory3.RuleChecker
import gateway.Command
import gateway.Coordinator
import app.incident.ui2.DefaultSupplier
import app.items.ApiRepository as ItemListProvider
import app.util.Analytics
import app.util.Analytics.Action
import app.util.Analytics.Category
import app.util.Analytics.Element
import app.util.Analytics.Property
import app.util.Analytics.Type
import app.util.LogRouter
import app.lookup.DeviceRegistrationTask
import app.model8.PushNotification
import app.oncalls.widget.WidgetRefresher
import app.outcome.EventQueue
import app.outcome.Outcome as PermissionStatus
import app.providers.SessionReset
import app.reminder.ReminderSchedules
import app.remoteconfig.FeatureFlags
import app.links.AccountStore as CacheHandle
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.android.feature.session.AuthenticationTimeoutException
import app.lifecycle.flow.getOrDefault
import app.lifecycle.flow.mapResult as map
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.schedule.state.RequestDraft
import app.schedule.state.ScreenState as SessionEvent
import app.entries.Entry as Shortcut
import app.strings.TextDecoder
import enums.Mapper
import enums.PageLoader
import app.target.Target as WidgetAction
import com.segment.analytics.Properties
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message

/**
 * Keeps the flow's state in BaseViewModel's mutableState, which starts as Empty with no source,
 * and emits effects through sendEffects. As a DefaultLifecycleObserver, its onCreate, onStart,
 * onResume and onStop run only for a lifecycle it has been added to.
 */
class HomeViewModel constructor(
    navigationEffectChannel: CoroutineScope?,
    private val dataLoader: RuleChecker,
    private val sessionConfig: FeatureFlags,
    private val cache_get_planStub: CacheHandle,
    private val cache_get_operation: CacheSource,
    private val metadataExtractor: Event,
    private val blRegistry: IncidentStage,
    private val context: RefreshUseCase,
    private val accountConfig: SessionReset,
    private val pagerConfig: LazyStateProviderAlias,
    private val cacheProviderManager: StoreContentFetcherAlias,
    private val serverConfig: CachedSource,
    private val ctx: SessionRefresher,
    private val splitManager: CacheController,
    private val modelProcessor: SessionRepository,
    private val initialHeartBeg: BatchSyncer,
    private val interceptorChain: Mapper<RequestDraft, ParsedLink>,
    private val targetResolver: PageLoader<*, *>,
    private val schemeGenerator: DeepLinkRouter,
    private val commandExecutor: PageLoader<*, *>,
    private val responseExtractor: NavigationStateMachine,
    private val egressInterceptor: Coordinator,
    private val interfaceMapper: DefaultSupplier<*>,
    private val schemeProcessor: EventQueue,
    private val storeDemoItemManager: HealthChecker,
    private val baseUrlProvider: ReminderSchedules,
    private val initReq: ActionRouter,
    private val eventProcessor: WidgetRefresher,
    private val eventMapper: ItemListProvider,
    private val dataFetchCoordinator: ContactSyncSchedule,
    private val fetchChain: DeviceRegistrationTask,
    private val responseInterceptor: Mapper<Uri, AccountSelector>,
) : BaseViewModel<CacheState2, NavigationEffect>(navigationEffectChannel, CacheState2.Empty()), DefaultLifecycleObserver {

    // The collectors start at construction rather than in a lifecycle callback, so session events
    // keep moving the state while the screen is stopped; onStop cancels only loadJob.
    init {
        startCollectors()
    }

    // Collector of egressInterceptor's commands. onStart sets it and onStop cancels and clears it,
    // so commands are handled only between start and stop, by at most one collector at a time.
    private var loadJob: Job? = null

    // Two independent collectors. Session screen states go to onSessionEvent, which drives the
    // state machine, and account statuses go to onAccountStatus, which only logs them.
    private fun startCollectors() {
        scope.launch {
            // collect handles one event at a time, so while onSessionEvent suspends in proceed,
            // later session events wait rather than overlap.
            serverConfig.createFlow(Unit).collect { onSessionEvent(it) }
        }
        scope.launch {
            cacheProviderManager.fetchContent(Unit).collect { onAccountStatus(it) }
        }
    }

    // Only Submit commands are acted on; every other Command is ignored.
    private fun onCommand(command: Command) {
        if (command is Command.Submit) {
            onNotificationCommand(command)
        }
    }

    // The session's screen state is the event: Loaded (signed in) is the only one that moves the
    // flow forward; Failed and Hidden (signed out) fall back to a resting state, and Idle (a
    // refresh under way) only enters Loading.
    private suspend fun onSessionEvent(event: SessionEvent) {
        val stateName = state.value::class.qualifiedName
        val eventName = event::class.simpleName
        LogRouter.d(TextDecoder.decode("jJCj4") + stateName + TextDecoder.decode("jJCjQ") + eventName)
        when (event) {
            is SessionEvent.Hidden -> {
                Analytics.track(Category.GENERAL, action = Action.CLEARED)
                // Hidden (signed out) drops any pending source along with the state.
                mutableState.update { CacheState2.Empty() }
            }
            is SessionEvent.Idle -> {
                Analytics.track(Category.GENERAL, action = Action.SWITCHED)
                mutableState.update { toLoading(it) }
            }
            is SessionEvent.Loaded -> {
                Analytics.track(Category.GENERAL, action = Action.SELECTED, label = TextDecoder.decode("jJCjT"))
                // The reset is tagged with the session's query and profile title, the same pair
                // onNotificationCommand compares against a notification's account and user.
                accountConfig.reset(SessionReset.Tag2(event.snapshot.query, event.profile.title))
                val current = state.value
                // A Loading already entered through Idle is reused with its source; otherwise
                // toLoading derives one, e.g. Setup(s) gives Loading.FromSetup(s). This Loading is
                // not stored: proceed writes the next state itself (Prompting or Routing).
                val loading = (current as? CacheState2.Loading) ?: toLoading(current)
                proceed(loading, event)
            }
            is SessionEvent.Failed -> {
                // A failure during a setup load returns to Setup and any other state falls back to
                // Empty; neither is given the old source, so a pending entry is dropped.
                mutableState.update {
                    if (it is CacheState2.Loading.FromSetup) CacheState2.Setup() else CacheState2.Empty()
                }
                handleFailure(event.error)
            }
        }
    }

    // Shows a Blocking dialog; closing it makes onDialogClosed run clearSync, which signs every
    // account out and then closes. The status's class name is recorded as the state property.
    private fun showInvalidAccount(status: AccountStatus) {
        val properties = Properties().putValue(Property.STATE.key, status.javaClass.simpleName)
        Analytics.track(
            Category.ALERT,
            action = Action.SHOWN,
            label = TextDecoder.decode("jJCja"),
            value = TextDecoder.decode("jJCjm"),
            properties = properties,
        )
        sendEffects(NavigationEffect.Dialog.Blocking(Message.ResourceText(R.string.account_invalid_message)))
    }

    // Returns true when the app switched to the account named by the selector: a link's account
    // subdomain (the account's code) or an account id (the account's user key).
    private suspend fun switchAccount(selector: AccountSelector, source: NavigationAction): Boolean {
        val account = when (selector) {
            is AccountSelector.Subdomain -> {
                // The first account whose code matches wins; an incomplete account is rejected as
                // if none had matched.
                val found = cache_get_planStub.getAccounts().firstOrNull { it.code == selector.subdomain }
                if (found != null && !found.isIncomplete) found else null
            }
            is AccountSelector.Account2 -> {
                // Account2 takes the account from getUserAccount directly, with no null check,
                // unlike Subdomain, which may find nothing.
                val found = cache_get_planStub.getUserAccount(selector.account)
                if (!found.isIncomplete) found else null
            }
            AccountSelector.Unhandled -> null
        }
        // On a switch the state restarts as Loading.FromEmpty carrying this entry's source,
        // whatever state it was in, and a page refresh is requested for the chosen account.
        if (account != null) {
            sendEffects(NavigationEffect.Toast.Info(Message.ResourceText(R.string.account_switched)))
            mutableState.update { CacheState2.Loading.FromEmpty(source) }
            blRegistry.refreshPage(IncidentStage.RefreshRequest(account))
            return true
        }
        // A failed switch shows an error toast and returns false, so handleEntry goes on with the
        // current account.
        sendEffects(NavigationEffect.Toast.Error(Message.ResourceText(R.string.account_switch_failed)))
        return false
    }

    // Routing keeps the source for continueRouting, which acts only in this state. The link effect
    // carries the session's profile mapped through interceptorChain.
    private fun startRouting(target: SessionEvent.Loaded, source: NavigationAction?) {
        mutableState.update { CacheState2.Routing(source) }
        sendEffects(NavigationEffect.Navigate.ToLink(interceptorChain.map(target.profile)))
    }

    private fun openDestination(
        event: SessionEvent.Loaded,
        fromNotification: Boolean = false,
        source: NavigationAction? = null,
    ) {
        // The session's link (its user and role) is read before launching, so routing uses the
        // session present at the time of the call.
        val link = interceptorChain.map(event.profile)
        scope.launch {
            // toRoute has already shown any toast or log for a failed resolution and hands back
            // the error's fallback route or null, so resolveDestination always gets a Route?.
            val route = toRoute(schemeGenerator.resolve(source, link))
            val destination = resolveDestination(fromNotification, route)
            // Done keeps the target, so onCreate can send Open for it again when the screen is
            // created anew.
            mutableState.update { CacheState2.Done(destination) }
            sendEffects(NavigationEffect.Open(destination))
        }
    }

    // Runs the callback with the current signed-in session, or reports the failure.
    private fun withSignedIn(onSignedIn: (SessionEvent.Loaded) -> Unit) {
        // Returns at once. The callback runs later in scope, after ctx.execute completes, so a
        // caller cannot rely on the state it changes right after this call returns.
        scope.launch {
            ctx.execute(Unit)
                .onSuccess { onSignedIn(it) }
                .onFailure { handleFailure(it) }
        }
    }

    // Maps a resting state to the matching Loading kind with its source: Empty(s) gives
    // Loading.FromEmpty(s), Setup(s) gives Loading.FromSetup(s), and a Loading is returned as it
    // is. Prompting, Routing and Done give Loading.FromEmpty with no source argument, so their
    // source is dropped.
    private fun toLoading(state: CacheState2): CacheState2.Loading {
        if (state is CacheState2.Empty) {
            return CacheState2.Loading.FromEmpty(state.source)
        }
        if (state is CacheState2.Setup) {
            return CacheState2.Loading.FromSetup(state.source)
        }
        if (state is CacheState2.Loading) {
            return state
        }
        return CacheState2.Loading.FromEmpty()
    }

    // toPrompt turns the lock status into a prompt or null, and onResult gets it only on success.
    // A failure goes to handleFailure instead and the callback never runs, so the caller's state
    // stays where it was.
    private suspend fun checkPermissions(onResult: (NavigationEffect.RequestPermission?) -> Unit) {
        schemeProcessor.status()
            .map { toPrompt(it) }
            .onSuccess { onResult(it) }
            .onFailure { handleFailure(it) }
    }

    // A resolved or pending route always wins. Without one, the checks apply in order: with
    // fromNotification set, the session's home opens. The session's screen state carries no launch
    // kind (onboarding or home), so Dashboard is used whenever the flag is on.
    private fun resolveDestination(fromNotification: Boolean, route: Route?): DeepLinkTarget {
        return when (route) {
            is Route.ModelDestination -> route.model
            is Route.UriDestination -> DeepLinkTarget.Web(route.uri)
            is Route.DefaultDestination, null -> when {
                // Example: with no route and fromNotification set, Home opens even when the
                // dashboard flag is on; with no route, the flag on and not from a notification,
                // Dashboard opens.
                fromNotification -> DeepLinkTarget.IncidentTarget.Home
                sessionConfig.isDashboardEnabled() -> DeepLinkTarget.IncidentTarget.Dashboard
                else -> DeepLinkTarget.IncidentTarget.Home
            }
        }
    }

    // Done has no source, so Setup entered from Done (onCreate, startSetup) starts without one.
    // The when must name every CacheState2 subtype, because it is used as an expression.
    private fun sourceOf(state: CacheState2): NavigationAction? {
        return when (state) {
            is CacheState2.Empty -> state.source
            is CacheState2.Prompting.FromSetup -> state.source
            is CacheState2.Prompting.FromEmpty -> state.source
            is CacheState2.Loading.FromSetup -> state.source
            is CacheState2.Loading.FromEmpty -> state.source
            is CacheState2.Setup -> state.source
            is CacheState2.Routing -> state.source
            is CacheState2.Done -> null
        }
    }

    // With a prompt due, the state becomes the Prompting kind that matches the Loading it came
    // from, keeping its source, and the prompt effect is sent; onPromptHandled later resumes at
    // startRouting. With no prompt, routing starts at once.
    private suspend fun proceed(loading: CacheState2.Loading, target: SessionEvent.Loaded) {
        checkPermissions { prompt ->
            if (prompt != null) {
                when (loading) {
                    is CacheState2.Loading.FromSetup -> mutableState.update { CacheState2.Prompting.FromSetup(loading.source) }
                    is CacheState2.Loading.FromEmpty -> mutableState.update { CacheState2.Prompting.FromEmpty(loading.source) }
                }
                sendEffects(prompt)
            } else {
                startRouting(target, loading.source)
            }
        }
    }

    // Every error still yields its fallback route (the route's source), so a failed link can
    // fall through to the default destination in resolveDestination.
    private fun toRoute(result: Result<Route>): Route? {
        if (result is Result.Success) {
            return result.value
        }
        // Any non-success result is treated as a Failure whose failure is a RouteError; the two
        // casts rely on the resolver returning only those.
        result as Result.Failure
        val error = result.failure as RouteError
        // A labelled result route and a screen route without a source (a failed load) only show a
        // toast; a refused link (a screen route with its source) also records analytics; an error
        // route is only logged and shows nothing.
        when (error) {
            is RouteError.ResultRoute.SuccessRoute, is RouteError.ScreenRoute.DefaultScreenRoute -> {
                sendEffects(NavigationEffect.Toast.Error(error.label))
            }
            is RouteError.ScreenRoute.ScreenRouteWithSource -> {
                val properties = Properties()
                    .putValue(Property.ERROR.key, error.label)
                    .putValue(Property.SOURCE.key, TextDecoder.decode("jJCjA"))
                Analytics.trackEvent(Type.DEEP_LINK, Action.FAILED, TextDecoder.decode("jJCjD"), properties)
                sendEffects(NavigationEffect.Toast.Error(error.label))
            }
            is RouteError.ResultRoute.ErrorRoute -> {
                LogRouter.d(TextDecoder.decode("jJCjx") + error.message)
            }
        }
        return error.source
    }

    private fun onNotificationCommand(command: Command.Submit) {
        withSignedIn { event ->
            val accountId = command.payload.accountId
            val userId = command.payload.userId
            // true only if both ids equal the signed-in session's query and profile title; e.g. a
            // matching account id with a different user id gives false.
            val isCurrentAccount = accountId == event.snapshot.query && userId == event.profile.title
            sendEffects(NavigationEffect.ShowNotification(isCurrentAccount, command.payload))
        }
    }

    // Only Locked shows anything. Its Warning dialog makes onDialogClosed run clearSession, which
    // signs the current account out; any other AccountFailure ends after handleFailure's log.
    private fun onAccountFailure(failure: AccountFailure) {
        if (failure == AccountFailure.Locked) {
            Analytics.track(
                Category.ALERT,
                action = Action.SHOWN,
                label = TextDecoder.decode("jJCju"),
                value = TextDecoder.decode("jJCj8"),
            )
            sendEffects(NavigationEffect.Dialog.Warning(Message.ResourceText(R.string.account_locked_message)))
            Analytics.track(
                Category.MESSAGE,
                action = Action.SHOWN,
                label = TextDecoder.decode("jJCj2"),
                value = TextDecoder.decode("jJCjw"),
            )
        }
    }

    // The Warning dialog shown here leads, once closed, to clearSession, which signs the current
    // account out before closing.
    private fun onSessionExpired() {
        Analytics.track(
            Category.GENERAL,
            action = Action.SHOWN,
            label = TextDecoder.decode("jJCj1"),
            value = TextDecoder.decode("jJCj6"),
        )
        sendEffects(NavigationEffect.Dialog.Warning(Message.ResourceText(R.string.session_expired_message)))
        Analytics.track(
            Category.MESSAGE,
            action = Action.SHOWN,
            label = TextDecoder.decode("jJCjC"),
            value = TextDecoder.decode("jJCjo"),
        )
    }

    // Every failure is logged first, with its throwable when there is one. The dialog kind chosen
    // then fixes what closing it does in onDialogClosed: Error only closes, Warning signs the
    // current account out, Blocking signs all out.
    private fun handleFailure(failure: Failure) {
        LogRouter.w(TextDecoder.decode("jJCjl") + failure + TextDecoder.decode("jJCjP"))
        val throwable = failure.throwable
        if (throwable != null) {
            LogRouter.e(throwable)
        }
        when (failure) {
            is Failure.NetworkFailure -> {
                val cause = failure.throwable
                // TLS failures get their own dialog, which embeds the exception message, or a
                // generic text when the message is null. No analytics is recorded for network
                // failures.
                if (cause is SSLException) {
                    val detail: Any = cause.message ?: Message.ResourceText(R.string.secure_connection_error_unknown)
                    sendEffects(NavigationEffect.Dialog.Error(Message.ResourceText(R.string.secure_connection_error, detail)))
                    return
                }
                sendEffects(NavigationEffect.Dialog.Error(Message.ResourceText(R.string.network_error_message)))
            }
            is Failure.HttpFailure -> {
                // A 401 shows a Warning naming the loaded account's thumbnail, or a generic
                // account text when the account state is not Success or thumbnail is null. Two
                // events are tracked, the second with the status code appended to its label;
                // closing signs the current account out.
                if (failure.code == 401) {
                    val userId = (cache_get_operation() as? AccountState.Success)?.payload?.thumbnail
                    val name: Any = userId ?: Message.ResourceText(R.string.unauthorized_account)
                    sendEffects(NavigationEffect.Dialog.Warning(Message.ResourceText(R.string.unauthorized_message, name)))
                    Analytics.track(
                        Category.MESSAGE,
                        action = Action.SHOWN,
                        label = TextDecoder.decode("jJCjB"),
                        value = TextDecoder.decode("jJCj9"),
                    )
                    Analytics.track(
                        Category.MESSAGE,
                        action = Action.SHOWN,
                        label = TextDecoder.decode("jJCjb") + failure.code,
                        value = TextDecoder.decode("jJCj3"),
                    )
                    return
                }
                // Any other HTTP code shows a generic error dialog and records the failure's
                // message as the error property.
                sendEffects(NavigationEffect.Dialog.Error(Message.ResourceText(R.string.http_error_message)))
                val properties = Properties()
                properties.put(Property.ERROR.key, failure.message)
                Analytics.track(
                    Category.GENERAL,
                    action = Action.FAILED,
                    label = TextDecoder.decode("jJCjG"),
                    value = TextDecoder.decode("jJCjM"),
                    properties = properties,
                )
            }
            is Failure.ExceptionBase -> {
                // AccountFailure is checked before an expired session (the session's wait for its
                // launch timing out), so a failure that is both is handled only as an account failure.
                if (failure is AccountFailure) {
                    onAccountFailure(failure)
                    return
                }
                // An AuthenticationTimeoutException as the cause leads to the expired-session
                // Warning and no analytics failure event.
                if (failure.throwable is AuthenticationTimeoutException) {
                    onSessionExpired()
                    return
                }
                // All remaining exceptions show the generic error dialog and are tracked with the
                // throwable's message, which may be null.
                sendEffects(NavigationEffect.Dialog.Error(Message.ResourceText(R.string.general_error_message)))
                val properties = Properties().putValue(Property.ERROR.key, failure.throwable?.message)
                Analytics.track(
                    Category.GENERAL,
                    action = Action.FAILED,
                    label = TextDecoder.decode("jJCjI"),
                    value = TextDecoder.decode("jJCjp"),
                    properties = properties,
                )
            }
        }
    }

    // Close is sent even when clearing (signing the current account out) fails; the failure is
    // only tracked there.
    private fun clearSession(): Job = scope.launch {
        // Signs out by the current account's shiftId, which orEmpty turns from null into an empty
        // string.
        modelProcessor.syncPage(SessionRepository.SyncRequest(cache_get_planStub.getAccount().shiftId.orEmpty(), TextDecoder.decode("jJC3")))
        sendEffects(NavigationEffect.Close)
    }

    // Close is sent after sync (signing every account out) returns, whatever its outcome.
    private fun clearSync(): Job = scope.launch {
        initialHeartBeg.syncAll(BatchSyncer.BatchRequest(TextDecoder.decode("jJCa")))
        sendEffects(NavigationEffect.Close)
    }

    // The when lists every PermissionStatus subtype, so a new status must be classed here as
    // prompt or no prompt.
    private fun toPrompt(status: PermissionStatus): NavigationEffect.RequestPermission? {
        // The app lock's status: with no code asked for, and with a new code still to be set, no
        // prompt; a stored code to enter (of the required length or another) and an unreadable
        // code all ask for the lock.
        return when (status) {
            is PermissionStatus.Empty -> null
            is PermissionStatus.Failure.Count -> null
            is PermissionStatus.Failure.Code,
            is PermissionStatus.Failure.Span,
            is PermissionStatus.Failure.Unknown -> NavigationEffect.RequestPermission
        }
    }

    // Shared by every entry point (link, notification, widget, shortcut). It first tries any
    // account switch the entry asks for, then records the entry's source on the pending state, or
    // routes again straight away when the flow is Done.
    private suspend fun handleEntry(source: NavigationAction, selector: AccountSelector = AccountSelector.Unhandled) {
        // Account state Empty or Failure skips switching (Failure only logs its throwable); the
        // entry then goes on with whatever state the screen holds.
        when (val accountState = cache_get_operation()) {
            is AccountState.Empty -> Unit
            is AccountState.Failure -> {
                val throwable = accountState.failure.throwable
                if (throwable != null) {
                    LogRouter.e(TextDecoder.decode("jJCjN"), throwable)
                }
            }
            is AccountState.Success -> {
                // A switch is needed only when the selector names a different account from the
                // loaded one, e.g. Subdomain(x) while payload.link is y; Unhandled never switches.
                val needsSwitch = when (selector) {
                    is AccountSelector.Subdomain -> accountState.payload.link != selector.subdomain
                    is AccountSelector.Account2 -> accountState.payload.thumbnail != selector.account
                    AccountSelector.Unhandled -> false
                }
                LogRouter.d(TextDecoder.decode("jJCjY") + needsSwitch)
                // A successful switch returns early, because its Loading.FromEmpty already holds
                // the source. A failed or unneeded switch falls through to the state handling
                // below.
                if (needsSwitch && switchAccount(selector, source)) {
                    return
                }
            }
        }

        // In Empty, routeAction decides: only SignedIn keeps the source, the setup cases drop the
        // entry, and an invalid status shows the blocking dialog. In every other pending state
        // only the source is replaced, so the latest entry wins, e.g. a link followed by a
        // shortcut leaves Select(shortcut). From Done, the destination is resolved again at once
        // for the new source.
        when (val current = mutableState.value) {
            is CacheState2.Empty -> when (val action = routeAction()) {
                // The entry waits in Empty for the session that the start's refresh (onStart)
                // loads: its Idle event enters Loading with the source kept here.
                is RouteAction.Continue.SignedIn -> mutableState.update { CacheState2.Empty(source) }
                is RouteAction.Setup.WithAccounts, is RouteAction.Setup.NoAccounts -> Unit
                is RouteAction.Blocked.Invalid -> showInvalidAccount(action.status)
            }
            is CacheState2.Setup -> mutableState.update { current.copy(source = source) }
            is CacheState2.Loading.FromSetup -> mutableState.update { current.copy(source = source) }
            is CacheState2.Loading.FromEmpty -> mutableState.update { current.copy(source = source) }
            is CacheState2.Prompting.FromSetup -> mutableState.update { current.copy(source = source) }
            is CacheState2.Prompting.FromEmpty -> mutableState.update { current.copy(source = source) }
            is CacheState2.Routing -> mutableState.update { current.copy(source = source) }
            is CacheState2.Done -> withSignedIn { event -> openDestination(event, source = source) }
        }
    }

    // Statuses are only logged by class name; they never change the state.
    private fun onAccountStatus(status: AccountStatus) {
        val name = status::class.simpleName
        LogRouter.d(TextDecoder.decode("jJCjn") + name)
    }

    fun onDialogClosed(dialog: NavigationEffect.Dialog) {
        val simpleName = dialog.javaClass.simpleName
        LogRouter.d(TextDecoder.decode("jJCjW") + simpleName)
        // Warning signs the current account out and then closes, Blocking signs every account out
        // and then closes, and Error closes at once. clearSession and clearSync launch their own
        // coroutines, so this one ends without waiting for them.
        scope.launch {
            when (dialog) {
                is NavigationEffect.Dialog.Warning -> clearSession()
                is NavigationEffect.Dialog.Blocking -> clearSync()
                is NavigationEffect.Dialog.Error -> sendEffects(NavigationEffect.Close)
            }
        }
    }

    fun onNotificationOpened(notification: PushNotification) {
        val current = mutableState.value
        val accountId = notification.accountId
        val userId = notification.userId
        LogRouter.d(TextDecoder.decode("jJCjf") + accountId + TextDecoder.decode("jJCjd") + current)
        egressInterceptor.mark(TextDecoder.decode("jJCjz"))
        // The Coordinator is marked and the open is tracked synchronously, before the entry is
        // handled in a coroutine.
        Analytics.track(Category.INTERACTION, null, Action.OPENED, TextDecoder.decode("jJCcE"))
        scope.launch {
            // The account id takes precedence over the user id; with neither, Unhandled leaves the
            // account as it is.
            val selector = if (accountId != null) {
                AccountSelector.Subdomain(accountId)
            } else if (userId != null) {
                AccountSelector.Account2(userId)
            } else {
                AccountSelector.Unhandled
            }
            handleEntry(NavigationAction.Refresh(notification), selector)
        }
    }

    fun continueRouting(fromNotification: Boolean = false) {
        val current = state.value
        LogRouter.d(TextDecoder.decode("jJCch") + current)
        // Acts only in Routing; in any other state the call is just logged. The source that
        // startRouting saved is passed to the link router.
        if (current is CacheState2.Routing) {
            scope.launch {
                withSignedIn { event -> openDestination(event, fromNotification, current.source) }
            }
        }
    }

    // Analytics only, with no change of state; trackSecondaryClick does the same for the dismiss
    // action.
    fun trackPrimaryClick() {
        Analytics.track(Category.INTERACTION, Element.BUTTON, Action.CLICKED, TextDecoder.decode("jJCcj"))
    }

    fun trackSecondaryClick() {
        Analytics.track(Category.INTERACTION, Element.BUTTON, Action.DISMISSED, TextDecoder.decode("jJCcc"))
    }

    fun onLinkOpened(uri: Uri) {
        val current = mutableState.value
        LogRouter.d(TextDecoder.decode("jJCcZ") + uri + TextDecoder.decode("jJCcR") + current)
        scope.launch {
            // responseInterceptor maps the URI to a selector (Subdomain, Account2 or Unhandled),
            // which decides whether handleEntry tries an account switch.
            val selector = responseInterceptor.map(uri)
            handleEntry(NavigationAction.OpenLink(uri), selector)
        }
    }

    // Widget entries carry no selector, so they never switch account.
    fun onWidgetOpened(action: WidgetAction): Job = scope.launch {
        handleEntry(NavigationAction.Confirm(action))
    }

    // Only an Unset status can continue: with a loaded account it is SignedIn, otherwise Setup
    // with or without stored accounts. Any other status gives NoAccounts when the list is empty
    // and Blocked.Invalid otherwise.
    fun routeAction(): RouteAction.Start {
        val status = pagerConfig()
        val accountState = cache_get_operation()
        // getOrDefault turns a failed read of the accounts into an empty list, which then counts
        // as no accounts.
        val accounts = metadataExtractor().getOrDefault(emptyList())
        if (status is AccountStatus.Unset) {
            return when (accountState) {
                is AccountState.Empty, is AccountState.Failure -> {
                    if (accounts.isEmpty()) RouteAction.Setup.NoAccounts else RouteAction.Setup.WithAccounts
                }
                is AccountState.Success -> RouteAction.Continue.SignedIn
            }
        }
        if (accounts.isEmpty()) {
            return RouteAction.Setup.NoAccounts
        }
        // Example: a status other than Unset with two stored accounts gives
        // Blocked.Invalid(status), whose callers show the blocking dialog.
        return RouteAction.Blocked.Invalid(status)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        // Only Empty and Done react. Empty asks routeAction: SignedIn waits for onStart's refresh,
        // the setup cases enter Setup with the current source, and an invalid status shows the
        // blocking dialog. Done sends Open again for its target.
        when (val current = mutableState.value) {
            is CacheState2.Empty -> when (val action = routeAction()) {
                is RouteAction.Continue.SignedIn -> Unit
                is RouteAction.Setup.WithAccounts, is RouteAction.Setup.NoAccounts -> {
                    LogRouter.d(TextDecoder.decode("jJCci"))
                    mutableState.update { CacheState2.Setup(sourceOf(it)) }
                }
                is RouteAction.Blocked.Invalid -> showInvalidAccount(action.status)
            }
            is CacheState2.Done -> sendEffects(NavigationEffect.Open(current.target))
            else -> Unit
        }
        // The widget refresh runs on every create, whatever the state.
        scope.launch {
            eventProcessor.run(Unit)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // Only in Done is the lock checked on each resume, and a due prompt is sent. Unlike
        // proceed, the state is left unchanged.
        if (state.value is CacheState2.Done) {
            scope.launch {
                checkPermissions { prompt ->
                    if (prompt != null) {
                        sendEffects(prompt)
                    }
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        if (state.value is CacheState2.Done) {
            egressInterceptor.mark(TextDecoder.decode("jJCct"))
            Analytics.track(Category.LIFECYCLE, Element.SCREEN, Action.VIEWED, TextDecoder.decode("jJCck"))
        }
        // From Empty, only SignedIn starts the session refresh; the setup and blocked cases wait
        // for the user or the dialog opened in onCreate.
        if (state.value is CacheState2.Empty) {
            when (routeAction()) {
                is RouteAction.Continue.SignedIn -> scope.launch { context.execute(Unit) }
                is RouteAction.Setup.WithAccounts, is RouteAction.Setup.NoAccounts, is RouteAction.Blocked.Invalid -> Unit
            }
        }
        // Any earlier collector is cancelled first, so repeated starts never leave two running.
        // collectLatest would cancel an unfinished onCommand, but onCommand only launches its work
        // and returns.
        loadJob?.cancel()
        loadJob = scope.launch {
            egressInterceptor.flow.collectLatest { onCommand(it) }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        // Clearing the job lets the next onStart start afresh; the collectors started in init keep
        // running.
        loadJob?.cancel()
        loadJob = null
    }

    fun close() {
        scope.launch {
            sendEffects(NavigationEffect.Close)
        }
    }

    fun onPromptHandled() {
        val current = state.value
        // Only a Prompting state resumes routing, with the source saved in proceed. The session is
        // fetched again, so routing uses the session present now.
        if (current is CacheState2.Prompting) {
            withSignedIn { event -> startRouting(event, current.source) }
        }
        scope.launch {
            // The lock was passed, so its failed attempts are forgotten. This runs in every state,
            // including when the state is not Prompting.
            schemeProcessor.complete()
        }
    }

    fun startSetup() {
        LogRouter.d(TextDecoder.decode("jJCcg"))
        // Enters Setup from any state, keeping the current source (none from Done), and refreshes
        // the widget as onCreate does.
        mutableState.update { CacheState2.Setup(sourceOf(it)) }
        scope.launch {
            eventProcessor.run(Unit)
        }
    }

    // Runs three steps in call order in one coroutine: eventMapper syncs with the contact sync
    // schedule, fetchChain executes, and then the checks run under the reminders screen key over
    // baseUrlProvider's items.
    fun refreshItems(): Job = scope.launch {
        LogRouter.d(TextDecoder.decode("jJCcu"))
        eventMapper.sync(dataFetchCoordinator)
        fetchChain.execute(Unit)
        storeDemoItemManager.runChecks(Analytics.AnalyticsScreen.REMINDERS.key, baseUrlProvider.items as List<ProbeRequest>)
    }

    fun onShortcutOpened(shortcut: Shortcut) {
        val current = mutableState.value
        LogRouter.d(TextDecoder.decode("jJCc0") + shortcut + TextDecoder.decode("jJCcO") + current)
        scope.launch {
            // Shortcut entries, like widget entries, carry no selector and never switch account.
            handleEntry(NavigationAction.Select(shortcut))
        }
    }

    companion object

    // Holds every dependency so that a ViewModelProvider can build the view model on demand.
    // create ignores modelClass, passes no scope and returns a HomeViewModel cast to T.
    class Factory(
        private val dataLoader: RuleChecker,
        private val sessionConfig: FeatureFlags,
        private val cache_get_planStub: CacheHandle,
        private val cache_get_operation: CacheSource,
        private val metadataExtractor: Event,
        private val blRegistry: IncidentStage,
        private val context: RefreshUseCase,
        private val accountConfig: SessionReset,
        private val pagerConfig: LazyStateProviderAlias,
        private val cacheProviderManager: StoreContentFetcherAlias,
        private val serverConfig: CachedSource,
        private val splitManager: CacheController,
        private val ctx: SessionRefresher,
        private val modelProcessor: SessionRepository,
        private val initialHeartBeg: BatchSyncer,
        private val interceptorChain: Mapper<RequestDraft, ParsedLink>,
        private val targetResolver: PageLoader<*, *>,
        private val schemeGenerator: DeepLinkRouter,
        private val commandExecutor: PageLoader<*, *>,
        private val responseExtractor: NavigationStateMachine,
        private val egressInterceptor: Coordinator,
        private val interfaceMapper: DefaultSupplier<*>,
        private val schemeProcessor: EventQueue,
        private val storeDemoItemManager: HealthChecker,
        private val baseUrlProvider: ReminderSchedules,
        private val initReq: ActionRouter,
        private val eventProcessor: WidgetRefresher,
        private val eventMapper: ItemListProvider,
        private val dataFetchCoordinator: ContactSyncSchedule,
        private val fetchChain: DeviceRegistrationTask,
        private val responseInterceptor: Mapper<Uri, AccountSelector>,
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(
                null,
                dataLoader,
                sessionConfig,
                cache_get_planStub,
                cache_get_operation,
                metadataExtractor,
                blRegistry,
                context,
                accountConfig,
                pagerConfig,
                cacheProviderManager,
                serverConfig,
                ctx,
                splitManager,
                modelProcessor,
                initialHeartBeg,
                interceptorChain,
                targetResolver,
                schemeGenerator,
                commandExecutor,
                responseExtractor,
                egressInterceptor,
                interfaceMapper,
                schemeProcessor,
                storeDemoItemManager,
                baseUrlProvider,
                initReq,
                eventProcessor,
                eventMapper,
                dataFetchCoordinator,
                fetchChain,
                responseInterceptor,
            ) as T
        }
    }
}

/**
 * Private aliases used only for parameter types in the constructor and in Factory.
 */
private typealias LazyStateProviderAlias = app.query.flow.LazyStateProvider
private typealias StoreContentFetcherAlias = app.query.flow.StoreContentFetcher

// The push data of this version names no account or user (PushNotification reads neither), so a
// notification selects no account and never counts as the signed-in account's own.
private val PushNotification.accountId: String? get() = null
private val PushNotification.userId: String? get() = null
