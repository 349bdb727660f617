package app.mapper2

/**
 * What the on-call widget's refresh ends with (SessionManager dispatches it, GlanceUpdateHandler
 * stores it as the widget's state): the loaded on-call windows, or why none could be shown.
 */
sealed class Action {

    /** No windows to show: [kind] says why. */
    data class Failed(val kind: Kind) : Action()

    /** The windows loaded for the widget. */
    data class Stored(val items: List<Model.OnCall.Window>) : Action()

    /** FIRST: a session is required (signed out); SECOND: skipped for the user's role; THIRD: an error. */
    enum class Kind { FIRST, SECOND, THIRD }
}
