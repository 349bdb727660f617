package incident.state

import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * Where loading one incident (app.pages.IncidentRepository.getIncidentWithIncludes) stands: the
 * call is running, it brought the incident, or it failed.
 */
sealed class IncidentAction2 {
    /** The incident is being loaded. */
    object Loading : IncidentAction2()

    /** The incident, with the included resources asked for. */
    data class IncidentLoaded(val incident: IncidentLegacy) : IncidentAction2()

    /** The incident could not be loaded. */
    object Failed : IncidentAction2()
}
