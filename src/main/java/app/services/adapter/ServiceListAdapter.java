/*
 * Recycler adapter that shows Service items and leaves every other kind of row to
 * BaseRecyclerViewAdapter. getItemViewType tags Service items with view type 200015.
 * onBindViewHolder binds those rows itself by setting the shared click listener, the row position
 * as a tag and the service name, and hands every other row to the base class.
 */
package app.services.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;
import com.evmelin.api.v2.resources.Service;

import app.util.IncidentSources;

public final class ServiceListAdapter extends BaseRecyclerViewAdapter {
    public ServiceListAdapter(Context context,
                              IncidentSources incidentSources,
                              View.OnClickListener onClickListener) {
        super(context, incidentSources, 2131559167, onClickListener);
    }

    private void bindClickListener(View view, int position) {
        view.setOnClickListener((View.OnClickListener) listenerReference.get());
        // Stores the position under a fixed tag key; it is rewritten on every bind, so a recycled
        // view always carries its current position.
        view.setTag(2131363435, Integer.valueOf(position));
    }

    private void bindService(ViewHolder holder, Service item) {
        holder.nameTextView.setText(item.getName());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Must match the value getItemViewType returns for Service items, or Service rows would
        // fall through to the base binding.
        if (this.getItemViewType(position) == 200015) {
            this.bindClickListener(viewHolder.rootView, position);
            this.bindService(viewHolder, ((Service) this.getItem(position)));
            return;
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Service items get their own view type so onBindViewHolder can route them; any other item
        // keeps the base class's type.
        return this.getItem(position) instanceof Service ? 200015 : super.getItemViewType(position);
    }
}
