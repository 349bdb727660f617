package app.incident.mapping

/**
 * Whether a stage field must be filled in, under the name that other versions' callers use:
 * it is Required (ALWAYS / NEVER).
 */
typealias ResponderRole = Required
