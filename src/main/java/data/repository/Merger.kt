package data.repository

import app.lifecycle.flow.Result
import app.link.Endpoint
import app.pages.StampSource
import app.request.PageRequests
import app.state.Choice

/**
 * The contact-method verification calls of the data layer (DataRepository runs them on a
 * dispatcher over an app.verification.ContactMethodVerificationService): send the code, send it
 * again, check it.
 */
interface Merger {
    suspend fun sendCode(method: Endpoint, contact: String, requestedFromLogin: Boolean): Result<StampSource>

    suspend fun resendCode(method: Endpoint, contact: String, requestedFromLogin: Boolean): Result<StampSource>

    suspend fun verifyCode(method: Endpoint, challenge: PageRequests, code: String): Result<Choice>
}
