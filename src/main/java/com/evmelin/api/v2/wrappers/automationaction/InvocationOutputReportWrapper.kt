package com.evmelin.api.v2.wrappers.automationaction

import com.evmelin.api.v2.resources.automationaction.invocation.InvocationReport
import java.io.Serializable

/**
 * The output reports of one invocation.
 */
data class InvocationOutputReportWrapper(val reports: List<InvocationReport>) : Serializable
