/*
 * Extension functions on ActionType that call execute() on the given ActionHandler unless the
 * receiver is ActionType.SKIP, in which case they return without doing anything. The item-based
 * variant turns its arguments into strings and delegates to the string-based one.
 */
package app.incident.flow

import app.incident.actions.ActionHandler
import app.incident.actions.ActionType
import app.incident.model.IncidentItem
import app.incident.model.IncidentSectionState
import app.reflect.names.ActionContext

// Runs the overview action unless this action type is the skip marker.
fun ActionType.runUnlessSkipped(
  overviewActions: ActionHandler,
  sectionState: IncidentSectionState,
  actionType: ActionContext,
) {
  if (this == ActionType.SKIP) {
    return
  }
  overviewActions.execute()
}

/**
 * Passes the item's reference id and the context's name on to runUnlessSkippedWithIds, so its
 * result is decided by that function's own SKIP check.
 */
fun ActionType.runUnlessSkippedFor(
  overviewActions: ActionHandler,
  item: IncidentItem,
  actionType: ActionContext,
) {
  runUnlessSkippedWithIds(overviewActions, item.reference.id, actionType.name)
}

fun ActionType.runUnlessSkippedWithIds(
  overviewActions: ActionHandler,
  toggleId: String,
  actionType: String,
) {
  if (this == ActionType.SKIP) {
    return
  }
  overviewActions.execute()
}
