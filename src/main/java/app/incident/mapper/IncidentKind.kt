package app.incident.mapper

/**
 * Stage fields that the app treats specially by their key (the field's name): FLAG is the field
 * shown as a flag. A kind's key is its constant's name.
 */
enum class IncidentKind {
    FLAG;

    fun key(): String = name
}
