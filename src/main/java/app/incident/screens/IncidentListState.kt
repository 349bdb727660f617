/*
 * Holds what the incident list screen binds: count drives the header and the choice of empty
 * state, and items become the rows.
 */
package app.incident.screens

import app.incident.mapper.ItemDto
import com.evmelin.android.ui.widgetlib.ViewState

data class IncidentListState(
    val label: String?,
    val count: Int,
    val items: List<ItemDto.Incident>,
) : ViewState()
