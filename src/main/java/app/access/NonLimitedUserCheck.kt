/*
 * Holds the NON_LIMITED_USER condition true for a non-null user whose isLimitedStakeholder() is
 * false. Instances have value equality on that user.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class NonLimitedUserCheck(private val user: User?) : Condition(Condition.Kind.NON_LIMITED_USER) {
    /**
     * A null user returns false before isLimitedStakeholder() is ever called.
     */
    override fun isAvailable(): Boolean = user != null && !user.isLimitedStakeholder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NonLimitedUserCheck) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode() = user?.hashCode() ?: 0

    override fun toString() = TextDecoder.decode("jHnM") + user + TextDecoder.decode("jHnI")
}
