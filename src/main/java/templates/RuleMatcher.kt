package templates

import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User

/**
 * The notification rule templates a new user picks from on the setup screen, by the template's
 * value: each notifies every contact method of the user at once for incidents of its urgency.
 */
enum class RuleMatcher(val value: Int, private val urgency: Urgency) {
    HIGH_URGENCY(0, Urgency.HIGH),
    LOW_URGENCY(1, Urgency.LOW);

    /**
     * One rule per contact method of the user, with no start delay, for this template's urgency.
     */
    fun buildRules(user: User): List<NotificationRule> =
        user.contactMethods.map {
            NotificationRule.Builder()
                .setContactMethod(it)
                .setStartDelayInMinutes(0)
                .setUrgency(urgency.toString())
                .build()
        }

    companion object {
        fun fromValue(value: Int): RuleMatcher =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("No rule template with value $value")
    }
}
