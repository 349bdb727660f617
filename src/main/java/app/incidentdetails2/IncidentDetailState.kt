/*
 * Holds the incident details screen state as one data class in which every property has a default.
 * An empty instance can therefore be built with no arguments, and copies with changed fields can
 * be made through copy.
 */
package app.incidentdetails2

import app.automation.ActionCardState
import app.automation.AlertState
import app.automation.ButtonListItem
import app.automation.ComponentSpec
import app.automation.ConferenceNumbersState
import app.automation.EventPairState
import app.automation.IncidentCounts
import app.automation.IncidentUpdatesState
import app.automation.ItemsState
import app.automation.LabelValueItem
import app.automation.LogEntryState
import app.automation.SummaryState
import app.automation.SummaryState2
import app.contacts2.ContactInfo
import app.customfield.mapping.FieldState
import app.incidentdetails.IncidentSummary
import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * Four properties are var (incident, number, flagged and locked), so they can change in place, and
 * since data class equality and hashCode include them, such a change alters how the instance
 * compares. The five lists are List<Any>, so readers must cast their elements. Unlike the other
 * section objects, settings is never null, and it starts as a ButtonListItem over an empty list.
 */
internal data class IncidentDetailState(

    val enabled: Boolean = false,
    var incident: IncidentLegacy? = null,
    var number: Int? = null,
    var flagged: Boolean = false,

    val alerts: List<Any> = emptyList(),
    val notes: List<Any> = emptyList(),
    val actions: List<Any> = emptyList(),
    val timeline: List<Any> = emptyList(),
    val attachments: List<Any> = emptyList(),

    var locked: Boolean = false,

    val header: ActionCardState? = null,
    val footer: IncidentSummary? = null,

    val summary: LabelValueItem? = null,
    val details: SummaryState? = null,
    val settings: ButtonListItem = ButtonListItem(emptyList()),

    val banner: ItemsState? = null,
    val badge: IncidentUpdatesState? = null,
    val meta: IncidentCounts? = null,
    val owner: LogEntryState? = null,
    val chart: EventPairState? = null,
    val extras: ComponentSpec? = null,
    val links: SummaryState2? = null,
    val cta: AlertState? = null,
    val tags: ConferenceNumbersState? = null,
    val avatar: ContactInfo? = null,
    val menu: FieldState? = null

)
