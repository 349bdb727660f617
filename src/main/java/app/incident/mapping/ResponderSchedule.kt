package app.incident.mapping

/**
 * The kind of a responder request's schedule; requests are answered while it is ACTIVE.
 */
enum class ResponderSchedule {
    ACTIVE
}
