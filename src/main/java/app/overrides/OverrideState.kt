package app.overrides

import app.incident.ui2.IncidentsEvents

/**
 * Loading state of a schedule override request, translated into [OverrideUiState] by
 * [OverrideViewModel].
 *
 * @see OverrideViewModel
 * @see OverrideUiState
 */
sealed class OverrideState : IncidentsEvents {
    /** The override request is in progress. */
    object Loading : OverrideState()
    /** The override request completed successfully. */
    object Done : OverrideState()
    /** The override request failed, with an optional status code. */
    data class Failed(
        val error: Throwable,
        val statusCode: Int? = null
    ) : OverrideState()
}
