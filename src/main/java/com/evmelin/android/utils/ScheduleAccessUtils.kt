package com.evmelin.android.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.remoteconfig.FeatureFlags
import com.evmelin.api.v2.resources.Privilege
import com.evmelin.api.v2.resources.User

/**
 * Who may do what with schedules and the people on them, from the account's abilities
 * (app.remoteconfig.FeatureFlags). One object for every caller; add a caller's check here.
 */
object ScheduleAccessUtils {

    /**
     * Whether the app may write to shared storage (a business service's impact metric picture is
     * saved there before it is shared); false without a context.
     */
    @JvmStatic
    fun hasStoragePermission(context: Context?): Boolean =
        context != null && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Whether the signed-in account may edit schedules, and so what they show of a user (the user
     * screen's "edit contact methods" entry on one's own profile).
     */
    @JvmStatic
    fun canEditSchedules(accountAbilitiesProvider: FeatureFlags): Boolean =
        accountAbilitiesProvider.isScheduleEditingEnabled()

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
