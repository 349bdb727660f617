/*
 * Drives an escalation-policy selection screen around one shared ScreenState, whose result holds
 * the policy key and the current selection. selectPolicy starts a stage query, and each Result the
 * flow emits becomes a LoadSuccess that wraps a FirstSelection, or a LoadFailure. submitNewPolicy
 * and submitExistingPolicy put a new selection under that same key, and saveSelectedPolicy sends
 * it through PageSyncer and reports the outcome as a one-off LoadEvent. The visible flag is set
 * before each operation starts and cleared when a load result arrives or a save fails. Most steps
 * also record an analytics event whose label is a decoded string.
 */
package app.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.R
import app.auth.session.SessionSource
import app.base.BaseViewModel
import app.incident.mapper.Selection
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.getOrDefault as resultValue
import app.pages.PageSyncer
import app.pages2.PageRemover
import app.pages2.StageLoader
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import com.evmelin.api.v2.resources.IncidentLegacy
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message

/**
 * The scope may be null and is handed to BaseViewModel unchanged; ViewModelFactory always passes
 * null.
 */
class EscalationPolicyViewModel(
    private val policyRepository: SessionSource,
    private val updatesSource: StageLoader,
    private val removalUseCase: PageRemover,
    private val updateRepository: PageSyncer,
    scope: CoroutineScope?
) : BaseViewModel<ScreenState, LoadEvent>(scope, ScreenState()), DefaultLifecycleObserver {
    /**
     * Returns the key from either a success or a failure result. While the state is idle it
     * returns null, so submitting or removing does nothing until selectPolicy has produced a
     * result.
     */
    private fun currentPolicyName() = when (val it = state.value.result) {
        is LoadResult.LoadIdle -> null
        is LoadResult.LoadSuccess -> it.key
        is LoadResult.LoadFailure -> it.key
    }

    /**
     * fallbackText fills in two gaps: the analytics error message when the failure has no
     * throwable or message, and the policy name when the summary is null.
     */
    private fun applyResult(key: String, result: Result<IncidentLegacy>) {
        val fallbackText = TextDecoder.decode("jOSt")
        when (result) {
            is Result.Success -> Analytics.client.track(
                event = AnalyticsEvent.ESCALATION_POLICY,
                action = AnalyticsAction.SUCCESS,
                label = TextDecoder.decode("jOSk")
            )
            is Result.Failure -> Analytics.client.track(
                event = AnalyticsEvent.ESCALATION_POLICY,
                action = AnalyticsAction.FAILURE,
                label = TextDecoder.decode("jOSV"),
                properties = Properties().putValue(
                    AnalyticsProperty.ERROR_MESSAGE.key,
                    result.failure.throwable?.message ?: fallbackText
                )
            )
        }
        // The visible flag is cleared in the same update that stores the new result. Failures map
        // by type: ExceptionBase gives the generic error, HttpFailure the list-fetch error,
        // NetworkFailure the connection error.
        mutableState.update {
            val loadResult = when (result) {
                is Result.Success -> LoadResult.LoadSuccess(
                    key, Selection.FirstSelection(
                        result.value.escalationPolicy.id,
                        result.value.escalationPolicy.summary ?: fallbackText
                    ), Message.ResourceText(R.string.selected_existing_policy)
                )
                is Result.Failure -> LoadResult.LoadFailure(
                    key, Message.ResourceText(
                        when (result.failure) {
                            is Failure.ExceptionBase -> R.string.generic_error
                            is Failure.HttpFailure -> R.string.list_fetch_error
                            is Failure.NetworkFailure -> R.string.internet_connection_error
                        }
                    )
                )
            }
            it.copy(visible = false, result = loadResult)
        }
    }

    // A second selection matching the session's own value gets a different message.
    private suspend fun buildStatusMessage(action: Selection) = Message.ResourceText(
        when (action) {
            is Selection.FirstSelection -> R.string.selected_existing_policy
            is Selection.SecondSelection -> when (action.first) {
                // Compares the selected id with the session source's value, which falls back to a
                // decoded default when loading fails. If the source yields "A" and the action's
                // first is "A", the message is selected_an_existing_policy; any other id gives
                // selected_a_new_policy.
                policyRepository.loadSource().resultValue(TextDecoder.decode("jOSH")) -> R.string.selected_an_existing_policy
                else -> R.string.selected_a_new_policy
            }
        }
    )

    /**
     * Sets only the flag and leaves the previous result in place until the flow emits.
     */
    private fun markLoading() = mutableState.update { it.copy(visible = true) }

    // Classifies the selection for analytics.
    private suspend fun validateAction(action: Selection): String {
        // A FirstSelection returns at once with a fixed label, so only a SecondSelection causes a
        // loadSource call here.
        val policyOption = when (action) {
            is Selection.FirstSelection -> return TextDecoder.decode("jOSR")
            is Selection.SecondSelection -> action.first
        }
        val source = policyRepository.loadSource()

        // Same comparison as in buildStatusMessage, but the fallback value is a separately decoded
        // string.
        return when (policyOption) {
            source.resultValue(TextDecoder.decode("jOSL")) -> TextDecoder.decode("jOS7")
            else -> TextDecoder.decode("jOSi")
        }
    }

    private fun observePolicy(policyName: String) {
        // Every call launches a new collector. Each value the flow emits passes through
        // applyResult in order, so a flow that emits several times replaces the result each time,
        // always under policyName.
        scope.launch {
            markLoading()
            val observedResult = StageLoader.StageQuery(policyName, includeArchived = false)
            val result = updatesSource.loadStages(observedResult)
            result.collect { applyResult(policyName, it as Result<IncidentLegacy>) }
        }
    }

    private fun submitAction(action: Selection) {
        scope.launch {
            // Without a key the coroutine ends before any analytics or state change.
            val policyName = currentPolicyName() ?: return@launch

            // For a SecondSelection, loadSource runs here and again inside buildStatusMessage
            // below.
            val analyticEvent = validateAction(action)
            val analyticData = Properties().putValue(AnalyticsProperty.TYPE.key, analyticEvent)
            Analytics.client.track(
                event = AnalyticsEvent.ESCALATION_POLICY,
                action = AnalyticsAction.SELECT,
                label = TextDecoder.decode("jOSB"),
                properties = analyticData
            )
            // Replaces a failure result with a success under the same key, so a selection can be
            // made even after the load failed.
            mutableState.update { it.copy(result = LoadResult.LoadSuccess(policyName, action, buildStatusMessage(action))) }
        }
    }
    fun selectPolicy(policy: String) = observePolicy(policy)

    /**
     * The flag is set to true before the removal is launched. Nothing in this method clears it,
     * and the result of removePage is not read.
     */
    fun removePolicy(): Unit = mutableState.update { it.copy(visible = true) }.also { scope.launch { currentPolicyName()?.let { removalUseCase.removePage(PageRemover.PageRemoveKey(it)) } } }

    /**
     * A new policy becomes a SecondSelection, which saveSelectedPolicy sends as a RemoteSource.
     */
    fun submitNewPolicy(policyId: String, policyDisplayName: String) = submitAction(
        Selection.SecondSelection(policyId, policyDisplayName)
    )

    /**
     * An existing policy becomes a FirstSelection, which is saved as a LocalSource.
     */
    fun submitExistingPolicy(policyId: String, policyDisplayName: String) = submitAction(Selection.FirstSelection(policyId, policyDisplayName))

    fun saveSelectedPolicy() {
        // Only a success result can be saved. An idle or failed state returns before any coroutine
        // starts.
        val policy = state.value.result as? LoadResult.LoadSuccess ?: return
        scope.launch {
            val analyticEvent = validateAction(policy.content)
            val analyticData = Properties().putValue(AnalyticsProperty.TYPE.key, analyticEvent)
            Analytics.client.track(
                event = AnalyticsEvent.ESCALATION_POLICY,
                action = AnalyticsAction.SUBMIT,
                label = TextDecoder.decode("jOSx"),
                properties = analyticData
            )
            mutableState.update { it.copy(visible = true) }
            // The sync key is the loaded policy name. Only the selection's first value, the id, is
            // sent; the display name is not.
            val request = PageSyncer.SyncRequest(policy.key, when (policy.content) {
                is Selection.FirstSelection -> PageSyncer.SyncRequest.SyncSource.LocalSource(policy.content.first)
                is Selection.SecondSelection -> PageSyncer.SyncRequest.SyncSource.RemoteSource(policy.content.first)
            })
            val saveResult = updateRepository.syncPage(request)
            // On success the flag stays true and VisibilityChanged(true) is emitted. On failure
            // the flag is reset and an error message chosen by failure type is emitted.
            when (saveResult) {
                is Result.Success -> {
                    val analyticSuccessData = Properties().putValue(AnalyticsProperty.TYPE.key, analyticEvent)
                    Analytics.client.track(
                        event = AnalyticsEvent.ESCALATION_POLICY,
                        action = AnalyticsAction.SUCCESS,
                        label = TextDecoder.decode("jOSy"),
                        properties = analyticSuccessData
                    )
                    emit(LoadEvent.VisibilityChanged(true))
                }
                is Result.Failure -> {
                    // Both the selection type and the failure message go into this event, with a
                    // decoded fallback when there is no message.
                    val analyticSuccessData = Properties().putValue(AnalyticsProperty.TYPE.key, analyticEvent).putValue(
                        AnalyticsProperty.ERROR_MESSAGE.key,
                        saveResult.failure.throwable?.message ?: TextDecoder.decode("jOSu")
                    )
                    Analytics.client.track(
                        event = AnalyticsEvent.ESCALATION_POLICY,
                        action = AnalyticsAction.FAILURE,
                        label = TextDecoder.decode("jOS8"),
                        properties = analyticSuccessData
                    )
                    mutableState.update { it.copy(visible = false) }
                    emit(
                        LoadEvent.LoadErrored(
                            Message.ResourceText(
                                when (saveResult.failure) {
                                    is Failure.ExceptionBase -> R.string.generic_error
                                    is Failure.HttpFailure -> R.string.unable_to_save_escalation_policy
                                    is Failure.NetworkFailure -> R.string.save_internet_connection_error
                                }
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the view model from the four collaborators, always with a null scope.
     */
    class ViewModelFactory(
        private val modifyRepository: SessionSource,
        private val updatesSource: StageLoader,
        private val removalUseCase: PageRemover,
        private val updateRepository: PageSyncer
    ) : ViewModelProvider.Factory {
        /**
         * The cast to T is unchecked; it holds only when modelClass can accept an
         * EscalationPolicyViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EscalationPolicyViewModel(modifyRepository, updatesSource, removalUseCase, updateRepository, null) as T
    }
}
