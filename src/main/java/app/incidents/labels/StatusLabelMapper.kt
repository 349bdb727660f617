/*
 * Turns each IncidentSource into a label string by decoding a fixed key per case, and map simply
 * delegates to toLabel.
 */
package app.incidents.labels

import app.strings.TextDecoder
import enums.Mapper

class StatusLabelMapper : Mapper<IncidentSource, String> {
  override fun map(source: IncidentSource) = toLabel(source)
  fun toLabel(source: IncidentSource) = when (source) {
    IncidentSource.FIRST -> TextDecoder.decode("jRSL")
    IncidentSource.SECOND -> TextDecoder.decode("jRSR")
    IncidentSource.THIRD -> TextDecoder.decode("jRSZ")
  }
}
