/*
 * Binds each picker row in the two-line layout with only a title: an AssignmentTarget's title, a
 * Resource's summary, or the item's string form. The row's position goes into a view tag so the
 * shared click listener can fetch the item back from the adapter, as AssignmentTargetPicker does.
 */
package com.evmelin.android.ui.incidentdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;
import com.evmelin.android.ui.common.models.AssignmentTarget;
import com.evmelin.api.v2.resources.Resource;

/**
 * The rows of ReassignFragment's pickers: a user or an escalation policy (its summary) or an
 * assignment target (its title). A tap goes to the click listener with the row's position under
 * R.id.viewholder_position.
 */
public class ReassignPickerAdapter extends BaseRecyclerViewAdapter {

    public ReassignPickerAdapter(Context context, View.OnClickListener clickListener) {
        super(context, null, null, R.layout.item_generic_content_two_lines, clickListener);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RowHolder)) {
            // Holders this class did not create are bound by the base adapter.
            super.onBindViewHolder(holder, position);
            return;
        }
        RowHolder row = (RowHolder) holder;
        Object item = getItem(position);
        String title = item instanceof AssignmentTarget ? ((AssignmentTarget) item).getTitle()
                : item instanceof Resource ? ((Resource) item).getSummary() : String.valueOf(item);
        row.name.setText(title);
        // The second line is always hidden; it is set on every bind because rows are recycled.
        row.description.setVisibility(View.GONE);
        row.itemView.setTag(R.id.viewholder_position, position);
        // The listener is read from the base adapter at each bind and shared by all rows, which
        // tell themselves apart only by the position tag.
        row.itemView.setOnClickListener(clickListenerReference.get());
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;

        RowHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
        }
    }
}
