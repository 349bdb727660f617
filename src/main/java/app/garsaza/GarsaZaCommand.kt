/*
 * Defines the click events a GarsaZa screen can emit: a service query with an optional name, an
 * enabled flag and a count, and subscribe and unsubscribe requests that each carry a source and a
 * target. Each of the three overrides toString to build its text from decoded fragments placed
 * around its field values.
 */
package app.garsaza

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder

sealed class GarsaZaCommand : ClickEvent {

    internal data class ServiceQuery(
        val name: String?,
        val enabled: Boolean,
        val count: Int
    ) : GarsaZaCommand() {
        /**
         * If name is null, string concatenation writes it as "null" and does not throw.
         */
        override fun toString(): String {
            return TextDecoder.decode("jq8hZ") + name + TextDecoder.decode("jq8hR") + enabled +
                TextDecoder.decode("jq8hL") + count + TextDecoder.decode("jq8h7")
        }
    }

    /**
     * Subscription and unsubscription have the same fields but are separate types, so a when over
     * the sealed class can tell them apart.
     */
    internal data class ServiceSubscription(
        val source: String,
        val target: String
    ) : GarsaZaCommand() {
        override fun toString(): String {
            return TextDecoder.decode("jq81") + source + TextDecoder.decode("jq86") + target +
                TextDecoder.decode("jq8C")
        }
    }

    internal data class ServiceUnsubscription(
        val source: String,
        val target: String
    ) : GarsaZaCommand() {
        override fun toString(): String {
            return TextDecoder.decode("jq8Q") + source + TextDecoder.decode("jq8T") + target +
                TextDecoder.decode("jq8a")
        }
    }
}
