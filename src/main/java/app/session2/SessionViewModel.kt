/*
 * Runs a session screen step by step: an account is chosen, its link settings are loaded, and the
 * user's answer is resolved, shared and finally synced to the account. The states move from
 * EmptyState to LoadedState to IdleState. Every state change goes through updateState, which
 * writes both the state flow and the SavedStateHandle. One-off UI events go out through emit as
 * SessionAction values. Each failure ends in sendAction, which sets IdleState and shows a text.
 * selectSession only proceeds from EmptyState, and onInput only from LoadedState, so the calls
 * must come in that order.
 */
package app.session2

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import accounts.AccountProvider
import app.account.Account2
import app.analytics2.ItemSourceFactory
import app.analytics2.ResultLoader
import app.analytics2.ShareEventTracker
import app.analytics2.SignInResolver
import account.sync.AccountSyncUseCase
import account.sync.SessionResult
import app.base.BaseViewModel
import app.deeplink.LinkEntry
import app.lifecycle.flow.Failure
import app.lifecycle.flow.mapSuccess
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.message.Action
import app.message.ShareLink
import app.message.TextSource
import app.model3.ItemDetails
import app.util.Analytics
import app.util.LogRouter
import app.util.putPropertyByKey
import com.segment.analytics.Properties
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ui.messages.UniqueKey
import app.strings.caQMZ7

/**
 * The starting state is computed from savedState inside the superclass constructor call, before
 * this instance exists. The scope may be null, and it is passed to BaseViewModel unchanged.
 */
