/*
 * Runs a coupon screen's state as either Idle or one of two Active states. showMessage sets a
 * Draft holding a code and id, and launchRedeem builds a Selected state around a snapshot that
 * applyCode and applyDiscount then edit, so those two do nothing until launchRedeem has run. retry
 * reads the current state and picks one network path: apiService for a draft, or redeemRepository
 * with an optional requestRepository step first for a selection. Each path marks the state as
 * loading, clears that mark when the call ends, logs an analytics event and emits a success or
 * failure Outcome.
 */
package app.coupon

import app.R
import app.factory3.RuleEvaluator
import app.pages.PageFetcher
import app.pages2.PageLoader
import app.pages2.PageFetcher as PageSubmitter
import app.strings.TextDecoder
import app.util.Analytics
import app.base.BaseViewModel
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.lifecycle.flow.getOrFalse as valueOrDefault
import ui.messages.Message as UiText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.segment.analytics.Properties
import settings.FallbackSetting
import settings.PrimarySetting

class CouponViewModel(private val redeemRepository: PageFetcher,
                      private val apiService: PageSubmitter, private val requestRepository: PageLoader,
                      private val settingsStore: RuleEvaluator, scope: CoroutineScope?): BaseViewModel<Status2, Outcome>(scope,
    Status2.Idle) {


    /**
     * Copies the flag into the state's enabled field and leaves Idle unchanged. retry only
     * launches when isEnabled is false, so a second retry is skipped while a call is running.
     */
    private fun setLoading(isLoading: Boolean) {
        when (val s = state.value) {
            is Status2.Idle -> {}
            is Status2.Active.Draft -> mutableState.value = s.copy(enabled = isLoading)
            is Status2.Active.Selected -> mutableState.value = s.copy(enabled = isLoading)
        }
    }

    /**
     * Builds the snapshot for a new selection, with coupon_title as its payload and the label,
     * name and text passed to the constructor.
     */
    private suspend fun buildState(isDiscount: Boolean, savings: Int): Status2.Active.Snapshot {
        val loadingText = loadingText(false)
        // the fallback setting is only asked when the primary one is off
        val isEnabled = settingsStore.evaluate(PrimarySetting).valueOrDefault() ||
            settingsStore.evaluate(FallbackSetting).valueOrDefault()
        // Flags exist only when a setting is on and there is a discount or savings. For example,
        // isDiscount false with savings 3 gives the coupon_savings plural for 3. isDiscount true
        // with savings 0 gives the plain discount-available text, and with both settings off flags
        // stay null.
        val freeTrial = when  {
            isEnabled && (isDiscount || savings > 0) -> when {
                savings > 0 -> UiText.PluralText(if (isDiscount) R.plurals.coupon_savings_discount else R.plurals.coupon_savings, savings, savings)
                else -> UiText.ResourceText(R.string.coupon_discount_available)
            }.let {
                Status2.Active.Snapshot.Flags(false, it)
            }
            else -> null
        }
        return Status2.Active.Snapshot(TextDecoder.decode("jObV"),
            payload = loadingText, flags = freeTrial)
    }

    /**
     * Chooses the discount title when the discount is on and the plain title otherwise.
     * applyDiscount uses it to swap the snapshot payload.
     */
    private fun loadingText(isDiscount: Boolean) = when {
        isDiscount -> UiText.ResourceText(R.string.coupon_discount_title)
        else -> UiText.ResourceText(R.string.coupon_title)
    }

    /**
     * Submitting is allowed unless the discount flag is on and no label is stored. With flags
     * enabled and label "" the result is false, while null flags or any non-empty label give true.
     */
    private fun canSubmit(snapshot: Status2.Active.Snapshot?) = when {
        snapshot == null || snapshot.flags?.enabled != true || snapshot.label.isNotEmpty() -> true
        else -> false
    }

    /**
     * Replaces any current state with a Draft, which retry later sends through redeem using title
     * as code and subtitle as id.
     */
    fun showMessage(code: String, id: String) {
        mutableState.value = Status2.Active.Draft(payload = UiText.ResourceText(R.string.coupon_draft_title), title = code, subtitle = id)
    }

    /**
     * Logs a submit event for the screen that matches the active state and does nothing when Idle.
     */
    fun trackSubmit  () {
        when (val current = state.value) {
            is Status2.Idle -> {}
            is Status2.Active -> {
                val screen = when (current) {
                    is Status2.Active.Draft -> Analytics.AnalyticsScreen.COUPON_FORM
                    is Status2.Active.Selected -> Analytics.AnalyticsScreen.COUPON_SELECTED
                }
                val properties = Properties()
                properties.putValue(Analytics.AnalyticsProperty.ENABLED_FLAG.key(), true)
                Analytics.track(screen, action = Analytics.AnalyticsAction.SUBMIT,
                    name = TextDecoder.decode("jOba"), properties = properties)
            }
        }
    }

    /**
     * Logs the failure, then emits a flagged message whose plural depends on the path: submit for
     * Outcome and redeem for Dismissed, always with a count of 1.
     */
    private fun showFailure(type: UiState) {
        type.track(Analytics.AnalyticsAction.FAILURE_SHOWN)
        emit(Outcome.Flagged(false, UiText.PluralText(if (type is UiState.Outcome) R.plurals.coupon_submit_failed
        else R.plurals.coupon_redeem_failed, 1)))
    }

    /**
     * The snapshot needs suspending setting lookups, so the Selected state is set inside the
     * launched coroutine. It is only in place after that coroutine runs.
     */
    fun launchRedeem(code: String, id: String, isDiscount: Boolean, savings: Int) {
        scope.launch {
            val snapshot = buildState(isDiscount, savings)
            mutableState.value = Status2.Active.Selected(payload = UiText.ResourceText(R.string.coupon_selected_title),
                active = canSubmit(snapshot), title = code, snapshot = snapshot)
            // Emits a message that embeds the id, separate from the state update.
            emit(Outcome.Plain(UiText.ResourceText(R.string.coupon_selected_message, id)))
        }
    }

    /**
     * Does nothing unless a selection is active. The code becomes the label and the id becomes the
     * name, which retry later sends through submitRequest.
     */
    fun applyCode(code: String, id: String) {
        val s = state.value as? Status2.Active.Selected ?: return
        mutableState.update {
            // Storing the code in the snapshot label makes canSubmit true even when the discount
            // is on.
            val updated = s.snapshot.copy(label = code, name = id)
            val canSubmit = canSubmit(updated)
            s.copy(active = canSubmit, snapshot = updated)
        }
    }

    /**
     * Turns the discount on or off in the snapshot, swapping its title to match. If flags were
     * null they stay null, so canSubmit stays true.
     */
    fun applyDiscount(enabled: Boolean) {
        val s = state.value as? Status2.Active.Selected ?: return
        mutableState.update {
            val updated = s.snapshot.copy(payload = loadingText(enabled), flags = s.snapshot.flags?.copy(enabled = enabled))
            s.copy(active = canSubmit(updated), snapshot = updated)
        }
    }

    /**
     * Launches only from an active state that is not already marked as loading.
     */
    fun retry() {
        when (val current2 = state.value) {
            is Status2.Idle -> {}
            is Status2.Active -> if (!current2.isEnabled) scope.launch {
                when (current2) {
                    is Status2.Active.Draft -> {
                        val properties = Properties()
                        properties.putValue(Analytics.AnalyticsProperty.ENABLED_FLAG.key(), true)
                        Analytics.track(Analytics.AnalyticsScreen.COUPON_FORM, action = Analytics.AnalyticsAction.RETRY,
                            name = TextDecoder.decode("jObq"), properties = properties)
                        redeem(current2.title, current2.subtitle)
                    }
                    is Status2.Active.Selected -> {
                        val code = current2.title
                        val isDiscount = current2.snapshot.flags?.enabled == true
                        val properties = Properties()
                        properties.putValue(Analytics.AnalyticsProperty.ENABLED_FLAG.key(), true)
                        properties.putValue(Analytics.AnalyticsProperty.TITLE_PRESENT.key(), current2.snapshot.label.isNotEmpty())
                        properties.putValue(Analytics.AnalyticsProperty.SUBTITLE_PRESENT.key(), isDiscount)
                        Analytics.track(Analytics.AnalyticsScreen.COUPON_SELECTED, action = Analytics.AnalyticsAction.RETRY,
                            name = TextDecoder.decode("jObZ"), properties = properties)
                        // With no stored label, retry skips the request step and only loads the
                        // offer. hasPayload is false here, which is then logged as TITLE_PRESENT
                        // false.
                        if (current2.snapshot.label.isEmpty()) {
                            loadOffer(code, false, isDiscount)
                        } else {
                            // The snapshot name goes in as message and the label as code.
                            submitRequest(code, current2.snapshot.name, current2.snapshot.label, isDiscount)
                        }
                    }
                }
            }
        }
    }

    /**
     * The page key takes the id first and then the code. Loading is cleared in both branches
     * before the result is reported.
     */
    private suspend fun redeem(code: String, id: String) {
        setLoading(true)
        apiService.fetch(PageSubmitter.PageKey(id, code)).onSuccess {
            setLoading(false)
            dispatchSuccess(UiState.Dismissed)
        }.onFailure {
            setLoading(false)
            showFailure(UiState.Dismissed)
        }
    }

    /**
     * The Outcome passed to the result handlers carries hasPayload and isDiscount, which its track
     * method logs as title-present and subtitle-present.
     */
    private suspend fun loadOffer(token: String, hasPayload: Boolean, isDiscount: Boolean) {
        setLoading(true)
        redeemRepository.fetchPage(PageFetcher.FetchRequest(token)).onSuccess {
            setLoading(false)
            dispatchSuccess(UiState.Outcome(hasPayload, isDiscount))
        }.onFailure {
            setLoading(false)
            showFailure(UiState.Outcome(hasPayload, isDiscount))
        }

    }

    /**
     * On success, loadOffer runs next with hasPayload true. Loading is left set here because
     * loadOffer sets it and clears it itself.
     */
    private suspend fun submitRequest(name: String, message: String, code: String, discount: Boolean) {
        setLoading(true)
        requestRepository.loadPage(PageLoader.PageKey(name, message,
            discount, code)).onSuccess {
            loadOffer(name, true, discount)
        }.onFailure {
            setLoading(false)
            showFailure(UiState.Outcome(true, discount))
        }

    }

    /**
     * Mirrors showFailure, using the succeeded plurals and the success analytics action.
     */
    private fun dispatchSuccess(type: UiState) {
        type.track(Analytics.AnalyticsAction.SUCCESS_SHOWN)
        emit(Outcome.Flagged(true, UiText.PluralText(if (type is UiState.Outcome) R.plurals.coupon_submit_succeeded
        else R.plurals.coupon_redeem_succeeded, 1)))
    }

    /**
     * Passes a null scope to the view model and returns it as T whatever class was requested.
     */
    class ViewModelFactory(private val pageFetcher: PageFetcher, private val pageSubmitter: PageSubmitter,
                           private val pageLoader: PageLoader, private val ruleEvaluator: RuleEvaluator)
        : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CouponViewModel(
            pageFetcher, pageSubmitter, pageLoader,
            ruleEvaluator, null
        ) as T
    }

    sealed class UiState {

        data object Dismissed : UiState()

        /**
         * first and second are logged as TITLE_PRESENT and SUBTITLE_PRESENT in track.
         */
        data class Outcome(val first: Boolean, val second: Boolean) : UiState()

        /**
         * Logs Outcome to the selected screen and Dismissed to the form screen. Both always set
         * ENABLED_FLAG, and only Outcome adds its two booleans.
         */
        fun track(action: Analytics.AnalyticsAction) {
            val self = this
            Analytics.track(
                when (self) {
                    is Outcome -> Analytics.AnalyticsScreen.COUPON_SELECTED
                    is Dismissed -> Analytics.AnalyticsScreen.COUPON_FORM
                },
                action = action, name = TextDecoder.decode("jObv"), properties = Properties().apply {
                    putValue(Analytics.AnalyticsProperty.ENABLED_FLAG.key(), true)
                    if (self is Outcome) {
                        putValue(Analytics.AnalyticsProperty.TITLE_PRESENT.key(), self.first)
                        putValue(Analytics.AnalyticsProperty.SUBTITLE_PRESENT.key(), self.second)
                    }
                })
        }
    }
}
