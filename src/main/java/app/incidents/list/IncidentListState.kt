/*
 * Describes a list request as three ClickEvent subtypes that carry identical list fields.
 * IncidentListViewModel picks its fetch by subtype: ResetState loads from offset zero, AppendState
 * loads from the count already shown, and PageState re-polls the pages already loaded.
 */
package app.incidents.list

import app.incident.ui2.ClickEvent

/**
 * The abstract fields let callers read any subtype without a cast.
 */
sealed class IncidentListState : ClickEvent {
  abstract val items: List<String>
  abstract val selectedItems: List<String>
  abstract val loading: Boolean
  abstract val refreshing: Boolean

  data class ResetState(
    override val items: List<String>,
    override val selectedItems: List<String>,
    override val loading: Boolean,
    override val refreshing: Boolean
  ) : IncidentListState()

  data class AppendState(
    override val items: List<String>,
    override val selectedItems: List<String>,
    override val loading: Boolean,
    override val refreshing: Boolean
  ) : IncidentListState()

  data class PageState(
    override val items: List<String>,
    override val selectedItems: List<String>,
    override val loading: Boolean,
    override val refreshing: Boolean
  ) : IncidentListState()
}
