/*
 * Makes the PRESENT_USER condition depend solely on whether a user was supplied. Instances have
 * value equality on that user.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class PresentUserCheck(private val user: User?) : Condition(Condition.Kind.PRESENT_USER) {
    /**
     * Any non-null user passes, including stakeholders and limited stakeholders.
     */
    override fun isAvailable(): Boolean = user != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentUserCheck) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode() = user?.hashCode() ?: 0

    override fun toString() = TextDecoder.decode("jHno") + user + TextDecoder.decode("jHnl")
}
