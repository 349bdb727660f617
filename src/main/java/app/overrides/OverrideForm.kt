package app.overrides

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.User
import org.joda.time.DateTime

/**
 * Input data needed to construct a schedule override request.
 *
 * @see OverrideViewModel
 */
data class OverrideForm(
    /** The schedule being overridden. */
    val scheduleName: String,
    /** The user who is overriding at the specified time. */
    val user: User?,
    /** The start of an override. */
    val start: DateTime,
    /** The end of an override. */
    val end: DateTime
) : ClickEvent
