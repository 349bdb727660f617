package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.incidents.StatusUpdate
import java.io.Serializable

/**
 * The status update that a post created.
 */
data class StatusUpdatesRequestWrapper(val statusUpdate: StatusUpdate?) : Serializable
