package com.evmelin.android.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.links.SessionProvider;
import app.util.IncidentSources;

/**
 * The list adapter of the collection screens (BaseCollectionFragment): holds the loaded items and,
 * while the next page loads, one loading row after them. Item rows are inflated from the layout
 * given to the constructor and made into holders by createItemViewHolder. The rows share one click
 * listener, held weakly: the subclass that creates it keeps it.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected static final int VIEW_TYPE_LOADING = -1;

    protected final Context context;
    protected final SessionProvider sessionProvider;
    protected final IncidentSources incidentSources;
    protected final int itemLayoutRes;
    protected final WeakReference<View.OnClickListener> clickListenerReference;
    private final List<Object> items = new ArrayList<>();
    private boolean loading;

    protected BaseRecyclerViewAdapter(Context context, SessionProvider sessionProvider, IncidentSources incidentSources,
                                      int itemLayoutRes, View.OnClickListener clickListener) {
        this.context = context;
        this.sessionProvider = sessionProvider;
        this.incidentSources = incidentSources;
        this.itemLayoutRes = itemLayoutRes;
        this.clickListenerReference = new WeakReference<>(clickListener);
    }

    /**
     * Makes the holder of an item row from its inflated view.
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(View view, int viewType);

    public Context getContext() {
        return context;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows or hides the loading row after the items.
     */
    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            notifyItemInserted(items.size());
        } else {
            notifyItemRemoved(items.size());
        }
    }

    /**
     * The item at position; null for the loading row.
     */
    public Object getItem(int position) {
        return position == items.size() ? null : items.get(position);
    }

    /**
     * The number of loaded items, without the loading row.
     */
    public int getDataCount() {
        return items.size();
    }

    public void addItems(Collection<?> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void addItem(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return loading && position == items.size() ? VIEW_TYPE_LOADING : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new ViewHolder(inflater.inflate(R.layout.collection_loading_row, parent, false));
        }
        return createItemViewHolder(inflater.inflate(itemLayoutRes, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row shows only its progress bar.
    }

    /**
     * A row with nothing to bind (the loading row).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
