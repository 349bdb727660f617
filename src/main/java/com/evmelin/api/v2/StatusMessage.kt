package com.evmelin.api.v2

import java.io.Serializable

/**
 * The body that posts a status update on an incident: its message.
 */
data class StatusMessage(val message: String) : Serializable
