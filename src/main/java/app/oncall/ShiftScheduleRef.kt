package app.oncall

import com.evmelin.api.v2.resources.Privilege

/**
 * The schedule that owns a shift: its id, optional name and description, and the user's
 * privilege on it (null when unknown).
 */
data class ShiftScheduleRef(
    val id: String,
    val name: String?,
    val description: String?,
    val privilege: Privilege?
)
