package app.tags3

import com.evmelin.api.v2.resources.ResponderRequestTarget
import com.evmelin.api.v2.resources.Tag

/**
 * Opens an incident's responder-request and add-tags screens (TagRequester, built for a screen's
 * NavController by TagRequesterFactory).
 */
interface TagRequestHandler {
    fun sendResponderRequest(incidentId: String, serviceId: String, message: String, target: ResponderRequestTarget)
    fun addTags(tags: Array<Tag>)
}
