/*
 * Collection fragment base whose helpers append rows to the adapter. ActionRequest builds the
 * optional error, reminder and sync rows, which sit around the data items or a single empty-state
 * row. Helpers that go through updateContent then hide the empty view and show the recycler view.
 */
package app.ui6;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.ui.base.BaseCollectionFragment;
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;

import java.util.Collection;

import app.model8.ActionRequest;

import app.strings.TextDecoder;

public abstract class EmptyStateCollectionFragment<T, VH extends RecyclerView.ViewHolder, S extends BaseRecyclerViewAdapter> extends BaseCollectionFragment<Object, VH, S> {
    protected Object currentItems;
    protected String emptyText;

    @Override // com.evmelin.android.ui.base.BaseCollectionFragment
    protected void onItemSelected(int position) {
    }

    @Override // com.evmelin.android.ui.base.BaseCollectionFragment
    protected int getEmptyImageResId() {
        return 0;
    }

    @Override // com.evmelin.android.ui.base.BaseCollectionFragment
    protected String getEmptyMessage() {
        return TextDecoder.decode("j026");
    }

    protected void updateContent(Collection items, String emptyNotification) {
        // Non-empty items are added as one batch. An empty collection adds one notification row,
        // or nothing when emptyNotification is null. Either way the list is shown and the empty
        // view hidden. items must be non-null.
        if (items.size() > 0) {
            adapter.addItems(items);
        } else if (emptyNotification != null) {
            adapter.addItem(ActionRequest.ofNotification(emptyNotification));
        }
        this.emptyView.setVisibility(8);
        this.recyclerView.setVisibility(0);
    }

    /**
     * The error row is added before the items, so it comes first. The emptyResId string appears
     * only if items is empty.
     */
    protected void updateContentWithResIds(Collection items, int errorResId, int emptyResId) {
        String error = getString(errorResId);
        String emptyText = getString(emptyResId);
        adapter.addItem(ActionRequest.ofError(error));
        updateContent(items, emptyText);
    }

    protected void updateHeaderAndFooter(String error, String reminder) {
        adapter.addItem(ActionRequest.ofError(error));
        adapter.addItem(ActionRequest.ofReminder(reminder));
        adapter.addItem(ActionRequest.ofSync());
    }

    protected void updateContentWithResId(Collection items, int emptyTextId) {
        updateContent(items, getString(emptyTextId));
    }

    protected void updateWithHeaderAndFooterRes(Collection items, int errorRes, int reminderRes) {
        // reminderRes is passed as the empty-text resource, so its string shows only when items is
        // empty. A sync row is always appended last.
        updateContentWithResIds(items, errorRes, reminderRes);
        adapter.addItem(ActionRequest.ofSync());
    }

    protected void updateWithStrings(Collection items, String error, String emptyText) {
        adapter.addItem(ActionRequest.ofError(error));
        updateContent(items, emptyText);
        adapter.addItem(ActionRequest.ofSync());
    }

    protected void disableLayout() {
        this.layoutRoot.setEnabled(false);
    }
}
