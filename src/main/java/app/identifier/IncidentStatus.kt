package app.identifier

/**
 * A responder's answer to a request to join an incident (ResponderStateParser reads it from the
 * API's state string; anything it doesn't know is UNRECOGNIZED).
 */
enum class IncidentStatus {
    PENDING,
    JOINED,
    DECLINED,
    CANCELLED,
    UNRECOGNIZED
}
