package app.incident.mapping

import app.identifier.Level
import app.util.ConfigValue

/**
 * A field of an incident stage as StageFieldMapper builds it from the API: its names, kind
 * (fieldType), whether it must be filled in, where it sorts, which kind of field it is (type) and
 * its current value. Only string fields carry fieldOptions.
 */
data class StageField(
    val description: String?,
    val displayName: String,
    val fieldOptions: List<String>? = null,
    val fieldType: FieldType,
    val name: String,
    val required: Required,
    val sort: Int,
    val type: Level,
    val value: ConfigValue,
)
