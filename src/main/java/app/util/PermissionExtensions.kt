package app.util

import app.remoteconfig.FeatureFlags
import com.evmelin.api.v2.resources.User

/** Kotlin forms of [PermissionChecks]' checks, as UserDetailsViewModel calls them. */
fun User.hasAdminRole(): Boolean = PermissionChecks.hasAdminRole(this)

fun User.hasManagerRole(): Boolean = PermissionChecks.hasManagerRole(this)

fun isRestricted(featureFlags: FeatureFlags): Boolean = PermissionChecks.isRestricted(featureFlags)
