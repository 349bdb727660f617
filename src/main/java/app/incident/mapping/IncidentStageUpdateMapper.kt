/*
 * Builds the SetIncidentStageDto request body from an IncidentStageUpdate. The stage goes through
 * the injected stageMapper, and each field's kind goes through typeMapper. Both results are cast,
 * so the injected mappers must return IncidentStageDto and StageTypeDto or the call fails with
 * ClassCastException. Fields keep their order, with one value DTO per field.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.IncidentStageDto
import com.evmelin.api.v2.api.incidents.IncidentStageFieldValueDto
import com.evmelin.api.v2.api.incidents.SetIncidentStageDto
import com.evmelin.api.v2.api.incidents.StageTypeDto
import enums.Mapper
import org.joda.time.DateTime

class IncidentStageUpdateMapper(
    private val stageMapper: Mapper<Any?, Any?>,
    private val typeMapper: Mapper<Any?, Any?>
) : Mapper<Any?, Any?> {
    /**
     * Entry point for the generic Mapper interface; any input that is not an IncidentStageUpdate,
     * null included, throws on the cast.
     */
    override fun map(o: Any?): Any = toDto(o as IncidentStageUpdate)

    fun toDto(v: IncidentStageUpdate): SetIncidentStageDto {
        return SetIncidentStageDto(
            stageMapper.map(v.stage) as IncidentStageDto,
            v.fields.map {
                // The when is an expression with no else, so every TypedValue2 subtype must be
                // listed and a new subtype stops compilation until a branch is added; branches
                // differ only in the type of value passed.
                when (it) {
                    is TypedValue2.BooleanValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.DoubleValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.InstantValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value?.let { it1 -> DateTime.parse(it1.toString()) })
                    is TypedValue2.ItemListValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.LabelValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.ListValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.LongValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.NameValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.TextValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                    is TypedValue2.TitleValue -> IncidentStageFieldValueDto(typeMapper.map(it.kind) as StageTypeDto, it.name, it.value)
                }
            }
        )
    }
}
