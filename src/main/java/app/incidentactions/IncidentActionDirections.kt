package app.incidentactions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evmelin.android.R

/**
 * The navigation actions of an incident's action sheet (IncidentActionsHandler): reopen, close,
 * and assign to a user (who may be none yet: the assign screen then asks for one).
 */
abstract class IncidentActionDirections {
    companion object {
        fun reopen(): NavDirections = ActionOnlyNavDirections(R.id.action_incident_reopen)

        fun close(): NavDirections = ActionOnlyNavDirections(R.id.action_incident_close)

        fun assign(userId: String?, showAssignees: Boolean): NavDirections = AssignAction(userId, showAssignees)
    }

    private data class AssignAction(val userId: String?, val showAssignees: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_incident_assign

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("userId", userId)
                putBoolean("showAssignees", showAssignees)
            }
    }
}
