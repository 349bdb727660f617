/*
 * Treats the PLAIN_USER condition as available when a user exists and is not a limited
 * stakeholder. Equality and the hash are derived from the user.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class PlainUserCheck(private val user: User?) : Condition(Condition.Kind.PLAIN_USER) {
    override fun isAvailable(): Boolean = user != null && !user.isLimitedStakeholder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlainUserCheck) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode() = user?.hashCode() ?: 0

    /**
     * Places the user's own string form between two decoded fragments.
     */
    override fun toString() = TextDecoder.decode("jHnP") + user + TextDecoder.decode("jHnB")
}
