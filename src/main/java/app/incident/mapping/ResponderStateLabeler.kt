/*
 * Turns an IncidentStatus into a display label, with one decoded text per status.
 */
package app.incident.mapping

import app.identifier.IncidentStatus
import app.strings.TextDecoder
import enums.Mapper

class ResponderStateLabeler : Mapper<Any?, Any?> {
  /**
   * Null or any non-IncidentStatus input throws at this cast instead of returning a label.
   */
  override fun map(input: Any?): Any? = this.toLabel(input as IncidentStatus)

  fun toLabel(status: IncidentStatus): String {
    // The when is an expression with no else branch, so a new status value stops compilation until
    // it gets a label here.
    return when(status) {
      IncidentStatus.PENDING -> TextDecoder.decode("jZCR")

      IncidentStatus.JOINED -> TextDecoder.decode("jZCZ")

      IncidentStatus.DECLINED -> TextDecoder.decode("jZCq")

      IncidentStatus.CANCELLED -> TextDecoder.decode("jZCc")

      IncidentStatus.UNRECOGNIZED -> TextDecoder.decode("jZCj")
    }
  }
}
