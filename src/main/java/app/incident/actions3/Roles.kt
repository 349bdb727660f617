package app.incident.actions3

import com.evmelin.api.v2.resources.UserRole

/**
 * What a user's base role lets them do (PermissionChecks): administer the account ([ADMIN]),
 * manage it ([MANAGER]), respond to incidents ([RESPONDER]), and reach any incident of the account
 * rather than only those assigned to them or their teams ([RESPONDER_ACCESS]).
 */
enum class Roles {
    ADMIN,
    MANAGER,
    RESPONDER,
    RESPONDER_ACCESS;

    companion object {
        /**
         * Owners and admins hold every role; managers ("user") all but ADMIN; responders
         * ("limited_user") respond account-wide; team responders and restricted-access users respond
         * only to their own or assigned incidents; observers and stakeholders hold none, nor does a
         * null role.
         */
        @JvmStatic
        fun rolesFor(role: UserRole?): Set<Roles> = when (role) {
            UserRole.OWNER, UserRole.ADMIN -> setOf(ADMIN, MANAGER, RESPONDER, RESPONDER_ACCESS)
            UserRole.USER -> setOf(MANAGER, RESPONDER, RESPONDER_ACCESS)
            UserRole.LIMITED_USER -> setOf(RESPONDER, RESPONDER_ACCESS)
            UserRole.TEAM_RESPONDER, UserRole.RESTRICTED_ACCESS -> setOf(RESPONDER)
            else -> emptySet()
        }
    }
}
