package com.evmelin.android.ui.incidentdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.data.user.CurrentUserManager;
import com.evmelin.android.ui.base.BaseCollectionFragment;
import com.evmelin.android.ui.common.models.IncidentActionItem;
import app.util.Analytics;
import com.evmelin.android.utils.DensityUtils;
import com.evmelin.android.utils.Logger;
import app.util.SchedulerProvider;
import com.evmelin.android.utils.SnackbarUtils;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.logentries.ActionLogEntry;
import com.evmelin.api.v2.wrappers.LogEntryWrapper;

import f.a.q;
import f.a.x.c.a;
import f.a.z.f_2;

/**
 * Screen for one action log entry: its service, contexts and channel, fetched by the id given to
 * newInstance. Clicks on the rows' action buttons come back to onClick.
 */
public final class LogEntryFragment extends BaseCollectionFragment<
        Object,
        RecyclerView.ViewHolder,
        LogEntryAdapter>
        implements View.OnClickListener {
    SchedulerProvider resourceLoader;
    CurrentUserManager accountRepository;

    private String triggerId;
    private ActionLogEntry actionLogEntry;

    private final f_2<LogEntryWrapper> logEntryConsumer = this::showLogEntry;

    public static LogEntryFragment newInstance(String triggerId) {
        LogEntryFragment fragment = new LogEntryFragment();

        Bundle bundle = new Bundle();
        // This key must match the one read back in setupViews.
        bundle.putSerializable("triggerId", triggerId);

        fragment.T1(bundle);

        return fragment;
    }

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);
        Analytics.logScreen("log entry mobile");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // This screen shows no options menu items
        menu.clear();
    }

    @Override
    protected void setupViews(LayoutInflater layoutInflater) {
        super.setupViews(layoutInflater);

        // At a density of 2.0, 24dp becomes 48px on top and 48dp becomes 96px at the bottom. The
        // int cast drops any fraction.
        int paddingTop = (int) DensityUtils.dpToPx(24, e0());
        int paddingBottom = (int) DensityUtils.dpToPx(48, e0());

        recyclerView.setPadding(0, paddingTop, 0, paddingBottom);

        // The id is read before subscribing, so fetchLogEntry has it once a page value arrives.
        triggerId = P().getString("triggerId");
        // The only value ever pushed is 0, from loadInitialPage. Each value triggers one fetch of
        // the same entry.
        addDisposable(getPageSubject()
                .flatMap(this::fetchLogEntry)
                .subscribe(logEntryConsumer, errorConsumer));
    }

    @Override
    protected LogEntryAdapter createAdapter() {
        return new LogEntryAdapter(K(), adapterHelper, accountRepository, resourceLoader, this);
    }

    private void showLogEntry(LogEntryWrapper wrapper) throws Exception {
        // The loading indicator is hidden even when the entry has an unexpected type.
        hideLoading();

        // Any other entry type leaves the list and empty view untouched and is only logged.
        if (wrapper.getLogEntry() instanceof ActionLogEntry) {
            actionLogEntry = (ActionLogEntry) wrapper.getLogEntry();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Cleared first, so a repeated fetch replaces the rows instead of appending to them.
            adapter.clear();
            adapter.addService(actionLogEntry.getService());
            adapter.addContexts(actionLogEntry.getContexts());
            adapter.addChannel(actionLogEntry.getChannel());
        } else {
            Logger.log(new IllegalArgumentException("Unexpected LogEntry type: instanceOf ActionLogEntry returned false."));
        }
    }

    @Override
    public void onClick(View view) {
        // Every view that uses this listener must carry an Integer under this tag, because the
        // cast unboxes it.
        int id = (int) view.getTag(R.id.incident_action_button_type);

        switch (id) {
            case 2010:
                int position = (int) view.getTag(R.id.incident_action_position);
                // The adapter item at the tagged position must be an IncidentActionItem.
                IncidentActionItem incidentActionItem = (IncidentActionItem) adapter.getItem(position);
                SnackbarUtils.showActionDialog(K(), this, incidentActionItem);
                break;
            case 2011:
                // This relies on actionLogEntry, which is set only after an action entry has
                // loaded. Ids not listed here are ignored.
                SnackbarUtils.openChannel(K(), actionLogEntry.getChannel());
                break;
        }
    }

    /**
     * The page number is ignored. Every call requests the same entry with channels included.
     */
    private q fetchLogEntry(Integer expanderPage) throws Exception {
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
