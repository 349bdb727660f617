/*
 * Pairs a stage with its typed field values for mapping into a request DTO.
 */
package app.incident.mapping

data class IncidentStageUpdate(
    val stage: IncidentStage,
    val fields: List<TypedValue2>
)
