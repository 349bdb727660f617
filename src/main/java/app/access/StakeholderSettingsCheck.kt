/*
 * Combines the user's status with a flag source to decide the STAKEHOLDER_SETTINGS condition.
 * Instances are equal when both the user and the flag source are equal.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User
import app.remoteconfig.FeatureFlags

class StakeholderSettingsCheck(
    private val user: User?,
    private val settings: FeatureFlags,
) : Condition(Condition.Kind.STAKEHOLDER_SETTINGS) {
    /**
     * isStakeholderSettingsEnabled() is consulted only after all three user checks pass.
     */
    override fun isAvailable(): Boolean =
        user != null && !user.isLimitedStakeholder() && !user.isStakeholder() &&
            settings.isStakeholderSettingsEnabled()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StakeholderSettingsCheck) return false
        if (user != other.user) return false
        if (settings != other.settings) return false
        return true
    }

    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        // This is the usual combine with a multiplier of 31: a user hash of 2 and a settings hash
        // of 5 give 31*2+5 = 67.
        result = 31 * result + settings.hashCode()
        return result
    }

    override fun toString() =
        TextDecoder.decode("jHnt") + user + TextDecoder.decode("jHnk") + settings + TextDecoder.decode("jHnV")
}
