/*
 * Renders conference number state into the widget and shows the widget only when there is
 * something to display; a null state hides it without rendering.
 */
package app.incidentdetails

import android.view.View
import app.automation.ConferenceNumbersState
import app.automation.ConferenceNumbersWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies conference number state to the widget and toggles visibility.
 */
internal class ItemVisibilityCollector(
    private val scope: CoroutineScope,
    private val view: ConferenceNumbersWidget,
) : FlowCollector<ConferenceNumbersState?> {
    override suspend fun emit(value: ConferenceNumbersState?) {
        scope.applyItemVisibility(value)
    }

    private fun CoroutineScope.applyItemVisibility(state: ConferenceNumbersState?) {
        if (state != null) {
            view.render(state)
            // Counts as empty only when all three parts are missing; for example, no numbers but a
            // non-null callout keeps the widget visible.
            val isEmpty = state.numbers.isEmpty()
                    && state.extraNumber == null
                    && state.callout == null
            view.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        } else {
            view.visibility = View.GONE
        }
    }
}
