/*
 * Shows a single status update log entry, fetched by the id given to newInstance, in a
 * StatusUpdateAdapter list. initViews reads the id and subscribes to the base class's page
 * requests; each request runs fetchLogEntry, and showLogEntry puts the result on screen on the
 * main thread. reload emits page 0 to fetch again, and loadMore does nothing, so the list holds at
 * most one row.
 */
package com.evmelin.android.ui.incidentdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseCollectionFragment;
import app.strings.TextDecoder;
import app.util.Analytics;
import app.util.LogRouter;
import app.util.SchedulerProvider;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry;
import com.evmelin.api.v2.wrappers.LogEntryWrapper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class StatusUpdateLogEntryFragment extends BaseCollectionFragment<
        Object,
        RecyclerView.ViewHolder,
        StatusUpdateAdapter> {

    /**
     * Handed to StatusUpdateAdapter as its loader argument.
     */
    SchedulerProvider resourceLoader;

    /**
     * Read from the arguments in initViews and sent by fetchLogEntry, so initViews must run before
     * any page request is handled.
     */
    private String triggerId;

    private final Consumer<LogEntryWrapper> logEntryConsumer = this::showLogEntry;

    public static StatusUpdateLogEntryFragment newInstance(String triggerId) {
        StatusUpdateLogEntryFragment fragment = new StatusUpdateLogEntryFragment();

        Bundle bundle = new Bundle();
        // This key must match the one read back in initViews (Directions.ofId's key).
        bundle.putSerializable(TextDecoder.decode("j0ac2"), triggerId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logScreen("status update log entry mobile");
    }

    @Override
    protected void initViews(LayoutInflater layoutInflater) {
        super.initViews(layoutInflater);

        // getArguments() is non-null when the fragment came from newInstance, which writes this
        // same key.
        triggerId = getArguments().getString(TextDecoder.decode("j0ac2"));
        // Each emitted page number starts a fetch; an error from any fetch goes to onPageError and
        // ends the subscription.
        addDisposable(getPageRequests()
            .flatMap(this::fetchLogEntry)
            .subscribe(logEntryConsumer, onPageError));
    }

    @Override
    protected StatusUpdateAdapter createAdapter() {
        // The layout resource travels in the adapter's third argument.
        return new StatusUpdateAdapter(
                requireContext(),
            resourceLoader,
                R.layout.item_status_update_log_entry
        );
    }

    private void showLogEntry(LogEntryWrapper wrapper) throws Exception {
        // Loading ends first, even if the entry turns out to have another type.
        onLoadFinished();
        if (wrapper.getLogEntry() instanceof StatusUpdateLogEntry) {
            StatusUpdateLogEntry statusUpdateLogEntry = (StatusUpdateLogEntry) wrapper.getLogEntry();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Clearing before adding keeps a reload from showing the entry twice.
            adapter.clear();
            adapter.addItem(statusUpdateLogEntry);
        } else {
            // Other entry types are only logged; the previous list stays on screen.
            LogRouter.logError(new IllegalArgumentException("Unexpected LogEntry type: " +
                "instanceOf StatusUpdateLogEntry returned false."));
        }
    }

    /**
     * The page number is ignored, so every request fetches the same entry; observeOn delivers it
     * on the main thread, where showLogEntry changes views.
     */
    private ObservableSource<LogEntryWrapper> fetchLogEntry(Integer expanderPage) throws Exception {
        return getApi().getLogEntry(
                triggerId,
                Include.from(Include.CHANNELS)
        ).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void reload() {
        getPageRequests().onNext(0);
    }

    @Override
    protected void loadMore(int currentPage) {
        // Do Nothing
    }

    @Override
    protected int getEmptyImageResId() {
        return 0;
    }

    @Override
    protected String getEmptyMessage() {
        return "";
    }
}
