package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * The (empty) body that associates an incident with a business service; the ids go in the path.
 */
class AssociateBusinessServiceBody : Serializable
