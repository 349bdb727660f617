/*
 * Binds response plays into rows of the layout the caller passes in. A ResponsePlay shows its name
 * and, when present, its description. It becomes tappable, with its position stored as a view tag
 * so the click listener can fetch the play from the adapter. Holders this class did not create are
 * bound by the base adapter.
 */
package com.evmelin.android.ui.incidentdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;
import com.evmelin.api.v2.resources.ResponsePlay;

import app.util.SchedulerProvider;

/**
 * The response plays of ChoosePlayFragment: one row per play (its name over its description). A
 * tap on a row goes to the click listener with the row's position under R.id.viewholder_position.
 */
public class ResponsePlayAdapter extends BaseRecyclerViewAdapter {

    public ResponsePlayAdapter(Context context, SchedulerProvider loader, int itemLayoutRes,
                               View.OnClickListener clickListener) {
        super(context, null, null, itemLayoutRes, clickListener);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        return new PlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PlayViewHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        PlayViewHolder row = (PlayViewHolder) holder;
        Object item = getItem(position);
        // Recycled rows lose any earlier listener first, so a row whose item is not a ResponsePlay
        // never reports a tap.
        row.itemView.setOnClickListener(null);
        if (item instanceof ResponsePlay) {
            ResponsePlay play = (ResponsePlay) item;
            row.bind(play.getName(), play.getDescription());
            row.itemView.setTag(R.id.viewholder_position, position);
            row.itemView.setOnClickListener(clickListenerReference.get());
        }
    }

    private static final class PlayViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView description;

        PlayViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
        }

        void bind(String title, String text) {
            name.setText(title);
            description.setText(text);
            // A null or empty description hides the second line rather than leaving a blank gap; a
            // recycled row shows it again when the new play has one.
            description.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
