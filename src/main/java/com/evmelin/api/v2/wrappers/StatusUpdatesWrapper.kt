package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.incidents.StatusUpdate
import java.io.Serializable

/**
 * The status updates of an incident.
 */
data class StatusUpdatesWrapper(val statusUpdates: List<StatusUpdate>) : Serializable
