/*
 * Immutable snapshot of the maintenance-window screen: the sorted windows plus loading, empty,
 * error and done flags.
 */
package lannora

import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow

data class LannoRaState(val windows: List<MaintenanceWindow> = emptyList(), val isLoading: Boolean = false, val isEmpty: Boolean = false, val hasError: Boolean = false, val isDone: Boolean = false)
