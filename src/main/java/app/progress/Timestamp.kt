/*
 * Data class wrapping one DateTime instant, used as the element type of Timeline.
 */
package app.progress

import app.strings.TextDecoder.decode
import org.joda.time.DateTime

data class Timestamp(val timestamp: DateTime, ) {
  override fun toString(): String {
      return decode("jHAX") + timestamp + decode("jHAr")
  }
}
