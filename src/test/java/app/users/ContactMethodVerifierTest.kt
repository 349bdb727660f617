/*
 * Tests ContactMethodVerifier with a fake verification API that counts calls and records the
 * request body it receives. verifier() wires the verifier to a loader that returns the fake and to
 * mappers that turn any status or response into a Primary StampSource. It also adds a mapper that
 * builds an address from a PageRequests id. Dispatchers.Unconfined lets runBlocking run the work
 * on the calling thread. serverError builds a 400 error whose body lists the given messages, so
 * each test chooses which messages the verifier sees.
 */
package app.users

import app.lifecycle.flow.Account2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.pages.StampSource
import app.request.PageRequests
import app.state.Choice
import app.state.Status2
import app.strings.TextDecoder
import app.verification.ContactMethodVerifier
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationApi
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationResponseDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationStatusDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerifyErrorBodyDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerifyRequestDto
import com.haroldadmin.cnradapter.NetworkResponse
import enums.Mapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/** The contact-method verification rules: secondary methods skip the API; one error message counts as verified. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactMethodVerifierTest {

    /**
     * Passed to every call; the loader below ignores it and returns the fake API.
     */
    private val endpoint = Endpoint("acct", "type", "region", "scope", "label")

    private class FakeApi(
        val verifyResponse: NetworkResponse<ContactMethodVerificationResponseDto, ContactMethodVerifyErrorBodyDto>? = null
    ) : ContactMethodVerificationApi {
        // Incremented by each of the three API methods, so a test can show that the API was not
        // touched.
        var calls = 0
        var verifiedBody: ContactMethodVerifyRequestDto? = null

        override suspend fun resendContactMethodVerification(id: String): NetworkResponse<ContactMethodVerificationResponseDto, Unit> {
            // Resend and status checks throw, so a verifier that reached them would fail these
            // tests.
            calls++; throw AssertionError("not expected")
        }

        override suspend fun verifyContactMethod(
            id: String,
            verifyRequestBody: ContactMethodVerifyRequestDto
        ): NetworkResponse<ContactMethodVerificationResponseDto, ContactMethodVerifyErrorBodyDto> {
            calls++
            verifiedBody = verifyRequestBody
            // verifyResponse is left null only in the secondary-method test, which relies on
            // verify never being called.
            return verifyResponse!!
        }

        override suspend fun checkContactMethodVerificationStatus(id: String): NetworkResponse<ContactMethodVerificationStatusDto, Unit> {
            calls++; throw AssertionError("not expected")
        }
    }

    private fun verifier(api: FakeApi) = ContactMethodVerifier(
        object : Account2<Endpoint, ContactMethodVerificationApi> {
            override fun load(param: Endpoint): Result<ContactMethodVerificationApi> = Result.Success(api)
        },
        object : Mapper<ContactMethodVerificationStatusDto, StampSource> {
            override fun map(item: ContactMethodVerificationStatusDto) = StampSource(Status2.Primary, null)
        },
        object : Mapper<ContactMethodVerificationResponseDto, StampSource> {
            override fun map(item: ContactMethodVerificationResponseDto) = StampSource(Status2.Primary, null)
        },
        object : Mapper<PageRequests, String> {
            // Prefixes the id so its output is visible in the request body: id C1 becomes
            // address-of-C1.
            override fun map(item: PageRequests) = "address-of-" + item.id
        },
        Dispatchers.Unconfined
    )

    /**
     * The code and message in ErrorDto are fixed; only the messages list varies between tests.
     */
    private fun serverError(vararg messages: String) = NetworkResponse.ServerError(
        ContactMethodVerifyErrorBodyDto(ContactMethodVerifyErrorBodyDto.ErrorDto("2001", "invalid", messages.toList())),
        Response.error<Any>(400, "".toResponseBody(null))
    )

    @Test
    fun aSecondaryMethodReportsSecondaryWithoutCallingTheApi() = runBlocking {
        val api = FakeApi()
        // isSecondary = true is answered without the API: the result is a Secondary stamp and
        // calls stays 0.
        val result = verifier(api).startVerification(endpoint, "V1", isSecondary = true)
        assertEquals(Result.Success(StampSource(Status2.Secondary, null)), result)
        assertEquals(0, api.calls)
    }

    @Test
    fun verifyMapsTheKnownErrorToFirstOtherErrorsToFailuresAndSuccessToSecond() = runBlocking {
        // The known message is second in the list, so this shows it is matched even when another
        // message comes first.
        val known = FakeApi(serverError("other", TextDecoder.decode("jjet")))
        assertEquals(Result.Success(Choice.First), verifier(known).verifyContactMethod(endpoint, PageRequests("C1"), "1234"))
        // The token is sent as the code, the mapped request as the address.
        assertEquals(ContactMethodVerifyRequestDto("1234", "address-of-C1"), known.verifiedBody)

        // Without the known message, the server error becomes a Failure holding an HttpFailure
        // rather than a success.
        val other = verifier(FakeApi(serverError("other"))).verifyContactMethod(endpoint, PageRequests("C1"), "1234")
        assertTrue(other is Result.Failure && other.failure is Failure.HttpFailure)

        val success = NetworkResponse.Success<ContactMethodVerificationResponseDto>(
            ContactMethodVerificationResponseDto(
                ContactMethodVerificationResponseDto.ContactMethodDto(
                    "A", "a@b", org.joda.time.DateTime(0), 1, "label", null, "email", org.joda.time.DateTime(0), "U", "V", "verified", null, null
                )
            ),
            Response.success<Any>(null)
        )
        // A successful verify maps to Choice.Second, whatever the returned contact method holds.
        assertEquals(Result.Success(Choice.Second), verifier(FakeApi(success)).verifyContactMethod(endpoint, PageRequests("C1"), "1234"))
    }
}
