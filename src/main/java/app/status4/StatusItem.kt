/*
 * Pairs a screen state, loading by default, with optional display text.
 */
package app.status4

data class StatusItem(
    val state: ScreenState = ScreenState.LoadingState,
    val text: String? = null,
)
