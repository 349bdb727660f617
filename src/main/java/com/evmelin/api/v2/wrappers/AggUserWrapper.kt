package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.User
import java.io.Serializable

/**
 * A user with the details the aggregated user endpoint adds.
 */
data class AggUserWrapper(val user: User?) : Serializable
