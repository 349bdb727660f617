package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.Resource
import java.io.Serializable

/**
 * A list of tags.
 */
data class TagsWrapper(val tags: List<Resource>) : Serializable
