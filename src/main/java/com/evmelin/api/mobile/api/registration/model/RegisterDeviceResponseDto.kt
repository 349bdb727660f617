package com.evmelin.api.mobile.api.registration.model

/**
 * The answer to a device registration: the id the server gave the device.
 */
data class RegisterDeviceResponseDto(val id: String)
