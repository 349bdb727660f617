/*
 * Holds incident list contents and filter flags. Only services has no default, so the other fields
 * start empty, null, false, or as a default Sort, which is an alias for SubscriberCounts.
 */
package app.error

import com.evmelin.api.v2.resources.incidents.Priority
import app.error.SubscriberCounts as Sort

data class IncidentListState(
  val incidents: List<*> = emptyList<Any?>(),

  val services: List<*>,

  val priority: Priority? = null,

  val sort: Sort = Sort(),

  val acknowledged: Boolean = false,

  val resolved: Boolean = false,

  val snoozed: Boolean = false,

  val muted: Boolean = false,

  val escalated: Boolean = false,

  val archived: Boolean = false,

  val subscribed: Boolean = false,
)
