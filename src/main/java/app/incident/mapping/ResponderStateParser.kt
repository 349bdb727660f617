/*
 * Parses a raw state string into an IncidentStatus by matching it against decoded keys.
 */
package app.incident.mapping

import app.identifier.IncidentStatus
import app.strings.TextDecoder
import enums.Mapper

class ResponderStateParser : Mapper<Any?, Any?> {
  override fun map(input: Any?): Any? = parse(input as String?)

  fun parse(raw: String?): IncidentStatus {
    // Only the input is lowercased, so mixed-case input can still match; null and unmatched
    // strings give UNRECOGNIZED rather than failing.
    return when(raw?.lowercase()) {
      TextDecoder.decode("jZCcT") -> IncidentStatus.PENDING

      TextDecoder.decode("jZCcQ") -> IncidentStatus.DECLINED

      TextDecoder.decode("jZCc4") -> IncidentStatus.JOINED

      TextDecoder.decode("jZCcO") -> IncidentStatus.CANCELLED

      else -> IncidentStatus.UNRECOGNIZED
    }
  }
}
