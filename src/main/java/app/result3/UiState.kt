/*
 * Models a UI state: either a clickable option with an enabled flag, or Empty.
 */
package app.result3

sealed class UiState {

    data class Option(
        val enabled: Boolean,
        val onClick: () -> Unit
    ) : UiState()

    data object Empty : UiState()
}
