/*
 * Displays one action log entry, fetched by the id passed to newInstance, as a list of its
 * service, contexts and channel. initViews reads the id and subscribes to the base class's page
 * requests; each request runs fetchLogEntry, and showLogEntry refills LogEntryAdapter with the
 * result on the main thread. reload pushes page 0 to start a fetch, and loadMore does nothing, so
 * there is never a second page. Row clicks come back to onClick, which acts on tags read from the
 * clicked view.
 */
package com.evmelin.android.ui.incidentdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseCollectionFragment;
import com.evmelin.android.ui.common.models.IncidentActionItem;
import app.util.Analytics;
import com.evmelin.android.utils.DimensionUtils;
import app.util.SchedulerProvider;
import com.evmelin.android.utils.SnackbarUtils;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.logentries.ActionLogEntry;
import com.evmelin.api.v2.wrappers.LogEntryWrapper;

import app.links.SessionProvider;
import app.strings.TextDecoder;
import app.util.LogRouter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class LogEntryFragment extends BaseCollectionFragment<
        Object,
        RecyclerView.ViewHolder,
        LogEntryAdapter>
        implements View.OnClickListener {
    /**
     * Handed unchanged to LogEntryAdapter in createAdapter, together with accountRepository.
     */
    SchedulerProvider resourceLoader;
    SessionProvider accountRepository;

    /**
     * Set in initViews from the fragment arguments and sent by fetchLogEntry, so initViews must
     * run before any page request is handled.
     */
    private String triggerId;
    /**
     * The entry last shown by showLogEntry; onClick reads its channel, and it stays null until the
     * first ActionLogEntry has been shown.
     */
    private ActionLogEntry actionLogEntry;

    /**
     * Held as a method reference; showLogEntry may throw a checked exception because RxJava's
     * Consumer.accept declares throws Exception.
     */
    private final Consumer<LogEntryWrapper> logEntryConsumer = this::showLogEntry;

    public static LogEntryFragment newInstance(String triggerId) {
        LogEntryFragment fragment = new LogEntryFragment();

        Bundle bundle = new Bundle();
        // This key must match the one read back in initViews (Directions.ofFilterPair's key).
        bundle.putSerializable(TextDecoder.decode("j0aRs"), triggerId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logScreen("log entry mobile");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // This screen shows no options menu items
        menu.clear();
    }

    @Override
    protected void initViews(LayoutInflater layoutInflater) {
        super.initViews(layoutInflater);

        // The sizes are converted from 24dp and 48dp, and the int cast drops any fractional pixel
        // before they are applied as RecyclerView padding.
        int paddingTop = (int) DimensionUtils.dpToPx(24);
        int paddingBottom = (int) DimensionUtils.dpToPx(48);

        recyclerView.setPadding(0, paddingTop, 0, paddingBottom);

        // getArguments() is non-null when the fragment was made by newInstance, which writes this
        // same key.
        triggerId = getArguments().getString(TextDecoder.decode("j0aRs"));
        // flatMap starts one fetch per emitted page number; an error from any fetch reaches
        // onPageError and ends this subscription.
        addDisposable(getPageRequests()
                .flatMap(this::fetchLogEntry)
                .subscribe(logEntryConsumer, onPageError));
    }

    @Override
    protected LogEntryAdapter createAdapter() {
        // This fragment is passed as the click listener, so clicks on adapter rows arrive in
        // onClick.
        return new LogEntryAdapter(requireContext(), accountRepository, resourceLoader, this);
    }

    private void showLogEntry(LogEntryWrapper wrapper) throws Exception {
        // Loading ends first, whether or not the entry turns out to have the expected type.
        onLoadFinished();

        // Any other entry type is only logged; the views and the adapter keep whatever they showed
        // before.
        if (wrapper.getLogEntry() instanceof ActionLogEntry) {
            actionLogEntry = (ActionLogEntry) wrapper.getLogEntry();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Clearing first means a reload replaces the rows instead of appending a second copy
            // after the old ones.
            adapter.clear();
            adapter.addService(actionLogEntry.getService());
            adapter.addContexts(actionLogEntry.getContexts());
            adapter.addChannel(actionLogEntry.getChannel());
        } else {
            LogRouter.logError(new IllegalArgumentException("Unexpected LogEntry type: instanceOf ActionLogEntry returned false."));
        }
    }

    @Override
    public void onClick(View view) {
        // The action kind comes from a tag on the clicked view; values other than the two cases
        // below do nothing.
        int id = (int) view.getTag(R.id.incident_action_button_type);

        switch (id) {
            case 2010:
                // The position tag indexes into the adapter, and the item found there is cast to
                // IncidentActionItem.
                int position = (int) view.getTag(R.id.incident_action_position);
                IncidentActionItem incidentActionItem = (IncidentActionItem) adapter.getItem(position);
                SnackbarUtils.showActionDialog(requireContext(), this, incidentActionItem);
                break;
            case 2011:
                // Opens the channel of the entry last shown by showLogEntry.
                SnackbarUtils.openChannel(requireContext(), actionLogEntry.getChannel());
                break;
        }
    }

    /**
     * The page number is ignored: every request fetches the same entry with channels included, and
     * observeOn moves the result to the main thread before showLogEntry touches views.
     */
    private ObservableSource<LogEntryWrapper> fetchLogEntry(Integer expanderPage) throws Exception {
        return getApi().getLogEntry(
                triggerId,
                Include.from(Include.CHANNELS)
        ).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void reload() {
        // Emitting any value triggers a complete fetch; 0 stands for the first and only page.
        getPageRequests().onNext(0);
    }

    @Override
    protected void loadMore(int currentPage) {
        // Do Nothing
    }

    @Override
    protected int getEmptyImageResId() {
        // No image and no message are supplied for the empty state; showLogEntry hides the empty
        // view once an entry arrives.
        return 0;
    }

    @Override
    protected String getEmptyMessage() {
        return "";
    }
}
