package com.evmelin.api.v2.resources.incidents

import com.evmelin.api.v2.resources.Resource
import java.io.Serializable

/**
 * An incident and a business service to associate with it (JSON keys "incident" and
 * "business_service"); both are references, of which the ids are used.
 */
data class AssociateBusinessServiceReference(
    val incident: Resource,
    val business_service: Resource
) : Serializable
