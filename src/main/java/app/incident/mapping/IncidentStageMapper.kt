/*
 * Converts an incident stage into its API stage form, reachable either directly with a typed
 * argument or through the untyped Mapper map entry point.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.IncidentStageDto
import enums.Mapper

class IncidentStageMapper : Mapper<Any?, Any?> {
    override fun map(`in`: Any?): Any? {
        // The cast throws for null or any non-stage input.
        return toStageDto(`in` as IncidentStage)
    }

    fun toStageDto(stage: IncidentStage): IncidentStageDto {
        return when (stage) {
            IncidentStage.RESOLVED -> IncidentStageDto.RESOLVED
        }
    }
}
