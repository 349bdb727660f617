package com.evmelin.android.ui.ep;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseListFragment;
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;
import com.evmelin.api.v2.resources.OnCall;

import app.util.IncidentSources;
import app.util.IncidentTextFormatter;

/**
 * The rows of an escalation policy's screen (EscalationPolicyFragment): a title per escalation level,
 * its on-calls (who, and through which schedule or until when; a tap opens the user, through the
 * listener, with the row's position under R.id.viewholder_position), an empty level's message, and
 * header rows (the policy's tags).
 */
public final class EscalationPolicyAdapter extends BaseRecyclerViewAdapter {

    public EscalationPolicyAdapter(Context context, IncidentSources incidentSources, View.OnClickListener listener) {
        super(context, null, incidentSources, R.layout.list_bar_item, listener);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RowViewHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        RowViewHolder row = (RowViewHolder) holder;
        Object item = getItem(position);
        row.itemView.setOnClickListener(null);
        row.itemView.setClickable(false);
        if (item instanceof OnCall) {
            OnCall onCall = (OnCall) item;
            row.bind(onCall.getUser() != null ? onCall.getUser().getSummary() : null, describe(onCall));
            row.itemView.setTag(R.id.viewholder_position, position);
            row.itemView.setOnClickListener(clickListenerReference.get());
        } else if (item instanceof BaseListFragment.Section) {
            row.bind(((BaseListFragment.Section) item).title, null);
        } else if (item instanceof BaseListFragment.EmptyRow) {
            row.bind(null, ((BaseListFragment.EmptyRow) item).message);
        } else if (item instanceof BaseListFragment.HeaderRow) {
            BaseListFragment.HeaderRow header = (BaseListFragment.HeaderRow) item;
            row.bind(header.title, header.text);
        }
    }

    /** Through which schedule the user is on call, else the window of the shift (when it has both ends). */
    private String describe(OnCall onCall) {
        if (onCall.getSchedule() != null && onCall.getSchedule().getSummary() != null) {
            return onCall.getSchedule().getSummary();
        }
        if (onCall.getStart() != null && onCall.getEnd() != null) {
            return IncidentTextFormatter.formatDateTimeRange(context, onCall.getStart(), onCall.getEnd());
        }
        return null;
    }

    private static final class RowViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView description;

        RowViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
        }

        void bind(String title, String text) {
            name.setText(title);
            name.setVisibility(title == null ? View.GONE : View.VISIBLE);
            description.setText(text);
            description.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }
}
