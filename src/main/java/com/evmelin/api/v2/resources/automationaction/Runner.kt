package com.evmelin.api.v2.resources.automationaction

import org.joda.time.DateTime
import java.io.Serializable

/**
 * A runner that executes automation actions: its name, its status as the API reports it, and
 * when it last checked in (JSON key "last_seen"; null when it never has).
 */
data class Runner(
    val name: String,
    val status: String,
    val lastSeen: DateTime?
) : Serializable
