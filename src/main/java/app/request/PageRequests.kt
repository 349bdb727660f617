package app.request

/**
 * The contact method a verification code is checked for: [id] is the contact method's id, the
 * path id of the verify call (app.verification.ContactMethodVerifier.verifyContactMethod).
 */
open class PageRequests(val id: String) {
    override fun toString(): String = "PageRequests(id=$id)"
}
