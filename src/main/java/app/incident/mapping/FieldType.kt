package app.incident.mapping

/**
 * How many values a stage field takes and whether they come from fixed options, as the API's
 * StageFieldTypeDto says.
 */
enum class FieldType {
    SINGLE_VALUE,
    SINGLE_FIXED,
    MULTI_VALUE,
    MULTI_VALUE_FIXED
}
