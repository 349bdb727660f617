package app.verification

import app.lifecycle.flow.Result
import app.link.Endpoint
import app.pages.StampSource
import app.request.PageRequests
import app.state.Choice

/** Verification of a contact method (the code the user is sent) for the account at an endpoint. */
interface ContactMethodVerificationService {
    /** The contact method's verification status; a secondary one needs no verification. */
    suspend fun startVerification(endpoint: Endpoint, verificationId: String, isSecondary: Boolean): Result<StampSource>

    /** Sends the code again, after a short wait when [delayBeforeResend]. */
    suspend fun resendVerification(endpoint: Endpoint, verificationId: String, delayBeforeResend: Boolean): Result<StampSource>

    /** Checks [verificationToken] (the code) for the contact method of [pageRequests]. */
    suspend fun verifyContactMethod(endpoint: Endpoint, pageRequests: PageRequests, verificationToken: String): Result<Choice>
}
