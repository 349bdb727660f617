/*
 * Models an incident's custom field value as a sealed class with one data class per data type. All
 * of them share id, description, display name, name, field type and data_type, and they differ in
 * the value's Kotlin type. The string variant also carries its fixed options. Only the paragraph
 * variant and the two option classes carry @JsonClass(generateAdapter = true).
 */
package com.evmelin.api.v2.api.customfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A custom field value of an incident. The data_type label selects the subtype; an unknown label
 * gives [CustomFieldOther].
 */
sealed class CustomFieldDto {

    /**
     * value and enabled may both be null; enabled defaults to null when it is not given.
     */
    data class CustomFieldBooleanValue(
        val id: String,
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name = "field_type") val fieldType: FieldTypeDto,
        @Json(name = "data_type") val type: CustomFieldDataType,
        val value: Boolean?,
        val enabled: Boolean? = null
    ) : CustomFieldDto()

    /**
     * Integer values are held as Long, so a number beyond Int range, such as 3000000000, still
     * reads without overflow.
     */
    data class CustomFieldIntegerValue(
        val id: String,
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name = "field_type") val fieldType: FieldTypeDto,
        @Json(name = "data_type") val type: CustomFieldDataType,
        val value: Long?,
        val enabled: Boolean? = null
    ) : CustomFieldDto()

    /**
     * Float values are held as Double.
     */
    data class CustomFieldFloatValue(
        val id: String,
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name = "field_type") val fieldType: FieldTypeDto,
        @Json(name = "data_type") val type: CustomFieldDataType,
        val value: Double?,
        val enabled: Boolean? = null
    ) : CustomFieldDto()

    /**
     * fieldOptions lists the field's fixed choices and defaults to null; the data of each option
     * carries its own data_type label.
     */
    data class CustomFieldStringValue(
        val id: String,
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name = "field_type") val fieldType: FieldTypeDto,
        @Json(name = "data_type") val type: CustomFieldDataType,
        val value: String?,
        @Json(name = "field_options") val fieldOptions: List<FieldOptions>? = null,
        val enabled: Boolean? = null
    ) : CustomFieldDto() {

        /** One fixed option of the field: its id and its data (value and data type). */
        @JsonClass(generateAdapter = true)
        data class FieldOptions(
            val id: String,
            val data: FieldOptionData
        ) {
            @JsonClass(generateAdapter = true)
            data class FieldOptionData(
                val value: String,
                @Json(name = "data_type") val dataType: CustomFieldDataType
            )
        }
    }

    /**
     * URL values stay plain strings, and nothing here checks their form.
     */
    data class CustomFieldURLValue(
        val id: String,
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name = "field_type") val fieldType: FieldTypeDto,
        @Json(name = "data_type") val type: CustomFieldDataType,
        val value: String?,
        val enabled: Boolean? = null
    ) : CustomFieldDto()

    /**
     * The value is a Joda DateTime, so the reader needs a DateTime adapter.
     */
    data class CustomFieldDateValue(
        val id: String,
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name = "field_type") val fieldType: FieldTypeDto,
        @Json(name = "data_type") val type: CustomFieldDataType,
        val value: DateTime?,
        val enabled: Boolean? = null
    ) : CustomFieldDto()

    /**
     * Has the same fields as the string variant but no options, and it has a generated Moshi
     * adapter.
     */
    @JsonClass(generateAdapter = true)
    data class CustomFieldParagraphValue(
        val id: String,
        val description: String?,
        @Json(name = "display_name") val displayName: String,
        val name: String,
        @Json(name = "field_type") val fieldType: FieldTypeDto,
        @Json(name = "data_type") val type: CustomFieldDataType,
        val value: String?,
        val enabled: Boolean? = null
    ) : CustomFieldDto()

    /**
     * A singleton with no fields, so a field read as this keeps none of its data.
     */
    object CustomFieldOther : CustomFieldDto()
}
