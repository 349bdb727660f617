/*
 * Exercises FeatureFlags2 against an in-memory RemoteConfigSource. The test fills in that source's
 * booleans map, and its string for OVERRIDE_TYPE is fixed. Flag answers combine a remote key with
 * the permissions or features set through setPermissions, setFeatures and setNotificationTypes, so
 * the order of calls within a test matters. ItemTouchHelperUtils reads the same flags object to
 * choose swipe directions, so turning on SWIPE_ACTIONS changes its answers.
 */
package app.core

import org.robolectric.RuntimeEnvironment
import app.incident.actions3.Feature
import app.incident.actions3.Toggle
import app.remoteconfig.FeatureFlags2
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.ResourceKey
import app.settings.notifications.SwipeAction
import app.util.ItemTouchHelperUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Flags combine remote config values with the user's features and permissions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureFlagsTest {
    /**
     * Booleans are false unless the test puts the key in the map. getString gives a non-empty
     * value only for OVERRIDE_TYPE and an empty one for every other key. Defaults and fetching do
     * nothing.
     */
    private val config = object : RemoteConfigSource {
        val booleans = mutableMapOf<ResourceKey, Boolean>()
        override fun setDefaults() = Unit
        override fun getBoolean(key: ResourceKey) = booleans[key] ?: false
        override fun getString(key: ResourceKey) = if (key == ResourceKey.OVERRIDE_TYPE) "dnd" else ""
        override fun fetchAndApply(languageKey: String, countryKey: String) = Unit
    }
    private val flags = FeatureFlags2(config, RuntimeEnvironment.getApplication().getSharedPreferences("t", 0))

    @Test
    fun flagsNeedTheirConfigKeyAndTheUsersFeatureOrPermission() {
        config.booleans[ResourceKey.n1] = true
        // The remote key alone is not enough: without permission L the combined flag stays off.
        assertFalse(flags.isFlagN1AndPermissionL())
        flags.setPermissions(setOf(Toggle.L, Toggle.ASSIGN))
        assertTrue(flags.isFlagN1AndPermissionL())
        // ASSIGN in the permission set enables canAssign, while canTag stays off because nothing
        // grants it.
        assertTrue(flags.canAssign())
        assertFalse(flags.canTag())
        // Passing null clears the permissions, so canAssign turns false again.
        flags.setPermissions(null)
        assertFalse(flags.canAssign())

        flags.setFeatures(setOf(Feature.MERGE))
        assertTrue(flags.hasFeature(Feature.MERGE))
        // After setNotificationTypes, hasFeature no longer reports the MERGE set just before. The
        // unknown string is accepted without an error.
        flags.setNotificationTypes(setOf(Feature.SUBSCRIBERS, "not a feature"))
        assertEquals(false, flags.hasFeature(Feature.MERGE))
        assertTrue(flags.isEnabled(Feature.SUBSCRIBERS))

        config.booleans[ResourceKey.ANALYTICS_ENABLED] = true
        assertTrue(flags.isAnalyticsEnabled())
        // hasOverrideType holds because the fake answers a non-empty string for OVERRIDE_TYPE.
        assertTrue(flags.hasOverrideType())
    }

    @Test
    fun swipeDirectionsFollowTheActionsAndTheSwipeFeature() {
        // Local helper: a is the first action, b the second, and rtl the layout direction, all
        // evaluated against the shared flags.
        fun dir(a: SwipeAction, b: SwipeAction, rtl: Boolean) = ItemTouchHelperUtils.getSwipeDirection(a, b, rtl, flags)
        assertEquals(0, dir(SwipeAction.NONE, SwipeAction.NONE, false))
        // Without the swipe feature, only the second RESTRICTED action yields a direction.
        assertEquals(8192, dir(SwipeAction.NONE, SwipeAction.RESTRICTED, false))
        flags.setFeatures(setOf(Feature.SWIPE_ACTIONS))
        // With the feature on, both sides count: 8194 is the two single results, 8192 and 2,
        // combined.
        assertEquals(8194, dir(SwipeAction.RESTRICTED, SwipeAction.RESTRICTED, false))
        // The same actions in a right-to-left layout give 0.
        assertEquals(0, dir(SwipeAction.RESTRICTED, SwipeAction.RESTRICTED, true))
        // A DISABLED action drops its own side, leaving 8192 for the second action or 2 for the
        // first.
        assertEquals(8192, dir(SwipeAction.DISABLED, SwipeAction.RESTRICTED, false))
        assertEquals(2, dir(SwipeAction.RESTRICTED, SwipeAction.DISABLED, false))
    }
}
