/*
 * An immutable snapshot that the fragment renders: the loading flag and the incidents.
 */
package app.incidents5

import com.evmelin.api.v2.resources.IncidentLegacy

data class IncidentsViewState(
    val loading: Boolean,
    val incidents: List<IncidentLegacy>
)
