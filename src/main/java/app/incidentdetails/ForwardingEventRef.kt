package app.incidentdetails

import app.automation.ConferenceNumbersAction
import app.strings.TextDecoder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference forwarding conference number actions to the fragment.
 */
internal class ForwardingEventRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    IncidentDetailsFragment2::class.java,
    TextDecoder.decode("j0aq2"),
    TextDecoder.decode("j0aq8"),
    0,
), (ConferenceNumbersAction) -> Any? {
    /** Handles forwarding a conference action to the fragment. */
    override fun invoke(p1: ConferenceNumbersAction) {
        (receiver as IncidentDetailsFragment2).handleNavigationEvent(p1)
    }
}
