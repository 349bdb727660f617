/*
 * Converts a Level to the matching StageTypeDto, the reverse of StageFieldMapper's toStageType;
 * its output type is what IncidentStageUpdateMapper casts its typeMapper results to.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.StageTypeDto
import enums.Mapper

class StageTypeMapper : Mapper<Any?, Any?> {
    override fun map(o: Any?): Any = toStageTypeDto(o as app.identifier.Level)

    fun toStageTypeDto(level: app.identifier.Level): StageTypeDto = when (level) {
        app.identifier.Level.SYSTEM_FIELD -> StageTypeDto.SYSTEM_FIELD
        app.identifier.Level.CUSTOM_FIELD -> StageTypeDto.CUSTOM_FIELD
        app.identifier.Level.FORM_COMPONENT -> StageTypeDto.FORM_COMPONENT
        app.identifier.Level.OTHER -> StageTypeDto.OTHER
    }
}