class SessionViewModel(
    scope: CoroutineScope? = null,
    private val savedState: SavedStateHandle,
    private val repository: ItemSourceFactory,
    private val fetcher: ShareEventTracker,
    private val mapper: ResultLoader,
    private val useCase: AccountSyncUseCase,
    private val sender: SignInResolver,
    private val config: Mapper<LinkEntry, ShareLink>
) : BaseViewModel<SessionViewModel.ViewState, SessionViewModel.SessionAction>(
    scope,
    initialState(savedState)
) {

    /**
     * These helpers live in the companion because initialState runs as a superclass constructor
     * argument, where instance members cannot be called yet.
     */
    companion object {
        const val BUFFER_SIZE = 8

        /**
         * Resumes from a state stored in the SavedStateHandle, for example after the process is
         * recreated, and logs that restore. Without a stored value, it starts from EmptyState.
         */
        private fun initialState(savedState: SavedStateHandle): ViewState {
            val savedValue = savedState.get<ViewState>(caQMZ7.fwH5g0("jHo0"))
            return if (savedValue != null) {
                trackState(savedValue)
                savedValue
            } else {
                ViewState.EmptyState
            }
        }

        /**
         * Records the chosen account's id. It is called before selectSession checks the state, so
         * rejected selections are tracked too.
         */
        private fun trackSession(account: AccountProvider) {
            Analytics.track(
                event = Analytics.Event.SESSION,
                screen = Analytics.Screen.SESSION,
                action = Analytics.Action.ACCOUNT_SELECTED,
                properties = Properties().apply {
                    putPropertyByKey(
                        segKey = Analytics.AnalyticsProperty.ACCOUNT_ID,
                        value = account.id
                    )
                }
            )
        }

        /**
         * Reports the restored state by its uuid, so the analytics event names which of the three
         * states came back.
         */
        private fun trackState(state: ViewState) {
            Analytics.track(
                event = Analytics.Event.SESSION,
                screen = Analytics.Screen.SESSION,
                action = Analytics.Action.STATE_RESTORED,
                detail = caQMZ7.fwH5g0("jHoe"),
                properties = Properties().apply {
                    putPropertyByKey(
                        segKey = Analytics.AnalyticsProperty.STATE,
                        value = state.uuid
                    )
                }
            )
        }
    }

    /**
     * One-off events for the UI, kept apart from the persistent ViewState. Each one extends
     * UniqueKey.
     */
    sealed class SessionAction : UniqueKey() {

        /**
         * Sent once the settings for the account are mapped. The session comes from mapper.load()
         * and may be null.
         */
        class LoadedAction(
            val settings: ShareLink,
            val session: Account2?,
        ) : SessionAction()

        /**
         * Screen-level events: a titled message, a text to show, or a signal to clear a shown
         * error.
         */
        sealed class ScreenAction : SessionAction() {
            class ShowMessageAction(
                val title: String,
                val message: String,
            ) : ScreenAction()

            class ShowInputAction(
                val action: TextSource
            ) : ScreenAction()

            object ClearErrorAction : ScreenAction()
        }

    }

    /**
     * Falls back to the default message when input arrives in an unexpected state
     */
    private fun handleRetry(failure: Failure) {
        sendAction(
            TextSource.DefaultText
        )
    }

    /**
     * Falls back to the default message when an account is chosen in an unexpected state
     */
    private fun handleFailure(failure: Failure) {
        sendAction(
            TextSource.DefaultText
        )
    }

    /**
     * This is the only place the state is written. The value is also put into the
     * SavedStateHandle, so every state is Parcelable and can survive recreation.
     */
    private fun updateState(newState: ViewState) {
        mutableStateFlow.value = newState
        savedState[caQMZ7.fwH5g0("jHoT")] = newState
    }

    private fun sendAction(
        action: TextSource
    ) {
        // The state drops to IdleState before any text is shown. From IdleState, neither onInput
        // nor selectSession proceeds.
        updateState(ViewState.IdleState)
        emit(
            SessionAction.ScreenAction.ShowInputAction(
                action = action
            )
        )
    }

    /**
     * Resets to IdleState and tells the UI to remove any shown error. NoAction input leads here.
     */
    fun clearError() {
        updateState(ViewState.IdleState)
        emit(
            SessionAction.ScreenAction.ClearErrorAction
        )
    }

    /**
     * Moves to the idle state and shows the given message
     */
    fun showError(action: TextSource.ResIdSource) {
        sendAction(
            action = action
        )
    }

    /**
     * Handles the user's choice while a session is loaded
     */
    fun onInput(action: Action) {
        // The account and settings stored in LoadedState are the ones passed on to submitForm. Any
        // other state is logged as an error and answered with the default text.
        when (val state = state.value) {
            is ViewState.LoadedState -> {
                when (action) {
                    is Action.NoAction -> clearError()
                    is Action.LabeledAction -> submitForm(
                        session = state.session,
                        info = state.info,
                        data = action
                    )
                }
            }
            else -> {
                // The message names the expected class and the actual one, for example LoadedState
                // against IdleState. The safe calls fall back to a fixed string if the state is
                // null.
                val stateName = state?.javaClass?.simpleName ?: caQMZ7.fwH5g0("jHoA")
                val allowedState = ViewState.LoadedState::class.java.simpleName
                val message = caQMZ7.fwH5g0("jHoD") + allowedState + caQMZ7.fwH5g0("jHox") + stateName
                val error = IllegalStateException(message)
                LogRouter.logError(error)
                handleRetry(
                    failure = Failure.ExceptionBase(
                        throwable = error
                    )
                )
            }
        }
    }

    /**
     * Loads the session for the chosen account
     */
    fun selectSession(account: AccountProvider) {
        trackSession(
            account = account
        )
        // Only EmptyState can start a load. A second selection after a load has begun is rejected,
        // because the state is then no longer EmptyState.
        when (val state = state.value) {
            is ViewState.EmptyState -> {
                // The load runs as a coroutine on the view model's scope, so selectSession returns
                // at once.
                scope.launch {
                    refreshSession(
                        account = account
                    )
                }
            }
            else -> {
                // Built the same way as in onInput, but naming EmptyState as the allowed state.
                val stateName = state?.javaClass?.simpleName ?: caQMZ7.fwH5g0("jHou")
                val allowedState = ViewState.EmptyState::class.java.simpleName
                val message = caQMZ7.fwH5g0("jHo8") + allowedState + caQMZ7.fwH5g0("jHo2") + stateName
                val error = IllegalStateException(message)
                LogRouter.logError(error)
                handleFailure(
                    failure = Failure.ExceptionBase(
                        throwable = error
                    )
                )
            }
        }
    }

    private suspend fun refreshSession(
        account: AccountProvider
    ) {
        // Loads by account id and maps the result through config into a ShareLink. The stored
        // state is set before the event goes out, so any UI that reacts to LoadedAction already
        // sees LoadedState.
        repository.load(
            key = ItemSourceFactory.Key(
                key = account.id
            )
        ).mapSuccess { link ->
            val settings = config.map(
                input = link
            ) as ShareLink
            updateState(
                newState = ViewState.LoadedState(
                    session = account,
                    info = settings
                )
            )
            emit(
                SessionAction.LoadedAction(
                    settings = settings,
                    session = mapper.load()
                )
            )
        }.onFailure { error ->
            val message = error.throwable?.message ?: caQMZ7.fwH5g0("jHoC")
            sendAction(
                action = TextSource.ResIdSource.TextParam(
                    value = message
                )
            )
        }
    }

    /**
     * Maps the ItemDetails fields onto the sync request, for example title becomes accountId and
     * reason becomes token. An Added result shows its name and path as a message. AlreadyAdded
     * shows a placeholder text.
     */
    private suspend fun executeAction(
        account: AccountProvider,
        item: ItemDetails
    ) {
        val syncRequest = AccountSyncUseCase.SyncRequest(
            provider = account, accountId = item.title, email = item.description,
            firstName = item.source, lastName = item.target, token = item.reason
        )
        useCase.sync(
            syncRequest
        ).mapSuccess { session ->
            when (val session = session as SessionResult) {
                is SessionResult.Added -> {
                    updateState(
                        newState = ViewState.IdleState
                    )
                    emit(
                        SessionAction.ScreenAction.ShowMessageAction(
                            title = session.name,
                            message = session.path
                        )
                    )
                }
                is SessionResult.AlreadyAdded -> sendAction(
                    action = TextSource.ResourceText.Placeholder
                )
            }
        }.onFailure { failure ->
            val message = failure.throwable?.message ?: caQMZ7.fwH5g0("jHof")
            // Network and ExceptionBase failures show the message text, while HTTP failures show
            // the status code.
            when (failure) {
                is Failure.NetworkFailure -> sendAction(
                    action = TextSource.ResourceText.FormattedText(
                        value = message
                    )
                )
                is Failure.ExceptionBase -> sendAction(
                    action = TextSource.ResourceText.StringText(
                        value = message
                    )
                )
                is Failure.HttpFailure -> sendAction(
                    action = TextSource.ResourceText.NumberedText(
                        number = failure.code
                    )
                )
            }
        }
    }

    /**
     * Builds a share request from the loaded ShareLink fields, with the user's label as userId. On
     * success, the returned ItemDetails go to executeAction in the same coroutine. Each failure
     * type maps to its own QuantitySource variant, in the same pattern as executeAction.
     */
    private suspend fun fetchDetails(
        account: AccountProvider,
        item: ShareLink,
        action: String
    ) {
        // The token exchange: the code is the page's answer (action), the client id, redirect uri,
        // verifier and nonce are the ones the sign-in page was opened with (see DetailsMapper).
        val request = ShareEventTracker.Key(
            postId = item.title, userId = action, title = item.description,
            uri = item.linkUri, description = item.category,
            subject = item.buttonLabel, channel = item.shareText,
            source = item.subtext, referrer = item.trackingId
        )
        fetcher.share(
            request = request
        ).mapSuccess { item ->
            executeAction(
                account = account,
                item = item
            )
        }.onFailure { failure ->
            val message = failure.throwable?.message ?: caQMZ7.fwH5g0("jHoW")
            when (failure) {
                is Failure.NetworkFailure -> sendAction(
                    action = TextSource.QuantitySource.QuantityText(
                        value = message
                    )
                )
                is Failure.ExceptionBase -> sendAction(
                    action = TextSource.QuantitySource.QuantityLabel(
                        value = message
                    )
                )
                is Failure.HttpFailure -> sendAction(
                    action = TextSource.QuantitySource.QuantityCount(
                        number = failure.code
                    )
                )
            }
        }
    }

    /**
     * The state is set to IdleState before resolving. A repeated input arriving during the request
     * is then rejected by onInput, not submitted twice.
     */
    private fun submitForm(
        session: AccountProvider,
        info: ShareLink,
        data: Action.LabeledAction
    ) {
        updateState(ViewState.IdleState)
        // The sign-in request uses the settings' subtext as login and the whole labeled action as
        // origin.
        sender.resolve(
            request = SignInResolver.SignInRequest(
                login = info.subtext,
                origin = data
            )
        ).onSuccess {
            // The network steps start only after resolve succeeds, in a new coroutine, so
            // submitForm itself does not suspend.
            scope.launch {
                fetchDetails(
                    account = session,
                    item = info,
                    action = data.label
                )
            }
        }.onFailure { result ->
            val defaultSource = TextSource.ResIdSource.DefaultMessage
            // A failed resolve always shows the default message, whatever the failure was.
            sendAction(
                action = defaultSource
            )
        }
    }

    /**
     * Parcelable, so that updateState can store it in the SavedStateHandle and initialState can
     * read it back.
     */
    @Parcelize
    sealed class ViewState : Parcelable {

        /**
         * A fixed text per state, used only as the analytics property when a state is restored.
         */
        abstract val uuid: String

        @Parcelize
        object EmptyState : ViewState() {
            override val uuid: String
                get() = caQMZ7.fwH5g0("jHo1")
        }

        @Parcelize
        object IdleState : ViewState() {
            override val uuid: String
                get() = caQMZ7.fwH5g0("jHohE")
        }

        /**
         * Keeps the chosen account and its mapped settings, because onInput needs both to submit
         * the user's answer.
         */
        @Parcelize
        data class LoadedState(
            val session: AccountProvider,
            val info: ShareLink
        ) : ViewState() {
            override val uuid: String
                get() = caQMZ7.fwH5g0("jHoU")
        }

    }

    /**
     * Holds the dependencies and builds a SessionViewModel with a SavedStateHandle taken from the
     * creation extras. It passes a null scope, leaving that choice to BaseViewModel. The result is
     * cast to T whatever modelClass asks for.
     */
    class SessionViewModelFactory(
        private val repository: ItemSourceFactory,
        private val fetcher: ShareEventTracker,
        private val mapper: ResultLoader,
        private val useCase: AccountSyncUseCase,
        private val sender: SignInResolver,
        private val config: Mapper<LinkEntry, ShareLink>
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
        ): T = SessionViewModel(
            scope = null,
            savedState = extras.createSavedStateHandle(),
            repository = repository,
            fetcher = fetcher,
            mapper = mapper,
            useCase = useCase,
            sender = sender,
            config = config
        ) as T
    }

}
