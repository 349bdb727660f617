package app.items2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.strings.caQMZ7

/**
 * Represents the state of a screen.
 *
 * @property loading Whether the screen is loading.
 * @property enabled Whether the screen is enabled.
 * @property title The current title.
 * @property state Represents the current state of the view.
 * @property flow A flow of values belonging to the screen.
 */
data class ScreenState(
    val loading: Boolean = false,
    val enabled: Boolean = false,
    val title: String = caQMZ7.fwH5g0("jJFJ"),
    val state: UiState = UiState.Empty,
    val flow: Flow<Any?> = emptyFlow()
)
