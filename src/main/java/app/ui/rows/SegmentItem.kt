/*
 * Pairs a segment label with an optional click event, and compares, hashes and prints it by both
 * fields.
 */
package app.ui.rows

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder

public class SegmentItem(
  public val label: kotlin.String,
  public val clickEvent: ClickEvent?,
) {
  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is SegmentItem) return false

    if (label != other.label) return false
    if (clickEvent != other.clickEvent) return false

    return true
  }

  public override fun hashCode(): kotlin.Int {
    var result: kotlin.Int = label.hashCode()
    // A null event adds 0, so the hash is 31 times the label hash. Two items with equal labels and
    // no events are equal.
    result = 31 * result + (clickEvent?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): kotlin.String {
    return TextDecoder.decode("jV4i") + label + TextDecoder.decode("jV4J") + clickEvent +
        TextDecoder.decode("jV4H")
  }
}
