/*
 * Binds device registration and removal to Retrofit suspend functions that return NetworkResponse
 * with a Unit error type, so error bodies are not parsed into a model. Both calls share the
 * mobile/device_registration base path.
 */
package com.evmelin.api.mobile.retrofit.registration

import com.evmelin.api.mobile.api.registration.DeviceRegistrationApi
import com.evmelin.api.mobile.api.registration.model.RegisterDeviceResponseDto
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitDeviceRegistrationApi : DeviceRegistrationApi {

    /**
     * Every field is a query parameter on a bodyless POST; the suppression silences the
     * long-parameter-list warning for these six arguments.
     */
    @Suppress("LongParameterList")
    @POST("mobile/device_registration")
    override suspend fun registerDevice(
        @Query("device_name") name: String,
        @Query("device_token") token: String,
        @Query("device_type") type: String,
        @Query("version") version: Int,
        @Query("os_version") osVersion: Int,
        @Query("vendor_id") vendorId: String
    ): NetworkResponse<RegisterDeviceResponseDto, Unit>

    /**
     * The device token itself is the resource id in the URL, and the Unit success type means no
     * response body is read.
     */
    @DELETE("mobile/device_registration/{device_token}")
    override suspend fun deregisterDevice(
        @Path("device_token") token: String
    ): NetworkResponse<Unit, Unit>
}
