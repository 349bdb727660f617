package com.evmelin.api.v2.api.customfields

/**
 * A new value for the custom field named name; a null value clears the field.
 */
data class UpdateCustomFieldDto(
    val name: String,
    val value: Any?
)
