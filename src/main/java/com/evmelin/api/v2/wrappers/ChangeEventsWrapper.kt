package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.ChangeEvent
import java.io.Serializable

/**
 * The change events of a service or related to an incident.
 */
data class ChangeEventsWrapper(val changeEvents: List<ChangeEvent>) : Serializable
