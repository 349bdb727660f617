/*
 * Makes NON_STAKEHOLDER_ALT available only to a present user who is neither a limited stakeholder
 * nor a stakeholder. Instances compare by user.
 */
package app.access

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User

class NonStakeholderAltCheck(private val user: User?) : Condition(Condition.Kind.NON_STAKEHOLDER_ALT) {
    /**
     * Each clause short-circuits, so isStakeholder() runs only after both earlier checks pass.
     */
    override fun isAvailable(): Boolean = user != null && !user.isLimitedStakeholder() &&
        !user.isStakeholder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NonStakeholderAltCheck) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode() = user?.hashCode() ?: 0

    override fun toString() = TextDecoder.decode("jHng") + user + TextDecoder.decode("jHn5")
}
