/*
 * Holds a responder request as an immutable data class whose members default to null and role to
 * ResponderRole.DEFAULT.
 */
package app.incident.mapping

import app.identifier.Level
import app.strings.TextDecoder
import app.util.ConfigValue

data class ResponderRequest2(
  val title: String?,
  val summary: String,
  val members: List<Any?>? = null,
  val kind: ResponderSchedule,
  val color: String,
  val role: ResponderRole = ResponderRole.DEFAULT,
  val priority: Int,
  val source: Level,
  val policy: ConfigValue
) {
  /**
   * Replaces the generated toString by joining decoded text fragments with every field in
   * declaration order; a null title or null members prints as "null".
   */
  override fun toString(): String {
    return TextDecoder.decode("jZCqj") + title + TextDecoder.decode("jZCqc") + summary + TextDecoder.decode("jZCqq") + members + TextDecoder.decode("jZCqZ") + kind + TextDecoder.decode("jZCqR") + color +
        TextDecoder.decode("jZCqL") + role + TextDecoder.decode("jZCq7") + priority + TextDecoder.decode("jZCqi") + source + TextDecoder.decode("jZCqJ") + policy + TextDecoder.decode("jZCqH")
  }
}
