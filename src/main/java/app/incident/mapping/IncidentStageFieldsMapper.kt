/*
 * Turns a GetIncidentStageFieldsDto into StageFields by passing each entry through a
 * StageFieldMapper created for that call.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.GetIncidentStageFieldsDto
import enums.Mapper

class IncidentStageFieldsMapper : Mapper<Any?, Any?> {

    override fun map(from: Any?): Any {
        return toStageFields(from as GetIncidentStageFieldsDto)
    }

    fun toStageFields(getStageFields: GetIncidentStageFieldsDto)
            : List<StageField> {
        val mapper = StageFieldMapper()
        // mapNotNull drops entries that map to null, so the list can be shorter than the DTO's
        // fields, or empty.
        return getStageFields.fields.mapNotNull { stageField ->
            mapper.toStageField(stageField)
        }
    }
}
