/*
 * Declares three suspend calls that each take a contact method id and return a NetworkResponse,
 * plus companion string constants for statuses and an error code.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Only verifyContactMethod declares a DTO as its second NetworkResponse type argument. The other two
 * calls use Unit there.
 */
interface ContactMethodVerificationApi {
    suspend fun resendContactMethodVerification(
        id: String
    ): NetworkResponse<ContactMethodVerificationResponseDto, Unit>

    suspend fun verifyContactMethod(
        id: String,
        verifyRequestBody: ContactMethodVerifyRequestDto
    ): NetworkResponse<ContactMethodVerificationResponseDto, ContactMethodVerifyErrorBodyDto>

    /**
     * Unlike the other two calls, success here yields a status DTO rather than the full
     * verification response.
     */
    suspend fun checkContactMethodVerificationStatus(
        id: String
    ): NetworkResponse<ContactMethodVerificationStatusDto, Unit>

    companion object {
        // Each constant is produced by TextDecoder when the companion initializes, not at compile
        // time.
        val STATUS_LEGACY: String = TextDecoder.decode("jkN8")
        val STATUS_UNVERIFIED: String = TextDecoder.decode("jkN2")
        val STATUS_VERIFIED: String = TextDecoder.decode("jkNw")

        val ERROR_INVALID_CODE: String = TextDecoder.decode("jkNu")
    }
}
