package app.incidentdetails

import app.automation.SummaryEvent
import app.strings.TextDecoder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference forwarding summary events to the fragment.
 */
internal class ForwardingUpdateRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    IncidentDetailsFragment2::class.java,
    TextDecoder.decode("j0acP"),
    TextDecoder.decode("j0acl"),
    0,
), (SummaryEvent) -> Any? {
    /** Handles forwarding a summary event to the fragment. */
    override fun invoke(p1: SummaryEvent) {
        (receiver as IncidentDetailsFragment2).handleDetailsEvent(p1)
    }
}
