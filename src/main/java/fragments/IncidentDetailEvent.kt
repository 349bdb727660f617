/*
 * Sealed set of click events the incident detail rows emit: singleton objects for clicks that
 * carry no data, and data classes for clicks that carry a text, a URL or a segment index, so two
 * events with equal payloads compare equal.
 */
package fragments

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class IncidentDetailEvent: ViewEvent() {
    object PriorityClick : IncidentDetailEvent()

    object DisclosureClick : IncidentDetailEvent()

    object ButtonOneClick : IncidentDetailEvent()

    object ClearClick : IncidentDetailEvent()

    data class TextClick(val text: String) : IncidentDetailEvent()

    data class DescriptionClick(val text: String) : IncidentDetailEvent()

    object ListItemClick : IncidentDetailEvent()

    object BadgeClick : IncidentDetailEvent()

    data class SegmentClick(val index: Int) : IncidentDetailEvent()

    object ToggleClick : IncidentDetailEvent()

    data class LinkClick(val url: String) : IncidentDetailEvent()

    object FooterClick : IncidentDetailEvent()
}
