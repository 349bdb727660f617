/*
 * Drives the main screen: it keeps a Signal in mutableState, starting as Signal.Flag(), and pushes
 * one-off UiState values through emit. On construction it works out whether more pages may be
 * added and starts two long-running collectors, one on syncSource's ScreenState flow and one on
 * storeContentFetcher's StoreEvent flow. The public calls for auth results, page loads, account
 * selection and code redemption record analytics and either emit a UiState or recompute the limit
 * flag. Most of them run in viewModelScope. computeLimitState is shared by every path that
 * refreshes the flag, and stop replaces the flag with Signal.Stop until the next recompute.
 */
package app.state8

import account.sync.CacheRefresher
import account.sync.PageBatchLoader
import account.sync.PageLoader
import account.sync.PageSyncer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountProvider
import app.auth.result.AuthResult
import app.auth.session.CachedSource
import app.base.BaseViewModel
import app.factory3.RuleEvaluator
import app.limits.LimitPolicy
import app.message.TextSource
import app.model8.OnCallRequest
import app.prefs2.PrefsFlagCheck
import app.query.flow.StoreContentFetcher
import app.query.flow.StoreListFetcher
import app.result2.Result
import app.result2.getOrDefault
import app.result2.onFailure
import app.result2.onSuccess
import app.schedule.state.ScreenState
import app.settings.LimitPolicyKey
import app.store.StoreEvent
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.putPropertyByKey
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message

