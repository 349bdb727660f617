package app.state

import androidx.annotation.StringRes
import app.model8.ShiftAssignees

/**
 * The escalate-incident screen's state: loading, the escalation levels offered, and once the
 * escalation has run whether it went through, with the message that says so.
 */
data class EscalateUiState(
    val showLoading: Boolean,
    val levels: List<ShiftAssignees>,
    val showFinished: Boolean = false,
    val escalated: Boolean = false,
    @StringRes val receiptRes: Int? = null
)
