/*
 * Loads incident types through IncidentTypeLoader, converts each record to a Settings2 item and
 * publishes the outcome as a State on the base class's state flow. loadItems moves the state to
 * Content.Loaded on success or to Error on failure, and reports failures to analytics. select then
 * turns loaded content into Content.Selected, unless the model is paused, in which case it emits
 * an Action instead. clearSelection returns to Loaded. Both select and clearSelection act only
 * once Content exists, so calls made while Idle or in Error are ignored.
 */
package app.viewmodel

import com.evmelin.android.R

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.incident4.IncidentTypeLoader
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.models.KeyValueRecord
import app.settings.Settings2
import app.strings.TextDecoder
import app.util.Analytics
import com.segment.analytics.Properties
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message

class ItemsViewModel(
    val repository: IncidentTypeLoader,
    val converter: Mapper<KeyValueRecord, Settings2?>,
    scope: CoroutineScope?,
) : BaseViewModel<State, Action>(scope, State.Idle), DefaultLifecycleObserver {

    /**
     * Read only by select; setting it back to false does not resend selections that were emitted
     * while paused.
     */
    private var paused = false

    /** Set by loadItems: tells a view model that loads (its state stays Idle until the load ends) from a new one. */
    var loadStarted = false
        private set

    fun loadItems(selectedItem: String) {
        loadStarted = true
        scope.launch {
            // Records the converter maps to null are dropped, and only the record whose key equals
            // selectedItem gets visible true. For example, keys a and b with selectedItem b give
            // visible false and true.
            repository.loadIncidentTypes(Unit).onSuccess { response ->
                mutableStateFlow.update {
                    val resources = response.mapNotNull { record ->
                        converter.map(record)?.copy(visible = record.key == selectedItem)
                    }
                    State.Content.Loaded(resources)
                }
            }.onFailure { error ->
                mutableStateFlow.update { State.Error(Message.ResourceText(R.string.api)) }
                // Uses the throwable's message, or a decoded fallback when the throwable or its
                // message is null.
                val properties = Properties().putValue(
                    Analytics.AnalyticsProperty.ERROR_MESSAGE.key(),
                    error.throwable?.message ?: TextDecoder.decode("jjy0")
                )
                // Tracking runs after the state has already switched to Error.
                Analytics.track(
                    Analytics.AnalyticsEvent.ERROR,
                    Analytics.AnalyticsScreen.ITEMS,
                    Analytics.AnalyticsAction.LOAD,
                    TextDecoder.decode("jjyO"),
                    TextDecoder.decode("jjy4"),
                    properties
                )
            }
        }
    }

    fun clearSelection() {
        // Works from both Loaded and Selected, keeping the items but dropping any selected item.
        val content = mutableStateFlow.value as? State.Content
        if (content != null) {
            mutableStateFlow.update { State.Content.Loaded(content.items) }
        }
    }

    // While paused the selection is sent as an action instead of changing the state.
    fun select(item: Settings2) {
        if (paused) emit(Action.ItemSelected(item))
        else {
            // Without loaded content, as in Idle or Error, the selection is ignored.
            val content = mutableStateFlow.value as? State.Content
            if (content != null) {
                mutableStateFlow.update { State.Content.Selected(content.items, item) }
            }
        }
    }

    fun setPaused(value: Boolean) {
        paused = value
    }

    class RepositoryFactory(
        private val repository: IncidentTypeLoader,
        private val converter: Mapper<KeyValueRecord, Settings2?>
    ) : ViewModelProvider.Factory {
        /**
         * Returns an ItemsViewModel whatever modelClass is requested, and passes a null scope.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ItemsViewModel(repository, converter, null) as T
        }
    }
}
