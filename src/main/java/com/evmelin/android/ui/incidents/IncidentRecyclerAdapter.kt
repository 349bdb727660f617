/*
 * Fills a shared incident view holder from an IncidentLegacy and wires row clicks for the adapters
 * built on this class. Subclasses call bindClickTag or bindTaggedClick to tag a view with its
 * position and attach the listener held by the base adapter, then call bindIncident to populate
 * the row. bindIncident sets each row's text and then shows or hides that row based on the
 * incident's data, so a recycled holder never keeps the previous incident's visibility. Near the
 * end, the row that receives status styling depends on the assignee row's visibility set earlier
 * in the same call, so the order of steps matters.
 */
package com.evmelin.android.ui.incidents

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.ColorResolver
import app.util.IncidentSources
import app.util.IncidentTextFormatter
import app.util.ResponderLookup
import app.util.ViewUtils
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.evmelin.android.ui.base.BaseIncidentViewHolder
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Urgency

abstract class IncidentRecyclerAdapter protected constructor(
    context: Context,
    protected val featureFlags: FeatureFlags,
    sessionProvider: SessionProvider,
    incidentSources: IncidentSources,
    viewType: Int,
    clickListener: View.OnClickListener?
) : BaseRecyclerViewAdapter(context, sessionProvider, incidentSources, viewType, clickListener) {

    /**
     * Stores the adapter position under R.id.holder_position so one shared listener can tell which
     * row was clicked; the listener is read through clickListenerReference.get() on every bind, so
     * a null result leaves the view with a null click listener.
     */
    protected fun bindClickTag(view: View, position: Int) {
        view.setTag(R.id.holder_position, position)
        view.setOnClickListener(clickListenerReference.get() as View.OnClickListener?)
    }

    /**
     * Adds R.id.position_tag alongside the row position, for views that need a second index; both
     * tags end up on the same view.
     */
    protected fun bindTaggedClick(view: View, position: Int, tagIndex: Int) {
        bindClickTag(view, position)
        view.setTag(R.id.position_tag, tagIndex)
    }

    protected fun bindIncident(holder: BaseIncidentViewHolder, incident: IncidentLegacy) {
        // The urgency label is shown only for LOW urgency and is hidden for every other value,
        // including null.
        holder.incidentUrgencyTextView.setVisibleOrGone(incident.urgency == Urgency.LOW)
        holder.descriptionTextView.text = IncidentTextFormatter.stripLeadingPrefix(incident.summary)
        holder.timestampTextView.text = IncidentTextFormatter.formatDateAndTimeAbbrev(
            context,
            incident.createdAt
        )

        // The formatter is called even when alertCounts is null; the row is then hidden, so that
        // text is never visible.
        val alertCounts = incident.alertCounts
        holder.alertCountTextView.text = IncidentTextFormatter.formatAlertCount(context, alertCounts)
        holder.alertCountTextView.setVisibleOrGone(alertCounts != null)
        holder.pendingActionTextView.text = IncidentTextFormatter.formatLatestActionSummary(
            context,
            incident.pendingActions
        )
        holder.serviceNameTextView.text = context.getString(
            R.string.incident_card_text_service,
            incident.service.summary
        )
        holder.integrationNameTextView.text = context.getString(
            R.string.incident_card_text_integration,
            incident.integrationName
        )
        // Hidden when the integration name is null or empty, although the formatted text is still
        // assigned above.
        holder.integrationNameTextView.setVisibleOrGone(
            !TextUtils.isEmpty(incident.integrationName)
        )

        val assignedNames = IncidentTextFormatter.joinAssignees(incident)
        holder.assignedTextView.text = context.getString(R.string.incident_card_text_assigned, assignedNames)
        // Hidden when the joined names are null, empty or whitespace only; this visibility decides
        // which row gets status styling below.
        holder.assignedTextView.setVisibleOrGone(!assignedNames.isNullOrBlank())

        // fallbackText is used for both a missing incident number and a missing responder, and
        // prefix is reused for the priority colour string.
        val fallbackText: CharSequence = TextDecoder.decode("jVFhL")
        val prefix = TextDecoder.decode("jVFh7")
        // For incidentNumber 42 the text is prefix followed by "42"; with no number it is
        // fallbackText.
        holder.incidentNumberTextView.text = when {
            incident.incidentNumber != null ->
                prefix + incident.incidentNumber.toString()
            else ->
                fallbackText
        }
        // Visibility depends only on the holder type, so card holders show this row even when the
        // text is fallbackText.
        holder.incidentNumberTextView.setVisibleOrGone(holder is IncidentCollectionAdapter.IncidentCardHolder)

        val escalationPolicyName = incident.escalationPolicy?.summary
        val assignedViaMatches = TextDecoder.decode("jVFhJ") == incident.assignedVia
        val statusKey = TextDecoder.decode("jVFhH")
        // The escalation row needs all three conditions: assignedVia equals the decoded constant,
        // the policy has a summary, and the status differs from statusKey, which is also passed to
        // the styling calls below.
        val isEscalationVisible = assignedViaMatches &&
            escalationPolicyName != null &&
            statusKey != incident.status
        holder.escalationPolicyTextView.text = context.getString(
            R.string.incident_card_text_escalation_policy,
            escalationPolicyName
        )
        holder.escalationPolicyTextView.setVisibleOrGone(isEscalationVisible)

        holder.statusView.setBackgroundResource(ViewUtils.getPriorityIconRes(incident.status))

        val priority = incident.priority
        if (priority != null) {
            // Color.parseColor throws IllegalArgumentException if prefix plus priority.color does
            // not form a colour string it can parse; text colour instead comes from a resource
            // chosen by ColorResolver.
            val priorityColor = Color.parseColor(prefix + priority.color)
            holder.priorityTextView.text = priority.summary
            holder.priorityTextView.setTextColor(ContextCompat.getColor(
                context,
                ColorResolver.resolveColor(priority.color)
            ))
            holder.priorityTextView.filledBackgroundColor = priorityColor
            holder.priorityTextView.strokeColor = priorityColor
        }
        holder.priorityTextView.setVisibleOrGone(priority != null)

        // A default incident type maps to null here, so its pill is hidden just like a missing
        // type.
        val incidentTypeName = incident.incidentType
            ?.takeUnless { it.isDefaultType }
            ?.displayName
        if (incidentTypeName != null) {
            val color = ContextCompat.getColor(
                context,
                R.color.pd_incident_type_pill_background_color
            )
            holder.incidentTypeTextView.text = incidentTypeName
            holder.incidentTypeTextView.filledBackgroundColor = color
            holder.incidentTypeTextView.strokeColor = color
        }
        holder.incidentTypeTextView.setVisibleOrGone(incidentTypeName != null)

        // Status-based styling goes to the assignee row when shown, otherwise to the number row
        if (holder.assignedTextView.visibility == View.VISIBLE) {
            ViewUtils.updateVisibilityByStatus(
                holder.assignedTextView,
                incident,
                statusKey
            )
        } else {
            ViewUtils.updateVisibilityByStatus(
                holder.incidentNumberTextView,
                incident,
                statusKey
            )
            // Runs only when the assignee row is hidden; it copies the number text as a plain
            // String, which drops any styled spans.
            holder.resolvedIncidentNumberTextView.text = holder.incidentNumberTextView.text.toString()
        }

        // hasResponders is evaluated twice, once for the pin icon text and once for visibility, so
        // both use the same check.
        holder.incidentResponderTextView.text = if (ResponderLookup.hasResponders(incident)) {
            context.getText(R.string.fa_thumb_tack)
        } else {
            fallbackText
        }
        holder.incidentResponderTextView.setVisibleOrGone(
            ResponderLookup.hasResponders(incident)
        )
    }
}
