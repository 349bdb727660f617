package app.request

/**
 * The contact method a verification code is checked for: [id] is the contact method's id, the
 * path id of the verify call (app.verification.ContactMethodVerifier.verifyContactMethod).
 */
open class PageRequests(val id: String) {
    override fun toString(): String = "PageRequests(id=$id)"

    /** A contact method named by its source id (the [id]), with the revision and path it was read at. */
    class RemotePage(sourceId: String, val revision: Int, val path: String) : PageRequests(sourceId) {
        override fun toString(): String = "RemotePage(id=$id, revision=$revision, path=$path)"
    }
}
