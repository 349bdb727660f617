package com.evmelin.api.mobile.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Sent as replaceDeviceToken's body; the private token can't be read back.
 */
data class NewToken(@c_2("new_token") private val newToken: String)
