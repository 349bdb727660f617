/*
 * Shows a sheet listing the given action types and sends a tap on an item to one of three
 * callbacks passed to the constructor, then dismisses the sheet. Opening the view also logs an
 * analytics event for the action list screen.
 */
package app.calendar2

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dialog.SettingsSheet
import app.hours.ActionType
import ui.messages.Message
import app.strings.TextDecoder
import app.ui.widgets.ActionPayload
import app.ui.widgets.ItemList
import app.util.Analytics

open class ActionListFragment(
    private val items: List<ActionType>,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
) : SettingsSheet() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(Analytics.AnalyticsEvent.ACTION_LIST_OPENED, Analytics.AnalyticsScreen.ACTION_LIST)
    }

    /**
     * As an expression body, this when must cover every ActionType value, so adding a value means
     * adding a branch and a callback.
     */
    private fun handleItemAction(item: ActionType) = when (item) {
        ActionType.FIRST -> onFirstAction()
        ActionType.SECOND -> onSecondAction()
        ActionType.THIRD -> onThirdAction()
    }

    @Composable
    override fun renderBody() {
        // Payloads are rebuilt on every composition and keep the order of items.
        val payloads = items.map { ActionPayload(Message.ResourceText(it.textRes), it) }
        // The handler captures this fragment: a tap runs the item's action, then closes the sheet.
        val onItemClick = remember(this) {
            { item: Any? ->
                handleItemAction(item as ActionType)
                dismiss()
            }
        }
        // Each row carries its ActionType as the payload, which the click handler casts back
        // before dispatching.
        ItemList(payloads, onItemClick)
    }

    companion object
}
