/*
 * An immutable holder whose equality and hash cover version, label and value together; toString
 * joins those fields between fixed text pieces produced by TextDecoder.
 */
package app.status2

import app.strings.TextDecoder

class LabeledValue(
  val version: Int,
  val label: String,
  val value: String
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LabeledValue) return false

    if (version != other.version) return false
    if (label != other.label) return false
    if (value != other.value) return false

    return true
  }

  /**
   * Combines the fields with a multiplier of 31 in declaration order, the same fields equals
   * compares, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    var result = Integer.hashCode(version)
    result = 31 * result + label.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String {
    return TextDecoder.decode("jqfc") + version + TextDecoder.decode("jqfq") + label +
      TextDecoder.decode("jqfZ") + value + TextDecoder.decode("jqfR")
  }
}
