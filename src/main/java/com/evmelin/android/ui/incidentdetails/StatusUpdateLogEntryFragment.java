package com.evmelin.android.ui.incidentdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseCollectionFragment;
import app.util.Analytics;
import com.evmelin.android.utils.Logger;
import app.util.SchedulerProvider;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry;
import com.evmelin.api.v2.wrappers.LogEntryWrapper;

import f.a.q;
import f.a.x.c.a;
import f.a.z.f_2;

/**
 * Screen for one status update log entry, fetched by the id given to newInstance.
 */
public final class StatusUpdateLogEntryFragment extends BaseCollectionFragment<
        Object,
        RecyclerView.ViewHolder,
        StatusUpdateAdapter> {

    SchedulerProvider resourceLoader;

    private String triggerId;

    private final f_2<LogEntryWrapper> logEntryConsumer = this::showLogEntry;

    public static StatusUpdateLogEntryFragment newInstance(String triggerId) {
        StatusUpdateLogEntryFragment fragment = new StatusUpdateLogEntryFragment();

        Bundle bundle = new Bundle();
        // This key must match the one read back in setupViews.
        bundle.putSerializable("triggerId", triggerId);
        fragment.T1(bundle);

        return fragment;
    }

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);
        Analytics.logScreen("status update log entry mobile");
    }

    @Override
    protected void setupViews(LayoutInflater layoutInflater) {
        super.setupViews(layoutInflater);

        triggerId = P().getString("triggerId");
        // The only value ever pushed is 0, from loadInitialPage. The page number plays no part in
        // the request.
        addDisposable(getPageSubject()
            .flatMap(this::fetchLogEntry)
            .subscribe(logEntryConsumer, errorConsumer));
    }

    @Override
    protected StatusUpdateAdapter createAdapter() {
        return new StatusUpdateAdapter(
                K(),
            resourceLoader,
                R.layout.item_status_update_log_entry
        );
    }

    private void showLogEntry(LogEntryWrapper wrapper) throws Exception {
        // The loading indicator is hidden even when the entry has an unexpected type.
        hideLoading();
        // Any other entry type leaves the list and empty view untouched and is only logged.
        if (wrapper.getLogEntry() instanceof StatusUpdateLogEntry) {
            StatusUpdateLogEntry statusUpdateLogEntry = (StatusUpdateLogEntry) wrapper.getLogEntry();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Cleared first, so a repeated fetch still shows exactly one row.
            adapter.clear();
            adapter.add(statusUpdateLogEntry);
        } else {
            Logger.log(new IllegalArgumentException("Unexpected LogEntry type: " +
                "instanceOf StatusUpdateLogEntry returned false."));
        }
    }

    private q fetchLogEntry(Integer expanderPage) throws Exception {
        // Same request as in LogEntryFragment, with channels included.
        return getApi().getLogEntry(
                triggerId,
                Include.from(Include.CHANNELS)
        ).observeOn(a.a());
    }

    @Override
    protected void loadInitialPage() {
        getPageSubject().onNext(0);
    }

    @Override
    protected void loadPage(int currentPage) {
        // Do Nothing
    }

    @Override
    protected int getEmptyIconResource() {
        return 0;
    }

    @Override
    protected String getEmptyMessage() {
        return "";
    }
}
