/*
 * Runs a detail screen. load fetches a page by id and maps the returned tokens into a Contact
 * shown as Ready content. save sends a query and, on success, emits the given contact's email as
 * text. Both paths call stopLoading first and then end in one success or one failure handler.
 * State changes go through mutableState.update, one-shot messages go out through emit, and every
 * handler reports to Analytics.
 */
package app.state4

import app.R
import app.base.BaseViewModel
import app.contacts.Contact
import app.lifecycle.flow.Failure
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.pages3.PageDelegate
import app.pages3.PageSingleFetcher
import app.tokens.AuthTokens
import app.util.Analytics
import app.util.LogRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.segment.analytics.Properties
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message
import app.strings.caQMZ7

class DetailViewModel(
    scope: CoroutineScope?,
    val loader: PageSingleFetcher,
    val saver: PageDelegate,
    private val mapper: Mapper<AuthTokens, Contact>
) : BaseViewModel<ScreenState, ViewEvent>(scope, initialState = ScreenState()) {

    /**
     * Failure handler for load. It logs, clears loading and emits a message chosen by failure
     * kind; for example, Ready(c, refreshing = false) becomes Ready(c, refreshing = true), while
     * Idle or Loading become Idle.
     */
    private fun showLoadError(failure: Failure) {
        LogRouter.logMessage(caQMZ7.fwH5g0("jiST") + failure)
        failure.throwable?.let { LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jiSa"), it) }
        // The error property falls back to a fixed string when there is no throwable or its
        // message is null.
        Analytics.client.trackEvent(
            screen = Analytics.AnalyticsScreen.DETAIL,
            referrer = Analytics.AnalyticsReferrer.DETAIL,
            action = Analytics.AnalyticsAction.ERROR,
            label = caQMZ7.fwH5g0("jiSS"),
            value = caQMZ7.fwH5g0("jiSK"),
            properties = Properties().putValue(
                Analytics.AnalyticsProperty.ERROR_MESSAGE.key, failure.throwable?.message ?: caQMZ7.fwH5g0("jiSm")
            )
        )
        // Without loaded content the screen falls back to the idle state
        mutableState.update { state ->
            state.copy(
                loading = false, viewState = when (val viewState = state.viewState) {
                    is ViewState.Idle, is ViewState.Loading -> ViewState.Idle
                    is ViewState.Ready -> viewState.copy(refreshing = true)
                }
            )
        }
        // The when is an expression, so each Failure subtype needs its own load message here.
        emit(
            ViewEvent.ShowError(
                message = when (failure) {
                    is Failure.NetworkFailure -> Message.ResourceText(resId = R.string.workflow_load_network_error)
                    is Failure.HttpFailure -> Message.ResourceText(resId = R.string.workflow_load_server_error)
                    is Failure.ExceptionBase -> Message.ResourceText(resId = R.string.workflow_load_error)
                }
            )
        )
    }

    /**
     * Success handler for load: it maps the fetched tokens through mapper and replaces any earlier
     * view state, so Idle, Loading or older Ready all end as Ready(mapped, true) with loading
     * false.
     */
    private fun onSaveSuccess(token: AuthTokens) {
        Analytics.client.logEvent(
            screen = Analytics.AnalyticsScreen.DETAIL,
            referrer = Analytics.AnalyticsReferrer.DETAIL,
            action = Analytics.AnalyticsAction.SUCCESS,
            label = caQMZ7.fwH5g0("jiSX"),
            value = caQMZ7.fwH5g0("jiSr")
        )
        mutableState.update { state ->
            state.copy(loading = false, viewState = ViewState.Ready(mapper.map(token), true))
        }
    }

    /**
     * Failure handler for save. It works like showLoadError, but leaves Idle and Loading unchanged
     * and uses the start error messages.
     */
    private fun showSaveError(failure: Failure) {
        LogRouter.logMessage(caQMZ7.fwH5g0("jiSA") + failure)
        failure.throwable?.let { LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jiSD"), it) }
        Analytics.client.trackEvent(
            screen = Analytics.AnalyticsScreen.DETAIL,
            referrer = Analytics.AnalyticsReferrer.DETAIL,
            action = Analytics.AnalyticsAction.ERROR,
            label = caQMZ7.fwH5g0("jiSy"),
            value = caQMZ7.fwH5g0("jiSu"),
            properties = Properties().putValue(
                Analytics.AnalyticsProperty.ERROR_MESSAGE.key, failure.throwable?.message ?: caQMZ7.fwH5g0("jiSx")
            )
        )
        // Only Ready content changes: its contact is kept and refreshing is set to true.
        mutableState.update { state ->
            state.copy(
                loading = false, viewState = when (val viewState = state.viewState) {
                    is ViewState.Idle, is ViewState.Loading -> viewState
                    is ViewState.Ready -> viewState.copy(refreshing = true)
                }
            )
        }
        emit(
            ViewEvent.ShowError(
                message = when (failure) {
                    is Failure.NetworkFailure -> Message.ResourceText(resId = R.string.workflow_start_network_error)
                    is Failure.HttpFailure -> Message.ResourceText(resId = R.string.workflow_start_server_error)
                    is Failure.ExceptionBase -> Message.ResourceText(resId = R.string.workflow_start_error)
                }
            )
        )
    }

    /**
     * Success handler for save. It leaves state untouched, so loading stays true as stopLoading
     * set it.
     */
    private fun showDetail(contact: Contact) {
        Analytics.client.logEvent(
            screen = Analytics.AnalyticsScreen.DETAIL,
            referrer = Analytics.AnalyticsReferrer.DETAIL,
            action = Analytics.AnalyticsAction.SUCCESS,
            label = caQMZ7.fwH5g0("jiS8"),
            value = caQMZ7.fwH5g0("jiS2")
        )
        // The text is the email of the contact passed to save, not anything the saver returned.
        emit(ViewEvent.ShowText(text = contact.email))
    }

    /**
     * Runs at the start of load and save: it sets loading to true and clears refreshing on Ready
     * content, so Ready(c, true) becomes Ready(c, false).
     */
    private fun stopLoading() {
        mutableState.update { state ->
            state.copy(
                loading = true, viewState = when (val viewState = state.viewState) {
                    is ViewState.Idle, is ViewState.Loading -> viewState
                    is ViewState.Ready -> viewState.copy(refreshing = false)
                }
            )
        }
    }

    /**
     * Infix, so callers can write viewModel load id; the work runs in a coroutine on scope and the
     * call returns at once.
     */
    infix fun load(id: String) {
        scope.launch {
            stopLoading()
            // The success value is cast to AuthTokens before mapping.
            loader.fetchPage(PageSingleFetcher.PageIdRequest(pageId = id))
                .onSuccess { token -> onSaveSuccess(token = token as AuthTokens) }
                .onFailure { failure -> showLoadError(failure = failure) }
        }
    }

    /**
     * token becomes the request category and query its locale; the cast to Result lets the success
     * and failure handlers chain.
     */
    fun save(token: String, query: String, contact: Contact) {
        scope.launch {
            stopLoading()
            (saver.fetchByQuery(PageDelegate.PageQuery(category = token, locale = query)) as app.lifecycle.flow.Result<*>)
                .onSuccess { showDetail(contact = contact) }
                .onFailure { failure -> showSaveError(failure = failure) }
        }
    }

    /**
     * Builds DetailViewModel with the given collaborators and a null scope.
     */
    class ViewModelFactory(
        private val loader: PageSingleFetcher,
        private val saver: PageDelegate,
        private val mapper: Mapper<AuthTokens, Contact>
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailViewModel(
                scope = null, loader = loader, saver = saver, mapper = mapper
            ) as T
        }
    }
}
