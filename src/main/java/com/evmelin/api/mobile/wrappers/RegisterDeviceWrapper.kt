package com.evmelin.api.mobile.wrappers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a device registration: the push channel the device was given (null when none).
 */
data class RegisterDeviceWrapper(
    @SerializedName("channel_id") val channelId: String?
) : Serializable
