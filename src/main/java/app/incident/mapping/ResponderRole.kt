package app.incident.mapping

/**
 * What a user added to an incident may do there: a RESPONDER acts on it, a VIEWER only follows it
 * (ToggleMapper: only a responder gets the toggle). DEFAULT, the role a request carries unless it
 * says otherwise, is RESPONDER.
 */
enum class ResponderRole {
    RESPONDER,
    VIEWER;

    companion object {
        @JvmField val DEFAULT = RESPONDER
    }
}
