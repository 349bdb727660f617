package com.evmelin.android.utils

import app.incident.actions3.Feature
import app.remoteconfig.FeatureFlags
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Privilege
import com.evmelin.api.v2.resources.User

/**
 * Who may do what with schedules and the people on them, from the account's abilities
 * (app.remoteconfig.FeatureFlags). One object for every caller; add a caller's check here.
 */
object ScheduleAccessUtils {

    /**
     * Whether the signed-in account may edit schedules, and so what they show of a user (the user
     * screen's "edit contact methods" entry on one's own profile).
     */
    @JvmStatic
    fun canEditSchedules(accountAbilitiesProvider: FeatureFlags): Boolean =
        accountAbilitiesProvider.isScheduleEditingEnabled()

    /**
     * Whether the user may open the incident: with privilege permissions on, an incident that
     * carries its privileges must grant view; without them (or the feature off) it is open.
     */
    @JvmStatic
    fun canViewIncident(user: User?, incident: IncidentLegacy, featureFlags: FeatureFlags): Boolean {
        if (!featureFlags.isEnabled(Feature.PRIVILEGE_PERMISSIONS)) {
            return true
        }
        val permissions = incident.privilege?.permissions ?: return true
        return Privilege.Permission.VIEW in permissions
    }

    /**
     * Whether the user may select incidents of a list to act on several at once: anyone signed in
     * but a read-only user.
     */
    @JvmStatic
    fun canSelectIncidents(featureFlags: FeatureFlags, user: User?): Boolean =
        user != null && !user.isReadOnly

    /**
     * Whether [currentUser] may act on (override) the shifts of a schedule that carries [privilege]:
     * the check of app.util.PermissionChecks.canViewPrivilege (the schedule's own permissions under
     * the privilege-permissions feature, else the user's admin role).
     */
    @JvmStatic
    fun canAccess(currentUser: User?, privilege: Privilege?, accountAbilitiesProvider: FeatureFlags): Boolean =
        app.util.PermissionChecks.canViewPrivilege(currentUser, privilege, accountAbilitiesProvider)
}
