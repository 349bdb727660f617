/*
 * Keeps a list of named, selectable items in state and turns taps into toggles and then a submit
 * command. updateItems seeds the items and the mode, selectItem tracks the tap and then toggles,
 * and submitSelection tracks the submit and emits the selected names.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.ViewModelProvider
import app.strings.TextDecoder
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsClient
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsScreen
import kotlinx.coroutines.flow.update
import viewmodel.BaseViewModel

class SelectionViewModel(
    scope: CoroutineScope? = null
) : BaseViewModel<SelectionState, SelectionCommand>(SelectionState()) {

    /**
     * Tracks a select or deselect for the item at index, picking the entry point by mode; it
     * returns without tracking when the index is outside the list.
     */
    private fun trackSelection(index: Int) {
        val entryPoint = if (state.value.multiSelect) {
            TextDecoder.decode("jihhp")
        } else {
            TextDecoder.decode("jihhF")
        }

        val item = state.value.items.getOrNull(index) ?: return
        // The flag is read before the toggle, so a currently unselected item is tracked as SELECT.
        val action = if (!item.isSelected) AnalyticsAction.SELECT else AnalyticsAction.DESELECT

        AnalyticsClient.track(
            event = AnalyticsEvent.SELECTION,
            screen = AnalyticsScreen.SELECTION,
            action = action,
            entryPoint = entryPoint
        )
    }

    /**
     * An item starts selected only when initialSelected is non-null and contains its name; null
     * leaves every item unselected.
     */
    fun updateItems(items: List<String>, initialSelected: List<String>?, multiSelect: Boolean) {
        state.update { current -> current.copy(multiSelect = multiSelect,
            items = items.map { item ->
                SelectionState.SelectionItem(item, initialSelected?.contains(item) == true)
            }
        ) }
    }

    fun selectItem(index: Int) {
        // This must run before the update so that tracking sees the state from before the toggle.
        trackSelection(index)
        state.update { current ->
            current.copy(items = current.items.mapIndexed { i, item ->
                when {
                    // Example: in single-select with [a selected, b], index 1 gives [a cleared, b
                    // selected]; an out-of-range index in single-select clears every item.
                    i == index -> item.copy(isSelected = !item.isSelected)
                    // in single-select mode every other item is cleared
                    !current.multiSelect -> item.copy(isSelected = false)
                    else -> item
                }
            })
        }
    }

    fun submitSelection() {
        AnalyticsClient.track(
            event = AnalyticsEvent.SELECTION,
            screen = AnalyticsScreen.SELECTION,
            action = AnalyticsAction.SUBMIT,
            entryPoint = TextDecoder.decode("jihhY")
        )
        // Names keep their list order; when nothing is selected, an empty list is still emitted.
        val selected = state.value.items.filter { it.isSelected }.map { it.name }
        emit( SelectionCommand.ShowSelected(selected))
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(
            modelClass: Class<T>
        ): T {
            return SelectionViewModel(null) as T
        }

    }
}
