package com.evmelin.api.v2.wrappers.automationaction

import java.io.Serializable

/**
 * Who runs an automation action: the invoking user's id.
 */
data class ActionInvocationMetadata(val invokerId: String) : Serializable
