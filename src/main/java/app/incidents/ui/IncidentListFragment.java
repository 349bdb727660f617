/*
 * Shows a paged list of incidents and opens triage for a tapped one. Pages are requested by
 * pushing an offset into getPageRequests(): reload resets pagination and asks for offset 0, and
 * loadMore asks for a later offset. Results arrive through onIncidentsLoaded and reach
 * onIncidentsResult, which clears the adapter on offset 0 and then appends the page. The injected
 * session, resolver and scopeFactory are read when the adapter is built and when a row is clicked.
 */
package app.incidents.ui;

import io.reactivex.functions.Consumer;

import app.R;
import app.links.SessionProvider;
import app.strings.TextDecoder;
import app.triage.TriageNavigatorFactory;
import app.triage.Navigator;
import app.util.Analytics;
import app.util.IncidentSources;
import app.util.LogRouter;
import app.util.PermissionChecks;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.evmelin.android.ui.base.BaseCollectionFragment;
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter;
import com.evmelin.android.ui.incidents.IncidentCollectionAdapter;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.wrappers.IncidentsWrapper;

public abstract class IncidentListFragment extends BaseCollectionFragment<IncidentLegacy, IncidentCollectionAdapter.IncidentCardHolder, IncidentCollectionAdapter> {
    protected String[] savedIdsA;
    protected String[] savedIdsB;
    protected SessionProvider session;
    /**
     * Casts each emitted value to IncidentsWrapper and forwards it to onIncidentsResult; a value
     * of any other type fails with ClassCastException.
     */
    protected final Consumer onIncidentsLoaded = incidents -> onIncidentsResult((IncidentsWrapper) incidents);
    IncidentSources resolver;
    TriageNavigatorFactory scopeFactory;
    /**
     * Stays false until the first onResume after the view is created; every later resume uses it
     * to trigger a fresh reload.
     */
    protected boolean hasResumed;
    protected BaseRecyclerViewAdapter.OnItemClickListener onItemClick = this::onIncidentItemClick;

    public IncidentListFragment() {
    }

    private Navigator obtainPresenter() {
        return (Navigator) scopeFactory.invoke(FragmentKt.findNavController(this));
    }

    /**
     * Rejects the click while the adapter is loading, when the position is at or past the item
     * count, or when it is -1, logging the position each time; only then does it read the item and
     * navigate.
     */
    private void onIncidentItemClick(int i) {
        if (((IncidentCollectionAdapter) adapter).isLoading()) {
            LogRouter.logFormatted(TextDecoder.decode("jiHh"), Integer.valueOf(i), 2000);
            return;
        }
        if (i >= ((IncidentCollectionAdapter) adapter).getItemCount()) {
            LogRouter.logFormatted(TextDecoder.decode("jiHj"), Integer.valueOf(i), 2000);
            return;
        }
        if (i == -1) {
            LogRouter.logFormatted(TextDecoder.decode("jiHc"), Integer.valueOf(i), 2000);
            return;
        }
        IncidentLegacy incidentLegacy = (IncidentLegacy) ((IncidentCollectionAdapter) adapter).getItem(i);
        // A failed access check is only reported; navigation below still happens either way.
        if (!PermissionChecks.canAccessIncident(this.session.getUser(), incidentLegacy, viewModel)) {
            Analytics.report(TextDecoder.decode("jiHq"));
        }
        // The triage screen is titled with the incident number through its format string when the
        // number is non-null, and with the generic actions string otherwise.
        String title = incidentLegacy.getIncidentNumber() != null ? getString(R.string.fmt_incident_number_hashtag, incidentLegacy.getIncidentNumber()) : getString(R.string.incident_actions);
        obtainPresenter().openIncidentTriage(incidentLegacy.getId(), title);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Reset with every new view, so the first onResume after each view creation only sets the
        // flag instead of reloading.
        this.hasResumed = false;
        return view;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.incidents_empty;
    }

    @Override
    protected String getScreenName() {
        return TextDecoder.decode("jiHZ");
    }

    @Override
    protected void initViews(LayoutInflater layoutInflater) {
        super.initViews(layoutInflater);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Both id arrays stay null when there are no arguments or when a key is absent.
            this.savedIdsB = arguments.getStringArray(TextDecoder.decode("jiQX"));
            this.savedIdsA = arguments.getStringArray(TextDecoder.decode("jiHL"));
        }
    }

    @Override
    protected int getPrefetchDistance() {
        return 5;
    }

    @Override
    protected IncidentCollectionAdapter createAdapter() {
        return new IncidentCollectionAdapter(getContext(), this.viewModel, this.session, this.resolver, this.onItemClick);
    }

    @Override
    protected void reload() {
        // Pagination is reset before offset 0 is requested, and a result at offset 0 clears the
        // adapter, so the list is replaced rather than appended to.
        resetPagination();
        getPageRequests().onNext(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.hasResumed) {
            this.hasResumed = true;
        } else {
            showLoading();
            reload();
        }
    }

    protected int getPageSize() {
        return 50;
    }

    @Override
    protected void loadMore(int offset) {
        getPageRequests().onNext(Integer.valueOf(offset));
    }

    protected void onIncidentsResult(IncidentsWrapper incidentsWrapper) {
        // The page's own flag decides whether more pages may be requested; its incidents are
        // appended after the optional clear, and onLoadFinished is called last.
        this.hasMorePages = incidentsWrapper.hasMore();
        if (incidentsWrapper.getOffset().intValue() == 0) {
            ((IncidentCollectionAdapter) this.adapter).clear();
        }
        addItems(incidentsWrapper.getIncidents());
        onLoadFinished();
    }

}
