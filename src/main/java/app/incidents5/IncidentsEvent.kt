/*
 * Events for the incidents list: a retry, a refresh, or a loaded wrapper.
 */
package app.incidents5

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.wrappers.IncidentsWrapper

sealed class IncidentsEvent: IncidentsEvents {
    object Retry : IncidentsEvent()

    object Refresh : IncidentsEvent()

    data class IncidentsLoaded(val wrapper: IncidentsWrapper): IncidentsEvent()
}
