package app.incidentdetails2

import com.evmelin.android.ui.incidentdetails.details.IncidentSection

/**
 * One-off requests from the incident details view model to its page (IncidentDetailsFragment2):
 * select a section, report the section selected now (answered with onSectionRequested), or
 * refresh the page's subscriber requests.
 */
sealed class IncidentDetailsEvent {
    data class SetSection(val incidentSection: IncidentSection) : IncidentDetailsEvent()
    object GetSection : IncidentDetailsEvent()
    object Refresh : IncidentDetailsEvent()
}
