/*
 * Fills one incident card from an OnCallInfo, using the incident before it to decide whether the
 * date header shows. bind runs the steps in a fixed order, and each step sets the views it owns.
 * The header is shown or hidden by moving a guideline between the layout's own percent and 0. Open
 * incidents get theme colours, an "ongoing" title, no escalation count and no description, and
 * their clicks are ignored. Several steps set visibility in every branch, because holders are
 * recycled and would otherwise keep state from an earlier incident.
 */
package app.incidents.ui2

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model8.OnCallInfo
import app.util.IncidentTextFormatter
import app.util.isEndOfDay
import app.util.isSameDay
import app.util.isStartOfDay
import app.util.themeColor
import com.evmelin.android.R

class IncidentCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val guideline: Guideline = itemView.findViewById(R.id.date_guideline)
  // Guide percent from the layout, restored when the date header is shown.
  private val guidelinePercent: Float
  private val cardView: CardView = itemView.findViewById(R.id.incident_card)
  private val titleView: TextView = itemView.findViewById(R.id.title)
  private val countView: TextView = itemView.findViewById(R.id.incident_number)
  private val descriptionView: TextView = itemView.findViewById(R.id.description)
  private val timeView: TextView = itemView.findViewById(R.id.time)

  private val dayView: TextView = itemView.findViewById(R.id.day_pill)
  private val weekdayView: TextView = itemView.findViewById(R.id.weekday_pill)

  /**
   * Read once at construction, before any bind can set the percent to 0, so the layout value can
   * be restored later.
   */
  init {
    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
    guidelinePercent = params.guidePercent
  }

  fun bind(previous: OnCallInfo?, incident: OnCallInfo, onClick: (OnCallInfo) -> Unit) {
    bindColors(incident)
    bindTitle(incident)
    bindTime(incident)
    bindCount(incident)
    bindDescription(incident)
    bindHeaderState(previous, incident)
    bindClick(incident, onClick)
  }

  /**
   * Incomplete incidents never get a header. When the header is hidden, the day pills are left as
   * they were, but the guideline at 0 collapses their area.
   */
  private fun bindHeaderState(
    previous: OnCallInfo?,
    incident: OnCallInfo
  ) {
    when {
      isHeaderHidden(previous, incident) -> applyGuideline(false)
      incident.isIncomplete -> applyGuideline(false)
      else -> {
        applyGuideline(true)
        bindDates(previous, incident)
      }
    }
  }

  private fun isHeaderHidden(
    previous: OnCallInfo?,
    incident: OnCallInfo
  ): Boolean {
    // All three must hold: the incident is open, its start shares a day with the previous end, and
    // its own start and end fall on different days.
    return incident.isOpen && isSameDay(incident.start, previous?.end) && !isSameDay(incident.start, incident.end)
  }

  private fun applyGuideline(show: Boolean) {
    guideline.setGuidelinePercent(if (show) guidelinePercent else 0f)
  }

  private fun bindDates(previous: OnCallInfo?, incident: OnCallInfo) {
    // The pills appear only on the first card of a start day. INVISIBLE keeps their space, unlike
    // GONE.
    if (!isSameDay(incident.start, previous?.start)) {
      dayView.text = incident.start?.dayOfMonth()?.asText
      dayView.visibility = View.VISIBLE
      weekdayView.text = incident.start?.dayOfWeek()?.asShortText
      weekdayView.visibility = View.VISIBLE
    } else {
      dayView.visibility = View.INVISIBLE
      weekdayView.visibility = View.INVISIBLE
    }
  }

  private fun bindColors(incident: OnCallInfo) {
    val titleColor = if (incident.isOpen) {
      themeColor(R.attr.colorPrimary, itemView.context)
    } else {
      ContextCompat.getColor(itemView.context, R.color.white)
    }

    val backgroundColor = if (incident.isOpen) {
      themeColor(R.attr.colorAccent, itemView.context)
    } else {
      // Closed incidents use their index value directly as the background colour int.
      incident.index
    }

    titleView.setTextColor(titleColor)
    timeView.setTextColor(titleColor)
    cardView.setCardBackgroundColor(backgroundColor)
  }

  private fun bindTitle(incident: OnCallInfo) {
    titleView.text = if (incident.isOpen) {
      itemView.context.resources.getString(R.string.ongoing)
    } else {
      incident.policySummary
    }
  }

  /**
   * If the context, start or end is null, the method returns without touching timeView, so the
   * text set by an earlier bind stays in place.
   */
  private fun bindTime(incident: OnCallInfo) {
    val context = itemView.context ?: return
    when {
      incident.isIncomplete -> {
        timeView.setText(R.string.incomplete_incident)
      }
      else -> {
        val start = incident.start ?: return
        val end = incident.end ?: return

        // First case, all-day: the span runs from start of day to end of the same day, or from
        // start of one day to start of the next. Second case: the span starts at start of day and
        // ends later that same day, shown with the end's date and time. Anything else gets a
        // formatted range.
        timeView.text = when {
          isStartOfDay(start) && (isSameDay(start, end) && isEndOfDay(end)
              || isSameDay(start.plusDays(1), end) && isStartOfDay(end)) -> context.getString(R.string.all_day_incident)
          isStartOfDay(start) && isSameDay(start, end) -> {
            context.getString(
                R.string.scheduled_date,
                IncidentTextFormatter.formatDateAndTime(context, end)
            )
          }
          else -> IncidentTextFormatter.formatDateRange(context, start, end)
        }
      }
    }
  }

  private fun bindCount(incident: OnCallInfo) {
    if (incident.isOpen) {
      countView.visibility = View.GONE
      return
    }

    // escalationLevel fills the format argument. toUpperCase without a locale uses the device
    // default locale.
    val escalationMessage =
      itemView.context.getString(R.string.escalation_level, incident.escalationLevel).toUpperCase()
    countView.text = escalationMessage
    countView.visibility = View.VISIBLE
  }

  private fun bindDescription(incident: OnCallInfo) {
    when {
      incident.isOpen -> descriptionView.visibility = View.GONE
      // GONE releases the space for open incidents. A closed incident with a null or empty summary
      // gets INVISIBLE, which keeps the row's height.
      incident.scheduleSummary.isNullOrEmpty() -> descriptionView.visibility = View.INVISIBLE
      else -> {
        descriptionView.visibility = View.VISIBLE
        descriptionView.text = incident.scheduleSummary
      }
    }
  }

  private fun bindClick(incident: OnCallInfo, onClick: (OnCallInfo) -> Unit) {
    itemView.setOnClickListener { onCardClicked(incident, onClick, it) }
  }

  /**
   * A listener is installed for every incident, replacing the one from an earlier bind, but only
   * closed incidents reach onClick.
   */
  private fun onCardClicked(incident: OnCallInfo, onClick: (OnCallInfo) -> Unit, view: View?) {
    if (!incident.isOpen) {
      onClick(incident)
    }
  }
}
