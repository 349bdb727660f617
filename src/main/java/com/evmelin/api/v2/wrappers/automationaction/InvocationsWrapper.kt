package com.evmelin.api.v2.wrappers.automationaction

import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import java.io.Serializable

/**
 * The invocations of automation actions on an incident.
 */
data class InvocationsWrapper(val invocations: List<Invocation>) : Serializable
