package app.util

import android.app.Activity

/**
 * The sign-in settings an organisation pushes to a managed device (the app's managed
 * restrictions): the account [domain] to sign in to and a [token]. [loadRestrictions] reads them
 * again; each is null while the device manages neither. RestrictionsConfig reads them from the
 * RestrictionsManager.
 */
interface CacheState {
    val domain: String?
    val token: String?

    fun loadRestrictions(activity: Activity?)

    /** The managed-restriction keys the values are stored under. */
    enum class EmptyState(val key: String) {
        DOMAIN("domain"),
        TOKEN("token"),
    }
}
