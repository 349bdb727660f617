package app.tags3

import com.evmelin.api.v2.resources.ResponderRequestTarget
import com.evmelin.api.v2.resources.Tag

/**
 * Both operations return Unit, so no response reaches callers; only a thrown exception can report
 * a failure.
 */
interface TagRequestHandler {
    /**
     * Sends a responder request.
     * @param incidentId incident id
     * @param serviceId service id
     * @param message request message
     * @param target `ResponderRequestTarget`
     */
    fun sendResponderRequest(
        incidentId: String,
        serviceId: String,
        message: String,
        target: ResponderRequestTarget
    )

    /**
     * Sends a request built from the given tags.
     * @param tags an array of `Tag`
     */
    fun addTags(tags: Array<Tag>)
}
