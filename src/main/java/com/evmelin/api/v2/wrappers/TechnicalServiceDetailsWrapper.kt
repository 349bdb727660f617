package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.businessvisibility.TechnicalService
import java.io.Serializable

/**
 * The technical services impacted for some teams.
 */
data class TechnicalServiceDetailsWrapper(val services: List<TechnicalService>) : Serializable
