/*
 * Adds one nullable extra text to IncidentStage, handing the other seven constructor values to it.
 */
package app.oncall

class ExtendedRecord(
    id: String,
    summary: String,
    message: String?,
    state: String?,
    requestedAt: String?,
    updatedAt: String?,
    notes: String?,
    extra: String?
) : IncidentStage(id, summary, message, state, requestedAt, updatedAt, notes) {
    val extra: String? = extra
}
