/*
 * Pairs a refresh flag with a changes state; by default it is not refreshing and holds Failure.
 */
package app.model7

data class ScreenState(
    val refreshing: Boolean = false,
    val state: ChangesState = ChangesState.Failure
)
