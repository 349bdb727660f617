/*
 * Tests the plain decision classes without Android: cache expiry, role-based access checks and
 * several mappers. checker() builds a TimeoutChecker whose clock is fixed at now, so entry ages
 * are exact in seconds. flags() makes a FeatureFlags proxy whose isStakeholderSettingsEnabled
 * returns the given value.
 */
package app.users

import app.access.ActiveUserCheck
import app.access.NonStakeholderUserCheck
import app.access.PresentUserCheck
import app.access.StakeholderSettingsCheck
import app.expiry.CacheApi.ReadPolicy
import app.expiry.CacheEntry
import app.expiry.Checker
import app.expiry.TimeoutChecker
import app.launch.model.Ability
import app.launch.model.LaunchType
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.models.KeyValueRecord
import app.remoteconfig.FeatureFlags
import app.settings.SettingsMapper
import app.state9.LoadState
import app.usersync.NotificationTypeMapper
import app.usersync.RoleMapper
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingItemsMapper
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingState
import com.evmelin.api.v2.resources.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant

/** The decisions users' plain classes make: cache expiry, access checks and the mappers. */
class UsersRulesTest {

    /**
     * Fixed clock for every checker, so an entry stamped now.minusSeconds(120) is exactly 120 s
     * old.
     */
    private val now = Instant.parse("2024-01-01T12:00:00Z")

    /**
     * process returns its input unchanged; only check is exercised here.
     */
    private fun checker(timeout: Duration?) = object : TimeoutChecker(timeout, { now }) {
        override suspend fun process(value: Any?): Any? = value
    }

    @Test
    fun timeoutCheckerRejectsExpiredEntriesBeforeFailedOnes() {
        val stale = now.minusSeconds(120)
        val failed = Result.Failure(Failure.ExceptionBase(null))
        val c = checker(Duration.ofSeconds(60))

        // A 120 s old failed entry with a 60 s timeout is rejected as EXPIRED, not FAILED, so age
        // is checked first. The same failure at age 0 is FAILED, and a 30 s old value passes.
        assertEquals(Checker.Verdict.Reject(ReadPolicy.EXPIRED), c.check(CacheEntry(failed, stale)))
        assertEquals(Checker.Verdict.Reject(ReadPolicy.FAILED), c.check(CacheEntry(failed, now)))
        assertEquals(Checker.Verdict.Pass, c.check(CacheEntry("value", now.minusSeconds(30))))
        // Without a timeout nothing expires.
        assertEquals(Checker.Verdict.Pass, checker(null).check(CacheEntry("value", stale)))
    }

    private fun user(role: String?) = User.Builder().setRole(role).build()

    /**
     * The dynamic proxy answers the one flag these checks read and returns 0 for hashCode; it
     * gives null for any other method.
     */
    private fun flags(stakeholderSettings: Boolean) = Proxy.newProxyInstance(
        FeatureFlags::class.java.classLoader, arrayOf(FeatureFlags::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "isStakeholderSettingsEnabled" -> stakeholderSettings
            "hashCode" -> 0
            else -> null
        }
    } as FeatureFlags

    @Test
    fun accessChecksFollowTheUsersRole() {
        // A null user fails the presence check, while a user with read_only_limited_user passes
        // it.
        assertFalse(PresentUserCheck(null).isAvailable())
        assertTrue(PresentUserCheck(user("read_only_limited_user")).isAvailable())

        assertFalse(ActiveUserCheck(user("read_only_limited_user")).isAvailable())
        assertTrue(ActiveUserCheck(user("read_only_user")).isAvailable())

        // read_only_user fails NonStakeholderUserCheck, while user passes.
        assertFalse(NonStakeholderUserCheck(user("read_only_user")).isAvailable())
        assertTrue(NonStakeholderUserCheck(user("user")).isAvailable())

        // StakeholderSettingsCheck needs both the flag on and a suitable role. user fails with the
        // flag off, and read_only_user fails even with the flag on.
        assertFalse(StakeholderSettingsCheck(user("user"), flags(false)).isAvailable())
        assertTrue(StakeholderSettingsCheck(user("user"), flags(true)).isAvailable())
        assertFalse(StakeholderSettingsCheck(user("read_only_user"), flags(true)).isAvailable())
    }

    @Test
    fun settingsMapperSkipsRecordsWithoutAValue() {
        val mapper = SettingsMapper()
        // A record with a null value maps to null; a null fourth field maps to enabled false.
        assertNull(mapper.map(KeyValueRecord("label", "subtitle", null, true)))

        val mapped = mapper.map(KeyValueRecord("label", "subtitle", "value", null))!!
        assertEquals("label", mapped.label)
        assertEquals("subtitle", mapped.subtitle)
        assertEquals("value", mapped.value)
        assertFalse(mapped.enabled)
    }

    @Test
    fun launchMappersCollapseDuplicatesAndLeaveTheUnnamedRoleOut() {
        // Two x abilities and one y give two types, so duplicates collapse; role G maps to no
        // name.
        val types = NotificationTypeMapper().toNotificationTypes(listOf(Ability.x, Ability.x, Ability.y))
        assertEquals(2, types.size)
        assertNull(RoleMapper().toRoleName(LaunchType.G))
    }

    @Test
    fun troubleshootingRowsReportTheFirstMatchingProblem() {
        val mapper = TroubleshootingItemsMapper()
        // An empty list still yields rows: the first is Failed and the second Skipped, each with
        // true and null.
        val none = mapper.map(emptyList())
        assertEquals(TroubleshootingState.Failed(true, null), none[0])
        assertEquals(TroubleshootingState.Skipped(true, null), none[1])

        val network = mapper.map(listOf(LoadState.Pending.Running, LoadState.Terminal.Done))
        val login = mapper.map(listOf(LoadState.Terminal.Done))
        assertEquals(TroubleshootingState.Failed(true, null), network[0])
        // With Running in the list, the second row's flag is false, and that row differs from the
        // one built from Done alone.
        assertFalse((network[1] as TroubleshootingState.Skipped).getFlag())
        assertTrue(network[1] != login[1])
    }
}
