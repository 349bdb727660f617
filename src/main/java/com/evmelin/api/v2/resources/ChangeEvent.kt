/*
 * Serializable change record with a required id, summary and Joda timestamp, while its
 * integration, details, source, correlation reason and links may be null.
 */
package com.evmelin.api.v2.resources

import java.io.Serializable
import org.joda.time.DateTime

data class ChangeEvent(
  val id: String,
  val summary: String,
  val integration: Integration?,
  val timestamp: DateTime,
  val customDetails: Map<String, Any>?,
  val source: String?,
  val correlationReason: Map<String, Any>?,
  val links: List<Link>?
) : Serializable
