package app.incident.mapping

/**
 * A stage field's kind, under the name that other versions' callers use: it is FieldType.
 */
typealias ResponderSchedule = FieldType
