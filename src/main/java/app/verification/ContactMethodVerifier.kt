/*
 * Runs contact-method verification calls against an API loaded per endpoint, and moves each call
 * onto the injected dispatcher, which is IO by default. Every call that reaches the network loads
 * the API through requestFactory, passes it to withApi, makes one request and turns the network
 * response into a Result. Status checks and resends produce a StampSource through their mappers.
 * Verifying a code produces a Choice, and one recognized server error message counts as a success.
 * The class holds no mutable state, so its calls need no fixed order.
 */
package app.verification

import com.haroldadmin.cnradapter.NetworkResponse
import app.link.Endpoint
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapLoaded
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.withApi
import app.request.PageRequests
import app.pages.StampSource
import app.state.Choice
import app.state.Status2
import app.strings.TextDecoder
import app.util.LogRouter
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationApi
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationResponseDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationStatusDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerifyErrorBodyDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerifyRequestDto
import enums.Mapper
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.time.delay
import kotlinx.coroutines.withContext

class ContactMethodVerifier(
    private val requestFactory: Account2<Endpoint, ContactMethodVerificationApi>,
    private val statusMapper: Mapper<ContactMethodVerificationStatusDto, StampSource>,
    private val resendMapper: Mapper<ContactMethodVerificationResponseDto, StampSource>,
    private val codeProvider: Mapper<PageRequests, String>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ContactMethodVerificationService {
    override suspend fun startVerification(
        endpoint: Endpoint,
        verificationId: String,
        isSecondary: Boolean
    ): Result<StampSource> = withContext(dispatcher) {
        // Secondary contact methods make no request at all and get a Secondary stamp whose second
        // value is null.
        if (isSecondary) {
            Result.Success(StampSource(Status2.Secondary, null))
        } else {
            withApi(requestFactory.load(endpoint)) { api ->
                api.checkContactMethodVerificationStatus(verificationId).mapResult { response ->
                    statusMapper.map(response) as StampSource
                }
            }
        }
    }

    override suspend fun resendVerification(
        endpoint: Endpoint,
        verificationId: String,
        delayBeforeResend: Boolean
    ): Result<StampSource> = withContext(dispatcher) {
        if (delayBeforeResend) {
            // Waits RESEND_DELAY_SECONDS, which is one second, before resending; delay suspends
            // instead of blocking the dispatcher thread.
            delay(Duration.ofSeconds(RESEND_DELAY_SECONDS))
        }

        withApi(requestFactory.load(endpoint)) { api ->
            api.resendContactMethodVerification(verificationId).mapResult { response ->
                resendMapper.map(response) as StampSource
            }
        }
    }

    override suspend fun verifyContactMethod(
        endpoint: Endpoint,
        pageRequests: PageRequests,
        verificationToken: String
    ): Result<Choice> = withContext(dispatcher) {
        // Logs a decoded prefix followed by the string form of pageRequests before the API is
        // loaded.
        LogRouter.logMessage(TextDecoder.decode("jjeq") + pageRequests)
        withApi(requestFactory.load(endpoint)) { api ->
            val code = codeProvider.map(pageRequests) as String

            // pageRequests supplies both the id that addresses the call and, through codeProvider,
            // the code sent in the body.
            val response = api.verifyContactMethod(
                pageRequests.id,
                ContactMethodVerifyRequestDto(verificationToken, code)
            )

            // Only server errors get special handling; every other response goes through
            // mapResult, where a success becomes Choice.Second.
            if (response is NetworkResponse.ServerError) {
                val body = response.body as ContactMethodVerifyErrorBodyDto?
                val messages = body?.error?.errors
                // If the body or its error list is missing, the safe calls give null, which is not
                // equal to true, so the mapLoaded branch is taken.
                if (messages?.contains(TextDecoder.decode("jjet")) == true) {
                    // A server error carrying the recognized message is reported as Choice.First
                    // rather than as a failure.
                    Result.Success(Choice.First)
                } else {
                    @Suppress("UNCHECKED_CAST") (mapLoaded(response) as Result<Choice>)
                }
            } else {
                response.mapResult { Choice.Second }
            }
        }
    }

    companion object {
        /**
         * Seconds that resendVerification waits when delayBeforeResend is true.
         */
        private const val RESEND_DELAY_SECONDS = 1L
    }
}
