package com.evmelin.api.v2.resources

import java.io.Serializable

/**
 * A link carried by a change event: the text to show and the address it opens.
 */
data class Link(
    val href: String?,
    val text: String?
) : Serializable
