/*
 * Holds one converted custom field: a typed value, labels, field type, and optional options and
 * enabled flag.
 */
package app.incident.customfields

import app.incident.mapping.FieldType
import app.util.ConfigValue

data class CustomField(
    val id: String,
    val value: ConfigValue,
    val description: String?,
    val displayName: String,
    val name: String,
    val fieldType: FieldType,
    val fieldOptions: List<String>? = null,
    val enabled: Boolean? = null
)
