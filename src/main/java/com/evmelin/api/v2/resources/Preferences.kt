package com.evmelin.api.v2.resources

import java.io.Serializable

/**
 * A user's preferences, keyed by name; empty when the user has none.
 */
data class Preferences(
    val values: Map<String, String> = emptyMap()
) : Serializable
