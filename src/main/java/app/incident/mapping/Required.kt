package app.incident.mapping

/**
 * Whether a stage field must be filled in (the API's required_if).
 */
enum class Required {
    NEVER,
    ALWAYS
}
