/*
 * Actions sent by ItemViewModel.submitItem; each carries one ShiftAssignees.
 */
package app.viewstate

import app.model8.ShiftAssignees
import ui.messages.UniqueKey

sealed class ViewAction : UniqueKey() {
    class ItemAction(
        val item: ShiftAssignees,
    ) : ViewAction()
}
