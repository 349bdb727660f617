package app.overrides

/**
 * UI data used to trigger view state transitions for an override request.
 *
 * @param loading an override request is in progress.
 * @param done an override request completed successfully.
 * @param forbidden the request failed with status code 403.
 * @param error the failure, if any.
 * @see OverrideState
 */
data class OverrideUiState(
    val loading: Boolean,
    val done: Boolean,
    val forbidden: Boolean = false,
    val error: Throwable? = null
)
