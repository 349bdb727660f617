/*
 * Decides whether the ACTIVE_SETTINGS condition holds, using an optional user and a flag source.
 * Equality and hashing cover both fields, so checks built from equal inputs compare equal.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User
import app.remoteconfig.FeatureFlags

class ActiveSettingsCheck(
    private val user: User?,
    private val settings: FeatureFlags,
) : Condition(Condition.Kind.ACTIVE_SETTINGS) {
    /**
     * A limited stakeholder still passes here, as long as a user exists and
     * isActiveSettingsEnabled() returns true.
     */
    override fun isAvailable(): Boolean = user != null && settings.isActiveSettingsEnabled()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveSettingsCheck) return false
        if (user != other.user) return false
        if (settings != other.settings) return false
        return true
    }

    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        // A null user contributes 0, so the hash reduces to settings.hashCode().
        result = 31 * result + settings.hashCode()
        return result
    }

    override fun toString() =
        TextDecoder.decode("jHn7") + user + TextDecoder.decode("jHni") + settings + TextDecoder.decode("jHnJ")
}
