/*
 * Holds one time window with its label, availability flag and appointments.
 */
package app.oncall

import java.time.OffsetDateTime

data class Slot(
    val start: OffsetDateTime,
    val end: OffsetDateTime,
    val label: String,
    val available: Boolean,
    val items: List<Appointment>,
)
