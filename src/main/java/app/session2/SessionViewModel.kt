package app.session2

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import account.AccountProvider
import user.Account2
import app.analytics2.ItemSourceFactory
import app.analytics2.ResultLoader
import app.analytics2.ShareEventTracker
import app.analytics2.SignInResolver
import account.sync.AccountSyncUseCase
import account.sync.SessionResult
import base.BaseViewModel
import app.lifecycle.flow.Failure
import outcome.collectResult
import outcome.mapResult
import outcome.mapSuccess
import outcome.onFailure
import app.message.Action
import app.message.ShareLink
import app.message.TextSource
import app.model3.ItemDetails
import tracking.Analytics
import app.util.LogRouter
import tracking.putPropertyByKey
import com.segment.analytics.Properties
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ui.messages.UniqueKey
import app.strings.caQMZ7

class SessionViewModel(
    scope: CoroutineScope? = null,
    private val savedState: SavedStateHandle,
    private val repository: ItemSourceFactory,
    private val fetcher: ShareEventTracker,
    private val mapper: ResultLoader,
    private val useCase: AccountSyncUseCase,
    private val sender: SignInResolver,
    private val config: Mapper
) : BaseViewModel<SessionAction, ViewState>(
    scope,
    initialState(savedState)
) {

    companion object {
        const val BUFFER_SIZE = 8

        /**
         * A state saved before process death is restored and tracked with its uuid; otherwise the
         * screen starts in EmptyState.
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

        private fun trackSession(account: AccountProvider) {
            Analytics.track(
                event = Analytics.Event.SESSION,
                screen = Analytics.Screen.SESSION,
                action = Analytics.Action.ACCOUNT_SELECTED,
                properties = Properties().apply {
                    putPropertyByKey(
                        property = Analytics.Property.ACCOUNT,
                        value = account.id
                    )
                }
            )
        }

        private fun trackState(state: ViewState) {
            Analytics.track(
                event = Analytics.Event.SESSION,
                screen = Analytics.Screen.SESSION,
                action = Analytics.Action.STATE_RESTORED,
                actionInfo = caQMZ7.fwH5g0("jHoe"),
                properties = Properties().apply {
                    putPropertyByKey(
                        property = Analytics.Property.STATE,
                        value = state.uuid
                    )
                }
            )
        }
    }

    sealed class SessionAction : UniqueKey() {

        /**
         * The session comes from mapper.load() and may be null.
         */
        class LoadedAction(
            val settings: ShareLink,
            val session: Account2?,
        ) : SessionAction()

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
     * Every transition goes through here so the new state is also written to savedState and
     * outlives process death; assigning stateFlow directly would skip that.
     */
    private fun updateState(newState: ViewState) {
        stateFlow.value = newState
        savedState[caQMZ7.fwH5g0("jHoT")] = newState
    }

    /**
     * This always resets to IdleState before emitting, so every message shown ends the loaded
     * session.
     */
    private fun sendAction(
        action: TextSource
    ) {
        updateState(ViewState.IdleState)
        emit(
            SessionAction.ScreenAction.ShowInputAction(
                action = action
            )
        )
    }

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
        // Input is acted on only in LoadedState, because submitForm needs the account and share
        // link that state carries. In any other state the mismatch is logged and the default
        // message is shown, which also moves the state to IdleState.
        when (val state = uiState.value) {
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
                // uiState.value may be null, in which case a fixed name stands in for the class
                // name in the log message.
                val stateName = state?.javaClass?.simpleName ?: caQMZ7.fwH5g0("jHoA")
                val allowedState = ViewState.LoadedState::class.java.simpleName
                val message = caQMZ7.fwH5g0("jHoD") + allowedState + caQMZ7.fwH5g0("jHox") + stateName
                val error = IllegalStateException(message)
                LogRouter.logError(error)
                handleRetry(
                    failure = Failure.ExceptionBase(
                        error = error
                    )
                )
            }
        }
    }

    /**
     * Loads the session for the chosen account
     */
    fun selectSession(account: AccountProvider) {
        // Tracking runs before the state check, so a selection is recorded even when it is then
        // rejected.
        trackSession(
            account = account
        )
        // Loading starts only from EmptyState. IdleState is rejected both here and in onInput, so
        // once a message has been shown neither entry point proceeds.
        when (val state = uiState.value) {
            is ViewState.EmptyState -> {
                scope.launch {
                    refreshSession(
                        account = account
                    )
                }
            }
            else -> {
                val stateName = state?.javaClass?.simpleName ?: caQMZ7.fwH5g0("jHou")
                val allowedState = ViewState.EmptyState::class.java.simpleName
                val message = caQMZ7.fwH5g0("jHo8") + allowedState + caQMZ7.fwH5g0("jHo2") + stateName
                val error = IllegalStateException(message)
                LogRouter.logError(error)
                handleFailure(
                    failure = Failure.ExceptionBase(
                        error = error
                    )
                )
            }
        }
    }

    private suspend fun refreshSession(
        account: AccountProvider
    ) {
        repository.load(
            regex = ItemSourceFactory.Key2(
                value = account.id
            )
        ).mapSuccess { link ->
            val settings = config.map(
                input = link
            ) as ShareLink
            // The state becomes LoadedState before LoadedAction is emitted, so an observer
            // reacting to the action already sees the loaded state. mapper.load() runs while the
            // action is built, after the update.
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
            val message = error.cause?.message ?: caQMZ7.fwH5g0("jHoC")
            sendAction(
                action = TextSource.ResIdSource.TextParam(
                    resourceId = message
                )
            )
        }
    }

    private suspend fun executeAction(
        account: AccountProvider,
        item: ItemDetails
    ) {
        val syncRequest = AccountSyncUseCase.SyncRequest(
            id = account, url = item.title, type = item.description,
            count = item.source, externalId = item.target, domain = item.reason
        )
        useCase.sync(
            syncRequest
        ).mapSuccess { session ->
            when (session) {
                is SessionResult.Error -> {
                    updateState(
                        newState = ViewState.IdleState
                    )
                    emit(
                        SessionAction.ScreenAction.ShowMessageAction(
                            title = session.title,
                            message = session.message
                        )
                    )
                }
                is SessionResult.Other -> sendAction(
                    action = TextSource.ResourceText.Placeholder
                )
            }
        }.onFailure { failure ->
            val message = failure.cause?.message ?: caQMZ7.fwH5g0("jHof")
            // Message and ExceptionBase failures show the message text, while Code failures show
            // the numeric code.
            when (failure) {
                is Failure.Message -> sendAction(
                    action = TextSource.ResourceText.FormattedText(
                        message = message
                    )
                )
                is Failure.ExceptionBase -> sendAction(
                    action = TextSource.ResourceText.StringText(
                        message = message
                    )
                )
                is Failure.Code -> sendAction(
                    action = TextSource.ResourceText.NumberedText(
                        code = failure.code
                    )
                )
            }
        }
    }

    private suspend fun fetchDetails(
        account: AccountProvider,
        item: ShareLink,
        action: String
    ) {
        val request = ShareEventTracker.ShareRequest(
            text = item.title, url = item.description, method = action,
            content = item.linkUri, item = item.category,
            callback = item.buttonLabel, id = item.shareText,
            threshold = item.subtext, pattern = item.trackingId
        )
        // executeAction runs only after a successful share, so a share failure never reaches the
        // sync step.
        fetcher.share(
            item = request
        ).mapSuccess { item ->
            executeAction(
                account = account,
                item = item
            )
        }.onFailure { failure ->
            val message = failure.cause?.message ?: caQMZ7.fwH5g0("jHoW")
            when (failure) {
                is Failure.Message -> sendAction(
                    action = TextSource.QuantitySource.QuantityText(
                        text = message
                    )
                )
                is Failure.ExceptionBase -> sendAction(
                    action = TextSource.QuantitySource.QuantityLabel(
                        label = message
                    )
                )
                is Failure.Code -> sendAction(
                    action = TextSource.QuantitySource.QuantityCount(
                        count = failure.code
                    )
                )
            }
        }
    }

    private fun submitForm(
        session: AccountProvider,
        info: ShareLink,
        data: Action.LabeledAction
    ) {
        sender.resolve(
            request = SignInResolver.SignInRequest(
                tokenType = info.subtext,
                action = data
            )
        ).mapResult {
            // fetchDetails runs in its own coroutine, so submitForm returns without waiting for
            // the share or the sync.
            scope.launch {
                fetchDetails(
                    account = session,
                    item = info,
                    action = data.label
                )
            }
        }.collectResult { result ->
            val defaultSource = TextSource.ResIdSource.DefaultMessage
            sendAction(
                action = defaultSource
            )
        }
    }

    /**
     * The state is Parcelize so it can be stored in SavedStateHandle, so LoadedState's fields must
     * be types Parcelize can write.
     */
    @Parcelize
    sealed class ViewState : Parcelable {

        /**
         * Each state kind returns one fixed value, which is sent to analytics when a state is
         * restored.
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

        @Parcelize
        data class LoadedState(
            val session: AccountProvider,
            val info: ShareLink
        ) : ViewState() {
            override val uuid: String
                get() = caQMZ7.fwH5g0("jHoU")
        }

    }

    class SessionViewModelFactory(
        private val repository: ItemSourceFactory,
        private val fetcher: ShareEventTracker,
        private val mapper: ResultLoader,
        private val useCase: AccountSyncUseCase,
        private val sender: SignInResolver,
        private val config: Mapper
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked: a SessionViewModel is returned whatever modelClass asks for. The
         * SavedStateHandle is built from the creation extras.
         */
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
