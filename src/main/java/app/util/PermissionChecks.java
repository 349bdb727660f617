/*
 * Permission decisions for users and incidents, built on the user's role set from Roles.rolesFor,
 * on privilege permission strings and on feature flags. canAccessIncident grants access first to
 * assigned or same-team incidents. It then defers to the incident's privilege permissions when
 * PRIVILEGE_PERMISSIONS is on and to the user's roles otherwise. canViewPrivilege follows the same
 * feature switch, and a separate check reports whether DnD policy access is granted.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;

import app.incident.actions3.Feature;
import app.incident.actions3.Roles;
import app.remoteconfig.FeatureFlags;
import app.strings.TextDecoder;

import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Privilege;
import com.evmelin.api.v2.resources.Resource;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.resources.UserRole;

import java.util.List;

public abstract class PermissionChecks {

    /**
     * Returns true when neither of the 'restrict features' is enabled.
     */
    public static boolean isRestricted(FeatureFlags featureFlags) {
        return !featureFlags.hasFeature(Feature.RESTRICT_RESPONDER) &&
                !featureFlags.hasFeature(Feature.RESTRICT_ADMIN);
    }

    public static boolean hasResponderRole(User currentUser) {
        return Roles.rolesFor(currentUser.getUserRole()).contains(Roles.RESPONDER);
    }

    public static boolean canWriteUser(FeatureFlags featureFlags, User user) {
        return featureFlags.canEditUsers() && !user.isReadOnly();
    }

    public static boolean canViewPrivilege(User user, Privilege privilege, FeatureFlags featureFlags) {
        // With PRIVILEGE_PERMISSIONS on, a null privilege denies and the decoded permission must
        // be in its list. With it off, a null user denies and the admin role grants.
        return featureFlags.hasFeature(Feature.PRIVILEGE_PERMISSIONS)
                ? privilege != null && privilege.getPermissions().contains(TextDecoder.decode("jQDKR"))
                : user != null && hasAdminRole(user);
    }

    private static boolean hasPrivilegeEdit(IncidentLegacy incident) {
        // Each step of the chain is null-checked, so a missing incident or privilege yields false
        // rather than an exception, though the permission list itself must be non-null.
        return incident != null && incident.getPrivilege() != null && incident.getPrivilege().getPermissions().contains(TextDecoder.decode("jQDKL"));
    }

    private static boolean hasResponderAccess(User currentUser, IncidentLegacy incident) {
        return Roles.rolesFor(currentUser.getUserRole()).contains(Roles.RESPONDER_ACCESS);
    }

    /**
     * Checks whether the current user may access an incident.
     *
     * Assigned incidents and incidents of the user's own teams are always accessible; otherwise
     * the incident's privilege or the user's role decides.
     */
    public static boolean canAccessIncident(User user, IncidentLegacy incident, FeatureFlags featureFlags) {
        // A null incident skips the assignment and team checks. It is then denied on the privilege
        // path by hasPrivilegeEdit, while the role path can still grant it.
        if (incident != null && (ApiHelper.hasAssignment(incident, user) || isSameTeam(incident, user))) {
            return true;
        } else {
            if (featureFlags.hasFeature(Feature.PRIVILEGE_PERMISSIONS)) {
                return hasPrivilegeEdit(incident);
            } else {
                return hasResponderAccess(user, incident);
            }
        }
    }

    public static boolean hasManagerRole(User currentUser) {
        return Roles.rolesFor(currentUser.getUserRole()).contains(Roles.MANAGER);
    }

    public static boolean hasAdminRole(User currentUser) {
        return Roles.rolesFor(currentUser.getUserRole()).contains(Roles.ADMIN);
    }

    public static boolean isDndPolicyGranted(Context context) {
        // Returns true when the user has allowed this app to change Do Not Disturb settings.
        return ((NotificationManager) context.getSystemService(NotificationManager.class)).isNotificationPolicyAccessGranted();
    }

    private static boolean isSameTeam(IncidentLegacy incident, User user) {
        // Only TEAM_RESPONDER users qualify, and both the incident's and the user's team lists
        // must be non-null and non-empty. The incident then matches if the user is assigned or the
        // two lists share an id according to ApiHelper.containsCommonId.
        if (!UserRole.TEAM_RESPONDER.equals(user.getUserRole())
                || incident == null || (incident.getTeams() == null || incident.getTeams().isEmpty())
                || (user.getTeams() == null || user.getTeams().isEmpty())) {
            return false;
        }

        List<Resource> incidentTeams = incident.getTeams();
        List<Resource> userTeams = user.getTeams();
        return ApiHelper.hasAssignment(incident, user)
                || (!incidentTeams.isEmpty() && !userTeams.isEmpty() &&
                    ApiHelper.containsCommonId(incidentTeams, userTeams));
    }
}
