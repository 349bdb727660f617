/*
 * Click event carrying the AgentInfo of a tapped incident row.
 */
package incidentlist

import app.automation.AgentInfo
import app.incident.ui2.ClickEvent

data class IncidentSelected constructor(val incident: AgentInfo) : ClickEvent
