/*
 * Maps ContactMethodVerificationApi onto the verification resource of one contact method: resend a
 * code, submit a verification and read its status. The paths have no leading slash, so they
 * resolve under the base URL's path, and the id is URL-encoded into the path.
 */
package com.evmelin.api.v2.api.retrofit.contactmethod

import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationApi
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationResponseDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationStatusDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerifyErrorBodyDto
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerifyRequestDto
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Retrofit requests of [ContactMethodVerificationApi]; id is the contact method's.
 */
interface RetrofitContactMethodVerificationApi : ContactMethodVerificationApi {

    @MoshiApi
    @POST("v1/agg/contact_methods/{id}/verification/resend")
    override suspend fun resendContactMethodVerification(
        @Path("id") id: String
    ): NetworkResponse<ContactMethodVerificationResponseDto, Unit>

    /**
     * Unlike the other two, failures carry a typed body: a non-success response's body is parsed
     * as ContactMethodVerifyErrorBodyDto and returned in NetworkResponse's server-error case.
     */
    @MoshiApi
    @POST("v1/agg/contact_methods/{id}/verification")
    override suspend fun verifyContactMethod(
        @Path("id") id: String,
        @Body verifyRequestBody: ContactMethodVerifyRequestDto
    ): NetworkResponse<ContactMethodVerificationResponseDto, ContactMethodVerifyErrorBodyDto>

    /**
     * Same path as verifyContactMethod; only the GET verb tells the status read apart from the
     * submit.
     */
    @MoshiApi
    @GET("v1/agg/contact_methods/{id}/verification")
    override suspend fun checkContactMethodVerificationStatus(
        @Path("id") id: String
    ): NetworkResponse<ContactMethodVerificationStatusDto, Unit>
}
