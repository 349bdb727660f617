/*
 * Maps the view-layer incident stage to the mapping-layer stage key, one value to one.
 */
package app.incident.mapper

import app.incident.mapping.IncidentStage as IncidentStageKey
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import enums.Mapper

class IncidentStageMapper : Mapper<IncidentStageModel, IncidentStageKey> {
    override fun map(input: IncidentStageModel): IncidentStageKey {
        // With no else branch, a new model value must be mapped here.
        return when (input) {
            IncidentStageModel.RESOLVED -> IncidentStageKey.RESOLVED
        }
    }
}
