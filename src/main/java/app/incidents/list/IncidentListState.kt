package app.incidents.list

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * All subtypes carry the same four fields; only the subtype decides whether the view model resets,
 * appends or pages.
 */
sealed class IncidentListState : ClickEvent {
  abstract val items: List<IncidentLegacy>
  abstract val selectedItems: List<IncidentLegacy>
  abstract val loading: Boolean
  abstract val refreshing: Boolean

  data class ResetState(
    override val items: List<IncidentLegacy>,
    override val selectedItems: List<IncidentLegacy>,
    override val loading: Boolean,
    override val refreshing: Boolean
  ) : IncidentListState()

  data class AppendState(
    override val items: List<IncidentLegacy>,
    override val selectedItems: List<IncidentLegacy>,
    override val loading: Boolean,
    override val refreshing: Boolean
  ) : IncidentListState()

  /**
   * The view model's polling timer also builds this from its cached fields.
   */
  data class PageState(
    override val items: List<IncidentLegacy>,
    override val selectedItems: List<IncidentLegacy>,
    override val loading: Boolean,
    override val refreshing: Boolean
  ) : IncidentListState()
}
