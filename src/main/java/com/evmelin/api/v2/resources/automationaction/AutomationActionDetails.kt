package com.evmelin.api.v2.resources.automationaction

import java.io.Serializable

/**
 * An automation action with its details.
 */
data class AutomationActionDetails(
    val action: AutomationAction
) : Serializable
