/*
 * Carries a replacement device token, which Gson serializes under the key new_token.
 */
package com.evmelin.api.mobile.models

import com.google.gson.annotations.SerializedName

data class NewToken(@SerializedName("new_token") private val newToken: String)
