/*
 * Checks PermissionChecks.canAccessIncident and isRestricted against a FeatureFlags2 whose remote
 * config answers false or empty for every key, so only features set in the test matter. Small
 * builders make teams, users with a role and team ids, and incidents with optional teams,
 * privilege and a single assignee. The first test walks the access rules before and after turning
 * on PRIVILEGE_PERMISSIONS. Its order matters, because setFeatures changes the flags object that
 * the later asserts share.
 */
package app.core

import app.incident.actions3.Feature
import app.remoteconfig.FeatureFlags2
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.ResourceKey
import app.strings.TextDecoder
import app.util.PermissionChecks
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Privilege
import com.evmelin.api.v2.resources.Tag
import com.evmelin.api.v2.resources.incidents.Assignment
import com.evmelin.api.v2.resources.User
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Who may open an incident: assignees and team members always, others by privilege or by role. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionChecksTest {
    /**
     * Remote config is off for every key, so no remote flag changes the access answers.
     */
    private val config = object : RemoteConfigSource {
        override fun setDefaults() = Unit
        override fun getBoolean(key: ResourceKey) = false
        override fun getString(key: ResourceKey) = ""
        override fun fetchAndApply(languageKey: String, countryKey: String) = Unit
    }
    private val flags = FeatureFlags2(config, RuntimeEnvironment.getApplication().getSharedPreferences("p", 0))

    private fun team(id: String) = Tag.Builder().setId(id).build()
    /**
     * The vararg team ids become Tag objects with only an id, the same shape incident() uses, so
     * team comparison goes by id.
     */
    private fun user(id: String, role: String, vararg teams: String) =
        User.Builder().setId(id).setRole(role).setTeams(teams.map { team(it) }).build()
    /**
     * A given assignee becomes the single Assignment; with null, listOfNotNull leaves the
     * assignment list empty.
     */
    private fun incident(teams: List<String> = emptyList(), privilege: Privilege? = null, assignee: User? = null) =
        IncidentLegacy.Builder().setId("i").setTeams(teams.map { team(it) }).setPrivilege(privilege)
            .setAssignments(listOfNotNull(assignee?.let { Assignment.Builder().setAssignee(it).build() })).build()

    @Test
    fun incidentAccessByAssignmentTeamPrivilegeOrRole() {
        val observer = user("o", "observer")
        // An observer with no team, no privilege and no assignment is refused.
        assertFalse(PermissionChecks.canAccessIncident(observer, incident(), flags))
        assertTrue(PermissionChecks.canAccessIncident(observer, incident(assignee = observer), flags))
        // a team responder sees incidents of the teams they are in, and only those
        val responder = user("t", "team_responder", "A")
        // Team order does not matter: A matches even though B comes first.
        assertTrue(PermissionChecks.canAccessIncident(responder, incident(listOf("B", "A")), flags))
        assertFalse(PermissionChecks.canAccessIncident(responder, incident(listOf("B")), flags))
        // without privilege permissions the role decides
        assertTrue(PermissionChecks.canAccessIncident(user("u", "limited_user"), incident(), flags))

        // From here on the incident's privilege, not the user's role, decides access.
        flags.setFeatures(setOf(Feature.PRIVILEGE_PERMISSIONS))
        // The privilege holds one decoded permission name, and the observer is let in through it.
        val editable = Privilege(setOf(TextDecoder.decode("jQDKL")))
        assertTrue(PermissionChecks.canAccessIncident(observer, incident(privilege = editable), flags))
        // With the feature on, both an empty Privilege and a missing one refuse the limited user,
        // who was let in by role above.
        assertFalse(PermissionChecks.canAccessIncident(user("u", "limited_user"), incident(privilege = Privilege()), flags))
        assertFalse(PermissionChecks.canAccessIncident(user("u", "limited_user"), incident(), flags))
    }

    @Test
    fun restrictionNeedsNeitherRestrictFeature() {
        // With no features set isRestricted is true, and setting RESTRICT_ADMIN alone turns it
        // off.
        assertTrue(PermissionChecks.isRestricted(flags))
        flags.setFeatures(setOf(Feature.RESTRICT_ADMIN))
        assertFalse(PermissionChecks.isRestricted(flags))
    }
}
