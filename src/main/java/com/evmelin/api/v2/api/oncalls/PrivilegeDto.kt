/*
 * Pairs a role with its permission strings, which default to an empty set.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeDto(
    val role: String,
    val permissions: Set<String> = emptySet()
)
