/*
 * Evaluates the FEATURE_SETTINGS condition by combining the user's status with the
 * Feature.SETTINGS_CHECK flag. Instances compare equal when both the user and the flag source are
 * equal.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User
import app.incident.actions3.Feature
import app.remoteconfig.FeatureFlags

class FeatureSettingsCheck(
    private val user: User?,
    private val settings: FeatureFlags,
) : Condition(Condition.Kind.FEATURE_SETTINGS) {
    /**
     * The checks short-circuit from left to right, so the flag source is asked only for a non-null
     * user who is not a limited stakeholder.
     */
    override fun isAvailable(): Boolean =
        user != null && !user.isLimitedStakeholder() && settings.isEnabled(Feature.SETTINGS_CHECK)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureSettingsCheck) return false
        if (user != other.user) return false
        if (settings != other.settings) return false
        return true
    }

    override fun hashCode(): Int {
        // A null user contributes 0, so the hash reduces to settings.hashCode().
        var result = user?.hashCode() ?: 0
        result = 31 * result + settings.hashCode()
        return result
    }

    override fun toString() =
        TextDecoder.decode("jHnb") + user + TextDecoder.decode("jHn3") + settings + TextDecoder.decode("jHnG")
}