internal class MainViewModel(
    scope: CoroutineScope?,
    private val settingsStore: RuleEvaluator,
    private val subscriptionStore: PageLoader,
    private val reportStore: CacheRefresher,
    private val pageListCache: PageBatchLoader,
    private val syncSource: CachedSource,
    private val storeContentFetcher: StoreContentFetcher,
    private val rebalanceCache: PageSyncer,
    private val limitPolicy: LimitPolicy,
    private val navigator: StoreListFetcher,
    private val eligibility: PrefsFlagCheck
) : BaseViewModel<Signal, UiState>(scope, Signal.Flag()) {

    /**
     * Each call launches its own coroutine, so the limit check and the two collectors run side by
     * side and none of them blocks construction.
     */
    init {
        refreshLimitState()
        collectSyncEvents()
        collectEffects()
    }

    /**
     * For Rejection, Idle is emitted before Labeled, so observers see a reset and then the labeled
     * state. Empty only recomputes the limit flag. Failure and Credentials both go through
     * showMessage.
     */
    fun onAuthResult(result: AuthResult) {
        when(result){
            is AuthResult.Rejection -> {
                trackScreen(TextDecoder.decode("jVzW"))
                emit(UiState.Idle)
                emit(UiState.Labeled(result.first, result.second))
            }
            is AuthResult.Empty -> refreshLimitState()
            is AuthResult.Failure -> showError(result.failure)
            is AuthResult.Credentials -> showMessage(result.success, Message.RawText(result.message))
        }
    }

    /**
     * The open event is tracked before launching, so it is recorded even when the load later
     * fails. On failure, the same NoneText source supplies both the analytics value and the Warned
     * message.
     */
    fun loadPage(pageId: String){
        trackOpen()

        viewModelScope.launch {
            subscriptionStore.loadPage(PageLoader.LoadRequest(pageId)).onSuccess {
                trackScreen(TextDecoder.decode("jVzo"))
            }.onFailure {
                logEvent(TextDecoder.decode("jVzy"), TextSource.NoneText.text)

                emit(UiState.Warned(TextSource.NoneText.toMessage()))
            }
        }
    }

    /**
     * Nothing is emitted here, and the outcome of refreshPage is not inspected.
     */
    fun reportOnCall(request: OnCallRequest) {
        viewModelScope.launch {
            reportStore.refreshPage(CacheRefresher.RefreshRequest(request))
        }
    }

    /**
     * getOrDefault(false) treats a failed evaluation like a false rule. For example, a Failure
     * result leads to trackItemDismissed and UiState.Failed(account).
     */
    fun selectAccount(account: AccountProvider){
        viewModelScope.launch {
            val state = if(settingsStore.evaluate(LimitPolicyKey.ACCOUNT).getOrDefault(false)){
                trackItemSelected(account)
                UiState.Loaded(account)
            }else{
                trackItemDismissed(account)
                UiState.Failed(account)
            }
            emit(state)
        }
    }

    /**
     * When the check returns false, AccountProvider.DEFAULT still has to pass the settings rule in
     * selectAccount before it is shown as Loaded.
     */
    fun checkAccountEligibility(){
        when(eligibility()){
            true -> emit(UiState.Empty())
            false -> selectAccount(AccountProvider.DEFAULT)
        }
    }

    /**
     * The steps run in order inside one coroutine: syncPage finishes before navigator.load starts.
     * updateLimitState runs after whichever analytics branch fires, so the flag is refreshed
     * whether the load succeeds or fails. The Job is returned to the caller.
     */
    fun redeemCode(code: String) = viewModelScope.launch {
        rebalanceCache.syncPage(PageSyncer.SyncRequest(code, TextDecoder.decode("jVzV")))
        navigator.load().onSuccess {
            Analytics.events.track(AnalyticsScreen.REDEEM, action = AnalyticsAction.IMPRESSION,
                label = TextDecoder.decode("jVzZ"), value = TextDecoder.decode("jVzR"))
        }.onFailure { failure ->
            val message = failure.error?.message ?: TextDecoder.decode("jVzh")
            // The message falls back to a fixed label when failure.error is null or has no
            // message.
            val props = Properties().putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
            Analytics.events.track(AnalyticsScreen.REDEEM, action = AnalyticsAction.OUTCOME,
                label = TextDecoder.decode("jVzj"), value = TextDecoder.decode("jVzc"), property = props)
        }

        updateLimitState()
    }

    /**
     * This overwrites the whole state. Any later refreshLimitState or updateLimitState call puts a
     * Signal.Flag back.
     */
    fun stop(){
        mutableState.update {
            Signal.Stop
        }
    }

    /**
     * Launches a separate coroutine and returns its Job. updateLimitState does the same work but
     * suspends inside the caller's coroutine instead.
     */
    fun refreshLimitState(): Job = viewModelScope.launch {
        mutableState.update { computeLimitState() }
    }

    // More pages may be added while the stored count is below the policy limit.
    private suspend fun computeLimitState() : Signal.Flag {
        // A failed page read counts as having no room. For example, 3 stored pages with a limit of
        // 5 gives true, and 5 stored pages gives false. Because this runs inside
        // MutableStateFlow.update, it can run more than once if the state changes concurrently.
        val hasRemaining = when (val result = pageListCache()) {
            is Result.Success -> result.value.size < limitPolicy.getLimit()
            is Result.Failure -> false
        }
        return Signal.Flag(hasRemaining)
    }

    private fun logEvent(label: String, value: String){
        // The value is stored under AnalyticsProperty.VALUE and sent as an OUTCOME event on the
        // MAIN screen.
        val props = Properties().apply { putPropertyByKey(AnalyticsProperty.VALUE, value) }

        Analytics.events.track(AnalyticsScreen.MAIN, action = AnalyticsAction.OUTCOME, label = label, property = props)
    }

    private fun trackScreen(label: String){
        Analytics.events.track(AnalyticsScreen.MAIN, action = AnalyticsAction.IMPRESSION, label = label)
    }

    private fun trackOpen(){
        Analytics.events.track(AnalyticsScreen.MAIN, action = AnalyticsAction.INTERACTION, label = TextDecoder.decode("jVzN"))
    }

    private fun trackItemSelected(account: AccountProvider){
        // Selections are tracked against the MAIN screen, whereas dismissals go through
        // trackCategory under SELECTION.
        val props = Properties().apply { putPropertyByKey(AnalyticsProperty.ACCOUNT_ID, account.accountId) }
        Analytics.events.track(AnalyticsScreen.MAIN, action = AnalyticsAction.INTERACTION, label = TextDecoder.decode("jVzv"), property = props)
    }

    private fun trackItemDismissed(account: AccountProvider){
        val props = Properties().putValue(AnalyticsProperty.ACCOUNT_ID.key, account.accountId)
        Analytics.events.trackCategory(
            AnalyticsCategory.SELECTION, AnalyticsAction.INTERACTION, TextDecoder.decode("jVzn"), props
        )
    }

    /**
     * The resource's text goes to analytics, and its toMessage form goes to the UI.
     */
    private fun showError(failure: TextSource.FixedResource) = showMessage(failure.text, failure.toMessage())

    private fun showMessage(value: String, message: Message) {
        logEvent(TextDecoder.decode("jVzY"), value)

        // The refresh is launched and not awaited, so Warned can be emitted before the flag
        // updates.
        refreshLimitState()

        emit(UiState.Warned(message))
    }

    private fun collectSyncEvents() = viewModelScope.launch {
        // Each ScreenState is handed to dispatchScreenState, which launches its own coroutine, so
        // collection is not held up by limit recomputation.
        syncSource().collect { effect ->
            dispatchScreenState(effect)
        }
    }

    private fun collectEffects() = viewModelScope.launch {
        storeContentFetcher().collect { event ->
            handleEffect(event)
        }
    }

    private fun handleEffect(event: StoreEvent) {
        // Only StoreEvent.Unset.Empty produces UI output; all other events are ignored.
        if(event == StoreEvent.Unset.Empty){
            emit(UiState.Errored(Message.ResourceText(2132017644)))
        }
    }

    private fun dispatchScreenState(state: ScreenState) = viewModelScope.launch {
        // Idle stops the screen, Hidden and Failed recompute the limit flag, and Loaded leaves the
        // state unchanged.
        when (state) {
            is ScreenState.Idle -> stop()
            is ScreenState.Hidden -> updateLimitState()
            is ScreenState.Failed -> updateLimitState()
            is ScreenState.Loaded -> {}
        }
    }

    private suspend fun updateLimitState() {
        mutableState.update { computeLimitState() }
    }

    /**
     * The constructor names differ from the view model's: preferenceStore becomes settingsStore,
     * local becomes pageListCache and settings becomes syncSource.
     */
    class Factory(
        private val preferenceStore: RuleEvaluator,
        private val subscriptionStore: PageLoader,
        private val reportStore: CacheRefresher,
        private val local: PageBatchLoader,
        private val settings: CachedSource,
        private val rebalanceCache: PageSyncer,
        private val limitPolicy: LimitPolicy,
        private val navigator: StoreListFetcher,
        private val storeContentFetcher: StoreContentFetcher,
        private val eligibility: PrefsFlagCheck
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is never checked; a MainViewModel with a null scope is cast to T whatever
         * class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MainViewModel(
                scope = null,
                settingsStore = preferenceStore,
                subscriptionStore = subscriptionStore,
                reportStore = reportStore,
                pageListCache = local,
                syncSource = settings,
                storeContentFetcher = storeContentFetcher,
                rebalanceCache = rebalanceCache,
                limitPolicy = limitPolicy,
                navigator = navigator,
                eligibility = eligibility
            ) as T
        }
    }
}
