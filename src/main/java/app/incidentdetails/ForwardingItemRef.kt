package app.incidentdetails

import app.automation.UiEvent
import app.strings.TextDecoder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference forwarding UI events to the fragment.
 */
internal class ForwardingItemRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    IncidentDetailsFragment2::class.java,
    TextDecoder.decode("j0aZr"),
    TextDecoder.decode("j0aZX"),
    0,
), (UiEvent) -> Any? {
    /** Handles forwarding a UI event to the fragment. */
    override fun invoke(p1: UiEvent) {
        (receiver as IncidentDetailsFragment2).handleResponderEvent(p1)
    }
}
