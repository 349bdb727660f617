package com.evmelin.api.v2.resources.automationaction

import java.io.Serializable

/**
 * An automation action with its details: the runner it runs on and who ran it last (each null when
 * the API sends none).
 */
data class AutomationActionDetails(
    val action: AutomationAction,
    val runner: Runner? = null,
    val lastRunBy: LastRunBy? = null
) : Serializable {

    /** Whoever ran the action last, by name. */
    data class LastRunBy(
        val name: String?
    ) : Serializable
}
