/*
 * Immutable pair of a target id and its type, compared field by field.
 */
package com.evmelin.api.v2.resources

data class AddSubscriberTarget(
  val id: String,
  val type: String
)
