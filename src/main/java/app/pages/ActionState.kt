/*
 * Models an action as either idle or failed with a message.
 */
package app.pages

sealed class ActionState {
  data object IdleState : ActionState()
  data class FailedState(val message: String) : ActionState()
}
