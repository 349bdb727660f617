package app.incident.mapping

/**
 * The stage an incident can be moved to (IncidentStageMapper maps it to the API's
 * IncidentStageDto, exhaustively).
 */
enum class IncidentStage {
    RESOLVED
}
