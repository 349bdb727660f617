/*
 * Holds screen visibility and the current UiState, defaulting to visible and Idle; toString joins
 * decoded fragments.
 */
package app.countdown

import app.strings.TextDecoder

data class ScreenState(
    val visible: Boolean = true,
    val state: UiState = UiState.Idle,
) {
    override fun toString(): String {
        return TextDecoder.decode("jRtc") + visible + TextDecoder.decode("jRtq") + state + TextDecoder.decode("jRtZ")
    }
}
