package app.deeplink3

import app.lifecycle.flow.Failure
import ui.messages.Message

/**
 * Every route carries a display label and the destination it came from. A route is what a failed
 * link resolution hands back (Result.Failure(route)), so it is a Failure; it keeps identity equality.
 */
sealed class Route(val label: Message, val source: Destination) : Failure.ExceptionBase(null) {
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
    
    sealed class ResultRoute(label: Message, source: Destination) : Route(label, source) {
        class SuccessRoute(label: Message, source: Destination) :
            ResultRoute(label, source)
        
        /**
         * The error text also becomes the route's raw-text label.
         */
        class ErrorRoute(override val message: String, source: Destination) :
            ResultRoute(Message.RawText(message), source)
    }
    /**
     * Screen routes built without a source get DefaultDestination.
     */
    sealed class ScreenRoute(
        label: Message,
        source: Destination = Destination.DefaultDestination,
    ) : Route(label, source) {
        class ScreenRouteWithSource(label: Message, source: Destination) :
            ScreenRoute(label, source)
        
        class DefaultScreenRoute(label: Message) : ScreenRoute(label)
        
        
    }
}
