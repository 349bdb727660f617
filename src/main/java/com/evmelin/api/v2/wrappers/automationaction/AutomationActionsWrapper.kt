package com.evmelin.api.v2.wrappers.automationaction

import com.evmelin.api.v2.resources.automationaction.AutomationAction
import java.io.Serializable

/**
 * A page of automation actions and the cursor of the next page.
 */
data class AutomationActionsWrapper(
    val actions: List<AutomationAction>,
    val nextCursor: String?
) : Serializable
