/*
 * Shows status update log entries as rows giving publisher, date and message. getItemViewType
 * marks StatusUpdateLogEntry items with 10001, createItemViewHolder turns that value into a
 * TextItemHolder, and onBindViewHolder fills only holders of that type, so other items get the
 * base holder and are left unbound. The three methods must use the same value.
 */
package com.evmelin.android.ui.incidentdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;
import app.util.IncidentTextFormatter;
import app.util.SchedulerProvider;
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry;

public class StatusUpdateAdapter extends BaseRecyclerViewAdapter {

    /**
     * JSONObjectType goes to the base constructor as given; StatusUpdateLogEntryFragment passes a
     * layout resource here.
     */
    public StatusUpdateAdapter(Context context, SchedulerProvider loader, int JSONObjectType) {
        super(context, null, null, JSONObjectType, null);
    }

    private void bindStatusUpdate(TextItemHolder holder, int position) {
        StatusUpdateLogEntry statusUpdateLogEntry = (StatusUpdateLogEntry) getItem(position);
        // The formatted creation time and the agent's summary are combined through one format
        // string.
        String date = IncidentTextFormatter.formatDateAndTime(context, statusUpdateLogEntry.getCreatedAt());
        String publishedBy = context.getString(
                R.string.status_update_published_by_format,
                statusUpdateLogEntry.getAgent().getSummary(),
                date
        );
        holder.publishedByTextView.setText(publishedBy);
        holder.statusUpdateTextView.setText(statusUpdateLogEntry.getMessage());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view, int JSONObjectType) {
        switch (JSONObjectType) {
            case 10001:
                return new TextItemHolder(view);
            default:
                return new BaseRecyclerViewAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of any other view type fall through with nothing bound.
        switch (getItemViewType(position)) {
            case 10001:
                bindStatusUpdate((TextItemHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        if (item instanceof StatusUpdateLogEntry) {
            return 10001;
        }

        // The base class decides the type of every item that is not a status update.
        return super.getItemViewType(position);
    }

    public static class TextItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.published_by_text_view) TextView publishedByTextView;
        @BindView(R.id.status_update_text_view) TextView statusUpdateTextView;

        public TextItemHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView, as
            // StatusUpdateAdapter$TextItemHolder_ViewBinding does by id.
            ButterKnife.bind(this, itemView);
        }
    }
}
