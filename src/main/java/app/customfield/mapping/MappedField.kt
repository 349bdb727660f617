/*
 * The output of custom-field mapping: the field's id, its typed value and its display name.
 */
package app.customfield.mapping

import app.util.ConfigValue

data class MappedField(
    val id: String,
    val value: ConfigValue,
    val displayName: String
)
