/*
 * Sealed set of launch load outcomes, so a when over them can be exhaustive.
 */
package app.launch.mapping

import app.lifecycle.flow.Failure

sealed class LaunchState {
    data object Idle : LaunchState()
    data class Loaded(val launch: LaunchConfig) : LaunchState()
    data object Empty : LaunchState()
    data class Failed(val error: Failure) : LaunchState()
}
