/*
 * Closed set of actions: labelled ones with destination, or none.
 */
package app.message

sealed class Action {
    class LabeledAction(val label: String, val destination: String) : Action()

    object NoAction : Action()
}
