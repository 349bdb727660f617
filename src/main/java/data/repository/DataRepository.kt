/*
 * Runs each verification call on the injected dispatcher, Dispatchers.IO unless another is given,
 * and hands it to localSource, returning whatever that source returns.
 */
package data.repository

import app.link.Endpoint
import app.request.PageRequests
import app.verification.ContactMethodVerificationService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataRepository(
    private val localSource: ContactMethodVerificationService,
    private val remoteSource: ContactMethodVerificationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Merger {

    /**
     * withContext suspends the caller until the local call finishes on the dispatcher. If that
     * call throws, the exception reaches the caller of sendCode.
     */
    override suspend fun sendCode(
        method: Endpoint,
        contact: String,
        requestedFromLogin: Boolean
    ) = withContext(dispatcher) {
        localSource.startVerification(method, contact, requestedFromLogin)
    }

    override suspend fun resendCode(
        method: Endpoint,
        contact: String,
        requestedFromLogin: Boolean
    ) = withContext(dispatcher) {
        localSource.resendVerification(method, contact, requestedFromLogin)
    }

    override suspend fun verifyCode(
        method: Endpoint,
        challenge: PageRequests,
        code: String
    ) = withContext(dispatcher) {
        localSource.verifyContactMethod(method, challenge, code)
    }
}
