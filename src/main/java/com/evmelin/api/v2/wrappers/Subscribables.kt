package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * One thing to (un)subscribe to: its id and type.
 */
data class Subscribables(
    val subscribableId: String,
    val subscribableType: String
) : Serializable
