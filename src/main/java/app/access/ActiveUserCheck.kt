/*
 * Reports the ACTIVE_USER condition as available for any non-null user who is not a limited
 * stakeholder. Equality and hashing depend only on that user.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class ActiveUserCheck(private val user: User?) : Condition(Condition.Kind.ACTIVE_USER) {
    override fun isAvailable(): Boolean = user != null && !user.isLimitedStakeholder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveUserCheck) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode() = user?.hashCode() ?: 0

    override fun toString() = TextDecoder.decode("jHnZ") + user + TextDecoder.decode("jHnR")
}
