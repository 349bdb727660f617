/*
 * Looks up each view of an incident row once, when the holder is built, and keeps it in a public
 * final field. Binding code can then fill a recycled row without searching its view tree again.
 */
package com.evmelin.android.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.common.widget.PillTextView;

/**
 * The views of one incident row that IncidentRecyclerAdapter.bindIncident fills.
 */
public class BaseIncidentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Held as a plain View, so only View methods can be called on it without a cast.
     */
    public final View statusView;
    public final TextView incidentNumberTextView;
    public final TextView resolvedIncidentNumberTextView;
    public final TextView descriptionTextView;
    public final TextView timestampTextView;
    public final TextView incidentUrgencyTextView;
    public final TextView alertCountTextView;
    public final TextView pendingActionTextView;
    public final TextView serviceNameTextView;
    public final TextView integrationNameTextView;
    public final TextView assignedTextView;
    public final TextView escalationPolicyTextView;
    public final TextView incidentResponderTextView;
    /**
     * findViewById's generic result is cast to the field's type here, so a view with this id that
     * is not a PillTextView throws ClassCastException when the holder is built.
     */
    public final PillTextView priorityTextView;
    public final PillTextView incidentTypeTextView;

    /**
     * Each field is looked up by id inside the row's view. A layout without one of these ids
     * leaves that field null, since findViewById returns null for an id it does not find, and code
     * filling the row then has to allow for that.
     */
    public BaseIncidentViewHolder(View itemView) {
        super(itemView);
        statusView = itemView.findViewById(R.id.incident_status);
        incidentNumberTextView = itemView.findViewById(R.id.incident_number);
        resolvedIncidentNumberTextView = itemView.findViewById(R.id.incident_resolved_number);
        descriptionTextView = itemView.findViewById(R.id.incident_description);
        timestampTextView = itemView.findViewById(R.id.incident_timestamp);
        incidentUrgencyTextView = itemView.findViewById(R.id.incident_urgency);
        alertCountTextView = itemView.findViewById(R.id.incident_alert_count);
        pendingActionTextView = itemView.findViewById(R.id.incident_pending_action);
        serviceNameTextView = itemView.findViewById(R.id.incident_service_name);
        integrationNameTextView = itemView.findViewById(R.id.incident_integration_name);
        assignedTextView = itemView.findViewById(R.id.incident_assigned);
        escalationPolicyTextView = itemView.findViewById(R.id.incident_escalation_policy);
        incidentResponderTextView = itemView.findViewById(R.id.incident_responder);
        priorityTextView = itemView.findViewById(R.id.incident_priority);
        incidentTypeTextView = itemView.findViewById(R.id.incident_type);
    }
}
