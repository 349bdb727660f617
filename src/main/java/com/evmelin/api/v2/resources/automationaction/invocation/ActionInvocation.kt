package com.evmelin.api.v2.resources.automationaction.invocation

import java.io.Serializable

/**
 * The invocation that running an automation action started; id is null until the server gives one.
 */
data class ActionInvocation(
    val id: String?,
    val state: String?
) : Serializable
