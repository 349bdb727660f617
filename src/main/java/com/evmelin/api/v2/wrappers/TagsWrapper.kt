package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.Resource
import java.io.Serializable

/**
 * A page of tags: offset is the page's start, more is true while further pages follow.
 */
data class TagsWrapper(val tags: List<Resource>, val offset: Int = 0, val more: Boolean = false) : Serializable
