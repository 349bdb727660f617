package app.oncall

/**
 * A stage record that an appointment recurs by: its id and summary, with the optional message,
 * state, request and update times and notes that came with it.
 */
open class IncidentStage(
    val id: String,
    val summary: String,
    val message: String?,
    val state: String?,
    val requestedAt: String?,
    val updatedAt: String?,
    val notes: String?
)
