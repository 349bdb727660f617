/*
 * Evaluates NON_STAKEHOLDER_USER by requiring a present user who is neither a limited stakeholder
 * nor a stakeholder. Equality and hashing use only that user.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class NonStakeholderUserCheck(private val user: User?) : Condition(Condition.Kind.NON_STAKEHOLDER_USER) {
    override fun isAvailable(): Boolean =
        user != null && !user.isLimitedStakeholder() && !user.isStakeholder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NonStakeholderUserCheck) return false
        if (user != other.user) return false
        return true
    }

    /**
     * Matches equals: equal users, including two null users, give equal hashes.
     */
    override fun hashCode() = user?.hashCode() ?: 0

    override fun toString() = TextDecoder.decode("jHnc") + user + TextDecoder.decode("jHnq")
}
