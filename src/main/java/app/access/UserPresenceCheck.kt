/*
 * Holds the USER_PRESENCE condition for a non-null user whose isLimitedStakeholder() is false.
 * Instances have value equality on that user.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class UserPresenceCheck(private val user: User?) : Condition(Condition.Kind.USER_PRESENCE) {
    override fun isAvailable(): Boolean = user != null && !user.isLimitedStakeholder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPresenceCheck) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode() = user?.hashCode() ?: 0

    /**
     * Places the user's string form between two decoded fragments.
     */
    override fun toString() = TextDecoder.decode("jHnp") + user + TextDecoder.decode("jHnF")
}
