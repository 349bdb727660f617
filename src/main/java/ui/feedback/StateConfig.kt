/*
 * Input for ContentRenderer; the defaults mean loading, no caption and retry hidden.
 */
package ui.feedback

data class StateConfig(
    val state: UiState = UiState.Loading,
    val limit: Int? = null,
    val enabled: Boolean = false
)
