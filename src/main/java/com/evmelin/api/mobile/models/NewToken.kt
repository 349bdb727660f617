package com.evmelin.api.mobile.models

import q6.c_2

/**
 * Sent as replaceDeviceToken's body; the private token can't be read back.
 */
data class NewToken(@c_2("new_token") private val newToken: String)
