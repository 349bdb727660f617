/*
 * Models the fields of an incident stage as a sealed hierarchy for Moshi, with one subclass per
 * kind of value a field holds (URL, date, boolean, float, integer, paragraph or string list) and a
 * bare OTHER case. Each typed subclass carries the same metadata (description, display name, name,
 * field type, required rule, sort and type) and hands its decoded data_type to the base class.
 * Callers can therefore read dataType on any instance and branch on the subclass to reach the
 * typed value.
 */
package com.evmelin.api.v2.api.incidents

import com.evmelin.api.v2.api.moshi.SingleToList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * dataType is the only property of the base class. Subclasses take data_type as a plain
 * constructor parameter, not a val, so the value is stored once, here.
 */
sealed class IncidentStageFieldDto(@Json(name = "data_type") val dataType: StageDataTypeDto) {

    /**
     * A singleton with no fields: dataType is always OTHER, and every reference is the same
     * object.
     */
    object StageFieldOther : IncidentStageFieldDto(StageDataTypeDto.OTHER)

    /**
     * The URL is kept as a raw String, not parsed. When required_if is missing, the generated
     * adapter falls back to the ALWAYS default.
     */
    @JsonClass(generateAdapter = true)
    class StageFieldURLValue (
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name="field_type") val fieldType: StageFieldTypeDto,
        @Json(name= "data_type") dataType: StageDataTypeDto,
        @Json(name="required_if") val required: RequiredDto=RequiredDto.ALWAYS,
        val value: String?,
        val sort: Int,
        val type: StageTypeDto
    ) : IncidentStageFieldDto(dataType)

    /**
     * Decoding into a Joda DateTime needs a DateTime adapter registered on the Moshi instance,
     * since Moshi has none built in.
     */
    @JsonClass(generateAdapter = true)
    class StageFieldDateValue (
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name="field_type") val fieldType: StageFieldTypeDto,
        @Json(name= "data_type") dataType: StageDataTypeDto,
        @Json(name="required_if") val required: RequiredDto=RequiredDto.ALWAYS,
        val value: DateTime?,
        val sort: Int,
        val type: StageTypeDto
    ) : IncidentStageFieldDto(dataType)


    /**
     * The value is a nullable Boolean, so an absent or null value stays apart from false.
     */
    @JsonClass(generateAdapter = true)
    class StageFieldBooleanValue (
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name="field_type") val fieldType: StageFieldTypeDto,
        @Json(name= "data_type") dataType: StageDataTypeDto,
        @Json(name="required_if") val required: RequiredDto=RequiredDto.ALWAYS,
        val sort: Int,
        val type: StageTypeDto,
        val value: Boolean?
    ) : IncidentStageFieldDto(dataType)


    @JsonClass(generateAdapter = true)
    class StageFieldFloatValue (
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name="field_type") val fieldType: StageFieldTypeDto,
        @Json(name= "data_type") dataType: StageDataTypeDto,
        @Json(name="required_if") val required: RequiredDto=RequiredDto.ALWAYS,
        val value: Double?,
        val sort: Int,
        val type: StageTypeDto
    ) : IncidentStageFieldDto(dataType)


    /**
     * The integer is held as a Long, so values beyond the Int range still decode.
     */
    @JsonClass(generateAdapter = true)
    class StageFieldIntegerValue (
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name="field_type") val fieldType: StageFieldTypeDto,
        @Json(name= "data_type") dataType: StageDataTypeDto,
        @Json(name="required_if") val required: RequiredDto=RequiredDto.ALWAYS,
        val value: Long?,
        val sort: Int,
        val type: StageTypeDto
    ) : IncidentStageFieldDto(dataType)


    @JsonClass(generateAdapter = true)
    class StageFieldParagraphValue (
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name="field_type") val fieldType: StageFieldTypeDto,
        @Json(name= "data_type") dataType: StageDataTypeDto,
        @Json(name="required_if") val required: RequiredDto=RequiredDto.ALWAYS,
        val value: String?,
        val sort: Int,
        val type: StageTypeDto
    ) : IncidentStageFieldDto(dataType)


    /**
     * The value is a list carrying the SingleToList qualifier, so Moshi uses the adapter
     * registered for that qualifier rather than its plain list adapter. field_options defaults to
     * null when missing.
     */
    @JsonClass(generateAdapter = true)
    class StageFieldStringValue (
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name="field_type") val fieldType: StageFieldTypeDto,
        @Json(name= "data_type") dataType: StageDataTypeDto,
        @Json(name="required_if") val required: RequiredDto=RequiredDto.ALWAYS,
        @SingleToList val value: List<String>?,
        val sort: Int,
        val type: StageTypeDto,
        @Json(name="field_options") val fieldOptions: List<FieldOptions>?=null
    ) : IncidentStageFieldDto(dataType) {
        // All three properties are non-null, so an option missing id, value or data_type fails
        // decoding.
        @JsonClass(generateAdapter = true)
        data class FieldOptions(
            val id: String,
            val value: String,
            @Json(name = "data_type") val dataType: StageDataTypeDto,
        )
    }

}
