/*
 * Grants the LIMITED_FREE_USER condition to a present user who is not a limited stakeholder.
 * Equality and hashing depend on the user alone.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class LimitedFreeUserCheck(private val user: User?) : Condition(Condition.Kind.LIMITED_FREE_USER) {
    override fun isAvailable(): Boolean = user != null && !user.isLimitedStakeholder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitedFreeUserCheck) return false
        if (user != other.user) return false
        return true
    }

    /**
     * Two checks with null users are equal and both hash to 0, which keeps hashCode consistent
     * with equals.
     */
    override fun hashCode() = user?.hashCode() ?: 0

    override fun toString() = TextDecoder.decode("jHnh") + user + TextDecoder.decode("jHnj")
}
