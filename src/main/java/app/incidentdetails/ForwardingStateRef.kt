package app.incidentdetails

import app.automation.ActionItem
import app.strings.TextDecoder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference forwarding action item selections to the fragment.
 */
internal class ForwardingStateRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    IncidentDetailsFragment2::class.java,
    TextDecoder.decode("j0acy"),
    TextDecoder.decode("j0acx"),
    0,
), (ActionItem) -> Any? {
    /** Handles forwarding an action item to the fragment. */
    override fun invoke(p1: ActionItem) {
        (receiver as IncidentDetailsFragment2).handleTimelineEvent(p1)
    }
}
