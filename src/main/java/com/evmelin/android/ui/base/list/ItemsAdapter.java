package com.evmelin.android.ui.base.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The adapter of a {@link BaseListFragment}: its rows, some of them data items of type T (the
 * others are extra rows such as warnings), and which row is selected (none: -1).
 */
public abstract class ItemsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Object> items = new ArrayList<>();
    private final Class<T> itemType;
    protected int selectedPosition = -1;

    protected ItemsAdapter(Class<T> itemType) {
        this.itemType = itemType;
    }

    public void setItems(Collection<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** How many rows are data items (extra rows don't count). */
    public int getDataCount() {
        int count = 0;
        for (Object item : items) {
            if (itemType.isInstance(item)) {
                count++;
            }
        }
        return count;
    }

    public void setSelected(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous >= 0) notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public void clearSelection() {
        int previous = selectedPosition;
        selectedPosition = -1;
        if (previous >= 0) notifyItemChanged(previous);
    }

    public boolean isSelected(int position) {
        return position == selectedPosition;
    }

    /** Removes the row equal to [item], if there is one. */
    public void removeItem(Object item) {
        int position = items.indexOf(item);
        if (position < 0) return;
        items.remove(position);
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else if (selectedPosition > position) {
            selectedPosition--;
        }
        notifyItemRemoved(position);
    }

    /** Inserts [item] at [position] unless an equal row is there already. */
    public void insertItem(Object item, int position) {
        if (items.contains(item)) return;
        items.add(position, item);
        if (selectedPosition >= position) {
            selectedPosition++;
        }
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
