package app.deeplink3

import ui.messages.Message

/**
 * Every route carries a display label and the destination it came from.
 */
sealed class Route(val label: Message, val source: Destination) {
    
    sealed class ResultRoute(label: Message, source: Destination) : Route(label, source) {
        class SuccessRoute(label: Message, source: Destination) :
            ResultRoute(label, source)
        
        /**
         * The error text also becomes the route's raw-text label.
         */
        class ErrorRoute(val message: String, source: Destination) :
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
