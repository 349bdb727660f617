package app.incident.actions2

import com.evmelin.api.v2.resources.ChangeEvent

/**
 * The places an incident's actions lead to (IncidentActionRouter, built for a screen's
 * NavController by IncidentActionRouterFactory).
 */
interface IncidentActions {
    fun openIncidentTriage(sourceName: String, incidentId: String)
    fun openIncidentDetails(incidentId: String)
    fun openIncidentLog(incidentId: String, sourceName: String)
    fun openServiceAlerts(serviceName: String, serviceId: String)
    fun openServiceSettings(serviceId: String, serviceName: String)
    fun openChangeEvent(event: ChangeEvent, sourceName: String)
}
