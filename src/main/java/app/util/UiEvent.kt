package app.util

/**
 * Sealed, so a when over UiEvent is exhaustive over its kinds: Primary/Secondary clicks, Start/Stop of
 * the troubleshooting checks, and AlertReceived when the troubleshooting test alert arrives.
 */
sealed class UiEvent {
    object Primary : UiEvent()
    object Secondary : UiEvent()
    object Start : UiEvent()
    object Stop : UiEvent()
    object AlertReceived : UiEvent()
}
