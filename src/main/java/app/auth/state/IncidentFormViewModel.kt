/*
 * Holds an incident form as a SearchFilter inside SessionState and turns it into a DetailLoader
 * request. On creation it runs two RuleEvaluator checks and stores their results as the verified
 * and active flags. Each apply method replaces one slot of the SearchFilter through updateState.
 * save reads the latest snapshot, builds a DetailQuery, sends it on the coroutine scope, and
 * reports the outcome through notify and Analytics. ViewModelFactory supplies the two
 * dependencies.
 */
package app.auth.state

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.identifier.CacheSource
import app.identifier.Identifier
import app.factory3.RuleEvaluator
import app.pages2.DetailLoader
import app.result.isSuccess
import app.result.onFailure
import app.result.onSuccess
import app.strings.TextDecoder
import app.util.Analytics
import com.evmelin.api.v2.resources.incidents.Priority
import com.segment.analytics.Properties
import search2.SearchFilter
import app.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message

class IncidentFormViewModel(private val repository: RuleEvaluator,
                            private val updater: DetailLoader,
                            scope: CoroutineScope? = null) : BaseViewModel<SessionState>(scope, SessionState()),
    DefaultLifecycleObserver {

    init {
        coroutineScope.launch {
            // The two evaluations run one after the other in a single coroutine. Both flags are
            // written together only after the second finishes, so until then SessionState keeps
            // its default flag values.
            val loaded = repository.evaluate(CacheSource).isSuccess()
            val profile = repository.evaluate(Identifier).isSuccess()
            state.update { it.copy(verified = loaded, active = profile) }
        }
    }

    // Replaces the form data, leaving the state flags as they are.
    private fun updateState(flow: MutableStateFlow<SessionState>,
                            transform: SearchFilter.() -> SearchFilter) {
        // update retries the transform against the current value, so a change made concurrently is
        // not overwritten by a stale read.
        flow.update { state ->
            state.copy(profile = state.profile.transform())
        }
    }

    fun applyTitle(value: String) = updateState(state) { withTitle(value, this) }
    fun applyDescription(value: String) = updateState(state) { withDescription(value, this) }
    /**
     * The arguments are reordered here: withPriority takes name before value. The stored Trio is
     * therefore (id, name, value), which buildPriority later reads as id and name.
     */
    fun applyPriority(id: String, value: String, name: String) = updateState(state) { withPriority(id, name, value, this) }
    fun applyAssignee(id: String, value: String) = updateState(state) { withAssignee(id, value, this) }
    /**
     * Escalation and link share the choice slot, so whichever of applyEscalation or applyLink runs
     * last replaces the other.
     */
    fun applyEscalation(policy: String, type: String) = updateState(state) { withEscalation(policy, type, this) }
    fun applyLink(text: String, href: String) = updateState(state) { withLink(text, href, this) }
    fun applyCustomField(key: String, label: String, value: String) = updateState(state) {
        withCustomField(key, label, value, this)
    }

    private fun withTitle(value: String, filter: SearchFilter) = filter.copy(title = value)
    private fun withDescription(value: String, filter: SearchFilter) = filter.copy(subtitle = value)

    private fun withPriority(id: String, name: String, value: String, filter: SearchFilter): SearchFilter = filter.copy(
        trio = SearchFilter.Trio(id, name, value)
    )

    private fun withAssignee(id: String, name: String, filter: SearchFilter): SearchFilter = filter.copy(
        pair = SearchFilter.Pair(id, name)
    )

    private fun withEscalation(policy: String, type: String, filter: SearchFilter): SearchFilter = filter.copy(
        choice = SearchFilter.Choice.Unordered(policy, type)
    )

    private fun withLink(text: String, href: String, filter: SearchFilter): SearchFilter = filter.copy(
        choice = SearchFilter.Choice.Ordered(text, href)
    )

    private fun withCustomField(key: String, label: String, value: String, filter: SearchFilter): SearchFilter = filter.copy(
        triple = SearchFilter.Triple(key, label, value)
    )

    /**
     * Returns null until a priority has been applied. It reads uiState from BaseViewModel rather
     * than state.
     */
    fun buildPriority() = uiState.value.profile.trio?.let {
        Priority.Builder().setId(it.first).setName(it.second).build()
    }

    fun save() {
        // Taking one snapshot keeps every field below consistent, even if an apply call runs
        // meanwhile.
        val snapshot = state.value.profile
        // An assignee is required. With no pair set, save emits the error message and returns
        // without launching any request.
        val detail = snapshot.pair?.first ?: return notify(LoginOutcome.Confirmed(Message.ResourceText(R.string.feature_label_error)))
        val query = DetailLoader.DetailQuery(key = snapshot.title,
                                       title = snapshot.subtitle,
                                       summary = detail,
                                       author = snapshot.trio?.first,
                                       banner = snapshot.triple?.second,
                                       footer = snapshot.triple?.first)
        // For example, after applyEscalation("p1", "t") note becomes "p1", and after
        // applyLink("Docs", "h") url becomes "h". With no choice set, url is set to null.
        val payload = when (val choice = snapshot.choice) {
            is SearchFilter.Choice.Unordered -> query.copy(note = choice.first)
            else -> query.copy(url = choice?.second)
        }

        coroutineScope.launch {
            updater.loadDetail(payload)
                .onSuccess { detail ->
                    val props = Properties()
                    // The count property is added only when the result carries a count.
                    detail.count?.let { count ->
                        props.putValue(Analytics.Property.COUNT.key, count.toLong())
                    }
                    Analytics.track(
                        Analytics.Screen.INCIDENT_CREATE,
                        Analytics.Event.INCIDENT, Analytics.Action.SUCCESS, TextDecoder.decode("jHTZ"), TextDecoder.decode("jHTR"), props
                    )
                    // The confirmation text depends on whether the returned detail is enabled.
                    val messageId = if (detail.isEnabled) R.string.feature_note_success else R.string.feature_note_status
                    notify(LoginOutcome.Confirmed(Message.ResourceText(messageId)))
                    val menuLabel = if (detail.label != null) {
                        Message.ResourceText(R.string.feature_note_label, detail.label)
                    } else {
                        Message.ResourceText(R.string.feature_note_fallback)
                    }
                    // A second notification follows the confirmation. It carries the result's name
                    // and a label message that falls back to a fixed text when label is null.
                    notify(LoginOutcome.Pending(detail.name, menuLabel))
                }
                .onFailure {
                    // On failure only the error message and a failure log are emitted, and no
                    // Pending outcome is sent.
                    notify(LoginOutcome.Confirmed(Message.ResourceText(R.string.feature_label_error)))
                    Analytics.log(
                        Analytics.Screen.INCIDENT_CREATE,
                        Analytics.Event.INCIDENT, Analytics.Action.FAILURE, TextDecoder.decode("jHTj"), TextDecoder.decode("jHTc")
                    )
                }
        }
    }

    class ViewModelFactory(private val repository: RuleEvaluator,
                           private val updater: DetailLoader) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and no scope is passed, so every instance gets a null scope for
         * BaseViewModel to handle.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return IncidentFormViewModel(repository, updater) as T
        }
    }
}
