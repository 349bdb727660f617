/*
 * Nullable dialog texts plus a flag that DialogContent takes as its starting expanded state.
 */
package app.ui.widgets

data class DialogState(
    val title: String?,
    val message: String?,
    val hint: String?,
    val dismissible: Boolean
)
