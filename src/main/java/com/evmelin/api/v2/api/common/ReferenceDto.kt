package com.evmelin.api.v2.api.common

import com.evmelin.api.v2.api.ResourceDto

/**
 * A reference to another resource (id, type, summary, self, html_url): the same shape as
 * [ResourceDto], read and written by its adapter.
 */
typealias ReferenceDto = ResourceDto
