/*
 * Runs on each distinct legacy incident from IncidentSectionWatcher; when the fragment's selected
 * section is STATUS_UPDATES it triggers a refresh and resets the selection.
 */
package app.incidentdetails

import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.api.v2.resources.IncidentLegacy
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to legacy incident emissions to refresh status updates.
 */
internal class StatusSectionCollector(
    private val fragment: IncidentDetailsFragment2,
) : FlowCollector<IncidentLegacy> {
    override suspend fun emit(value: IncidentLegacy) {
        fragment.onLegacyIncident(value)
    }

    private fun IncidentDetailsFragment2.onLegacyIncident(legacyIncident: IncidentLegacy) {
        when (selectedSection) {
            IncidentSection.STATUS_UPDATES -> {
                handleRefreshAction()
                // Resetting to NONE makes the refresh one-shot: later incident emissions do
                // nothing until something selects STATUS_UPDATES again.
                selectedSection = IncidentSection.NONE
            }
            else -> {
                // no-op for other sections
            }
        }
    }
}
