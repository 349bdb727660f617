/*
 * Models a responder choice as either the single unassigned object or an assigned list of items.
 */
package app.incident.mapping

import app.strings.TextDecoder

sealed class ResponderSelection {
  object UnassignedSelection : ResponderSelection() {
    /**
     * Equality holds only against UnassignedSelection, and the fixed hash keeps hashCode
     * consistent with it.
     */
    override fun equals(other: Any?): Boolean = other is UnassignedSelection

    override fun hashCode(): Int = -451399638

    override fun toString(): String = TextDecoder.decode("jZCj3")
  }

  data class AssignedSelection(
    val items: List<Any>
  ) : ResponderSelection() {
    override fun toString(): String = TextDecoder.decode("jZCZ1") + items + TextDecoder.decode("jZCZ6")
  }
}
