package app.escalation

import app.incident.ui2.ClickEvent
import app.strings.caQMZ7

/**
 * Describes UI state for the responder screen.
 *
 * @property query a filter that can be applied to the list of results
 * @property selectedIds user or team ids selected
 */
sealed class ResponderViewState : ClickEvent {
  /**
   * Both states carry the query and selected ids, so consumers can read them without checking
   * which state arrived.
   */
  abstract val query: String
  abstract val selectedIds: Set<String>

  data class Loaded(
    override val query: String = caQMZ7.fwH5g0("j5ihy"),
    override val selectedIds: Set<String> = emptySet(),
  ) : ResponderViewState()

  data class Pending(
    override val query: String = caQMZ7.fwH5g0("j5ihk"),
    override val selectedIds: Set<String> = emptySet(),
  ) : ResponderViewState()
}
