package app.util

/**
 * Sealed, so a when over UiEvent is exhaustive with just Primary and Secondary branches.
 */
sealed class UiEvent {
    object Primary : UiEvent()
    object Secondary : UiEvent()
}
