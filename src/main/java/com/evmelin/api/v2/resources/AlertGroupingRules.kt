/*
 * Serializable grouping settings; both the aggregate and the field list may be null.
 */
package com.evmelin.api.v2.resources

import java.io.Serializable

data class AlertGroupingRules(
  val aggregate: String?,
  val fields: List<String>?
) : Serializable
