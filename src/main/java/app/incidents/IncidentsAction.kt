/*
 * Actions the incidents reducer handles: a loaded result, a refresh request, and a clear.
 */
package app.incidents

import com.evmelin.api.v2.wrappers.ImpactingIncidentsWrapper
import app.incident.ui2.IncidentsEvents

sealed class IncidentsAction : IncidentsEvents {
    data class Loaded(val wrapper: ImpactingIncidentsWrapper) : IncidentsAction()
    object Refresh : IncidentsAction()
    object Clear : IncidentsAction()
}
