package com.evmelin.api.v2.wrappers.businessvisibility

import com.evmelin.api.v2.resources.businessvisibility.TechnicalService
import java.io.Serializable

/**
 * A list of technical services.
 */
data class ZenleRelWrapper(val services: List<TechnicalService>) : Serializable
