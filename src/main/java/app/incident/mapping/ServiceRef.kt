package app.incident.mapping

/**
 * Holds a service's id and display name as immutable values.
 */
data class ServiceRef(val id: String, val name: String)
