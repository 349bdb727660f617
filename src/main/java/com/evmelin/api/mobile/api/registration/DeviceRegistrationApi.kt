package com.evmelin.api.mobile.api.registration

import com.evmelin.api.mobile.api.registration.model.RegisterDeviceResponseDto
import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Registers this device for push notifications of the account, and removes it.
 */
interface DeviceRegistrationApi {

    suspend fun registerDevice(
        name: String,
        token: String,
        type: String,
        version: Int,
        osVersion: Int,
        vendorId: String
    ): NetworkResponse<RegisterDeviceResponseDto, Unit>

    suspend fun deregisterDevice(token: String): NetworkResponse<Unit, Unit>
}
