/*
 * Wraps an ordered list of Timestamp entries and exposes the first instant, the last entry's day
 * end, and the count.
 */
package app.progress

import app.strings.TextDecoder.decode
import app.util.endOfDay
import org.joda.time.DateTime

data class Timeline(val items: List<Timestamp>) {

  val firstTimestamp: DateTime
    get() {
      // Both accessors fail with IllegalStateException on an empty list rather than returning
      // null.
      if (items.isEmpty()) throw IllegalStateException(decode("jHAw"))
      return items.first().timestamp
    }

  val lastDate: DateTime
    get() {
      if (items.isEmpty()) throw IllegalStateException(decode("jHA1"))
      val lastDate = items.last().timestamp
      // Unlike firstTimestamp, the last entry is passed through endOfDay before it is returned.
      return lastDate.endOfDay()
    }
  val size: Int
    get() {
      return items.size
    }

  override fun toString(): String {
      return decode("jHA6") + items + decode("jHAC")
  }

}
