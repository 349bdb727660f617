/*
 * Models the screen states a GarsaZa view can be in, as IncidentsEvents. Loading, Empty, Failure
 * and Idle are stateless singletons. Details, Subscriptions and Unsubscriptions each wrap one API
 * response wrapper. Because the class is sealed, a when over it can cover all seven cases
 * exhaustively.
 */
package app.garsaza

import app.incident.ui2.IncidentsEvents
import app.strings.TextDecoder
import com.evmelin.api.v2.wrappers.GarsaZaDetailsSubscriptionsResponseWrapper
import com.evmelin.api.v2.wrappers.GarsaZaDetailsUnsubscriptionsResponseWrapper
import com.evmelin.api.v2.wrappers.GarsaZaDetailsWrapper

sealed class GarsaZaState : IncidentsEvents {

    /**
     * Singleton states compare by identity. The data-class states compare by their wrapped value.
     */
    internal object Loading : GarsaZaState()

    internal object Empty : GarsaZaState()

    internal data class Details(val details: GarsaZaDetailsWrapper) : GarsaZaState() {
        override fun toString(): String {
            // The "$details" template calls the wrapper's own toString. Overriding here replaces
            // the data-class default output with decoded fragments.
            return TextDecoder.decode("jq8hJ") + "$details" + TextDecoder.decode("jq8hH")
        }
    }

    internal object Failure : GarsaZaState()

    internal data class Subscriptions(
        val subscriptions: GarsaZaDetailsSubscriptionsResponseWrapper
    ) : GarsaZaState() {
        override fun toString(): String {
            return TextDecoder.decode("jq8hn") + "$subscriptions" + TextDecoder.decode("jq8he")
        }
    }

    internal object Idle : GarsaZaState()

    internal data class Unsubscriptions(
        val unsubscriptions: GarsaZaDetailsUnsubscriptionsResponseWrapper
    ) : GarsaZaState() {
        override fun toString(): String {
            return TextDecoder.decode("jq8S") + "$unsubscriptions" + TextDecoder.decode("jq8K")
        }
    }
}
