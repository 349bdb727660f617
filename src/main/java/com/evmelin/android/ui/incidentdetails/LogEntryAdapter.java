/*
 * Turns one log entry into a list of rows on top of BaseRecyclerViewAdapter's item list. The add
 * methods append in call order, getItemViewType picks a row type from each item's class, and
 * onBindViewHolder fills the shared item_log_entry_row layout. Service rows show the resource
 * summary, link contexts become action rows and the channel a channel row, the last two with a
 * button; anything else shows as text. Each button carries a kind tag and the row's position and
 * goes to the click listener given at construction.
 */
package com.evmelin.android.ui.incidentdetails;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;
import com.evmelin.android.ui.common.models.IncidentActionItem;
import com.evmelin.api.v2.resources.Resource;
import com.evmelin.api.v2.resources.logentries.contexts.LogEntryContext;

import java.util.List;

import app.links.SessionProvider;
import app.util.SchedulerProvider;

/**
 * The rows of one action log entry (LogEntryFragment): its service, its contexts (links become
 * action rows whose button is tagged 2010 with the row's position, other contexts plain text) and
 * its channel (a row whose button is tagged 2011). Button taps go to the fragment's click listener.
 */
public class LogEntryAdapter extends BaseRecyclerViewAdapter {

    private static final int TYPE_SERVICE = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_ACTION = 3;
    private static final int TYPE_CHANNEL = 4;

    /** The channel row's item. */
    private static final class ChannelRow {
        final Object channel;

        ChannelRow(Object channel) {
            this.channel = channel;
        }
    }

    public LogEntryAdapter(Context context, SessionProvider sessionProvider, SchedulerProvider loader,
                           View.OnClickListener clickListener) {
        super(context, sessionProvider, null, R.layout.item_log_entry_row, clickListener);
    }

    /** Adds the service row; no service adds nothing. */
    public void addService(Resource service) {
        if (service != null) {
            addItem(service);
        }
    }

    /** Adds one row per context: an action row for a link, a text row otherwise; null adds nothing. */
    public void addContexts(List<LogEntryContext> contexts) {
        if (contexts == null) {
            return;
        }
        for (LogEntryContext context : contexts) {
            if (context == null) {
                continue;
            }
            // A context with no href shows its text, or its src when text is null; when both are
            // null no row is added, so there can be fewer rows than contexts.
            if (context.getHref() != null) {
                addItem(new IncidentActionItem(context.getText(), context.getHref()));
            } else {
                String text = context.getText() != null ? context.getText() : context.getSrc();
                if (text != null) {
                    addItem(text);
                }
            }
        }
    }

    /** Adds the channel row; no channel adds nothing. */
    public void addChannel(Object channel) {
        if (channel != null) {
            addItem(new ChannelRow(channel));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter's loading row keeps its own type; only content rows are classed here.
        int base = super.getItemViewType(position);
        if (base == VIEW_TYPE_LOADING) {
            return base;
        }
        Object item = getItem(position);
        if (item instanceof Resource) {
            return TYPE_SERVICE;
        } else if (item instanceof IncidentActionItem) {
            return TYPE_ACTION;
        } else if (item instanceof ChannelRow) {
            return TYPE_CHANNEL;
        }
        // Anything not matched, such as the strings added by addContexts, is a text row.
        return TYPE_TEXT;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not RowHolder, such as one for the base loading type, are left as the
        // base created them.
        if (!(holder instanceof RowHolder)) {
            return;
        }
        RowHolder row = (RowHolder) holder;
        Object item = getItem(position);
        // Rows are recycled, so the button is hidden and its listener removed before each bind;
        // only action and channel rows turn it back on.
        row.actionButton.setVisibility(View.GONE);
        row.actionButton.setOnClickListener(null);
        switch (getItemViewType(position)) {
            case TYPE_SERVICE:
                row.titleView.setText(context.getString(R.string.log_entry_service_format, ((Resource) item).getSummary()));
                break;
            case TYPE_ACTION:
                row.titleView.setText(((IncidentActionItem) item).getTitle());
                showButton(row, R.string.log_entry_open_link, 2010, position);
                break;
            case TYPE_CHANNEL:
                row.titleView.setText(R.string.log_entry_channel_title);
                showButton(row, R.string.log_entry_view_channel, 2011, position);
                break;
            default:
                row.titleView.setText(String.valueOf(item));
                break;
        }
    }

    private void showButton(RowHolder row, int textRes, int type, int position) {
        row.actionButton.setVisibility(View.VISIBLE);
        row.actionButton.setText(textRes);
        // Both tags travel with the click: the kind (2010 for a link row, 2011 for the channel
        // row) and the adapter position as it was at bind time.
        row.actionButton.setTag(R.id.incident_action_button_type, type);
        row.actionButton.setTag(R.id.incident_action_position, position);
        // The listener is read from the base adapter's reference at each bind rather than stored
        // in the holder.
        row.actionButton.setOnClickListener(clickListenerReference.get());
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final Button actionButton;

        RowHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.log_entry_title);
            actionButton = itemView.findViewById(R.id.log_entry_action_button);
        }
    }
}
