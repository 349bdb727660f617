package app.ui.widgets

/**
 * Pairs a string with an action.
 */
data class LinkTarget(
    val url: String,
    val handler: () -> Unit
)
