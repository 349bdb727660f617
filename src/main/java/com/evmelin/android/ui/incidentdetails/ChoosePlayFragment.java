/*
 * Lists response plays, filters them by name, and runs a chosen play against the incident after a
 * confirmation. Each value on the page subject fetches all plays, and onPlaysLoaded replaces items
 * and the adapter rows. Submitting a search filters the cached items locally, and collapsing the
 * search restores the full list. Tapping a play opens a yes/no dialog. Yes runs the play with a
 * progress message; success shows a snackbar and pops the back stack, failure shows a snackbar
 * only.
 */
package com.evmelin.android.ui.incidentdetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.PagerDutyApplication;
import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseListFragment;
import app.util.Analytics;
import app.util.SchedulerProvider;
import com.evmelin.android.utils.SnackbarUtils;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.ResponsePlay;
import com.evmelin.api.v2.resources.ResponsePlayIncident;
import com.evmelin.api.v2.resources.ResponsePlayIncidentRequest;
import com.evmelin.api.v2.wrappers.ResponsePlaysWrapper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.stream.Collectors;

public class ChoosePlayFragment extends BaseListFragment<List<ResponsePlay>, RecyclerView.ViewHolder, ResponsePlayAdapter> implements View.OnClickListener, SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    // Indefinite snackbars (-2) when the app-wide flag is set, short ones (-1) otherwise
    private final int snackbarDuration = PagerDutyApplication.persistentSnackbars ? -2 : -1;
    /**
     * Forwards each loaded wrapper to onPlaysLoaded.
     */
    private final Consumer<ResponsePlaysWrapper> playsListener = wrapper -> onPlaysLoaded(wrapper);
    private AlertDialog runPlayDialog;
    private MenuItem searchItem;
    private IncidentLegacy incident;

    /**
     * Handed to the adapter in createAdapter, so it must be set before the adapter is built.
     */
    SchedulerProvider itemFactory;

    private void loadPlays() {
        // An error reaches errorConsumer through subscribe's error callback, and that ends this
        // page subscription.
        addDisposable(getPageSubject().flatMap(this::fetchPlays).subscribe(playsListener, errorConsumer));
    }

    private ObservableSource fetchPlays(Integer pageIndex) throws Exception {
        // The page index is not used: every signal reloads the full list.
        return getApi().getResponsePlays().observeOn(AndroidSchedulers.mainThread());
    }

    private void onPlaysLoaded(ResponsePlaysWrapper wrapper) throws Exception {
        // hasMorePages tells the base list whether to ask for more through loadMore.
        hasMorePages = wrapper.hasMore();
        items = wrapper.getResponsePlays();
        // Cleared before showItems so a reload does not repeat rows.
        adapter.clear();
        showItems(items, R.string.empty_response_plays_message);
        finishLoading();
    }

    private void onRunPlaySuccess(ResponsePlay play, Object o) throws Exception {
        SnackbarUtils.showSnackbar(layoutRoot,
                getString(R.string.response_play_custom_action_success_snackbar_text, play.getName()),
                snackbarDuration);
        // Pops the back stack entry so the screen closes once the play has run.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private void onRunPlayError(ResponsePlay play, Throwable ignore) throws Exception {
        SnackbarUtils.showSnackbar(layoutRoot,
                getString(R.string.response_play_custom_action_failure_snackbar_text, play.getName()),
                snackbarDuration);
    }

    private void onRunPlayConfirmed(ResponsePlay play, DialogInterface dialog, int i) {
        // The dialog can be answered after the fragment has been detached; runPlay needs the
        // activity for getString and the API call.
        if (isAdded()) {
            runPlay(play);
        }
    }

    public static ChoosePlayFragment newInstance(IncidentLegacy incident) {
        ChoosePlayFragment fragment = new ChoosePlayFragment();
        // Assigned directly for callers that use the instance right away; onCreate replaces it
        // with the copy read from the arguments.
        fragment.incident = incident;
        // The incident is also kept in the arguments, so a recreated fragment reads it back in
        // onCreate.
        Bundle bundle = new Bundle();
        bundle.putSerializable("incident", incident);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        incident = (IncidentLegacy) requireArguments().getSerializable("incident");
    }

    private void runPlay(ResponsePlay play) {
        // The request body carries only the incident id.
        ResponsePlayIncident responsePlayIncidentRequest = new ResponsePlayIncident.Builder()
                .setId(incident.getId()).build();

        ResponsePlayIncidentRequest request = new ResponsePlayIncidentRequest.Builder()
                .setResponsePlayIncident(responsePlayIncidentRequest).build();

        // withProgress shows an "executing" message with the play name while the request runs.
        addDisposable(getApi().runResponsePlay(play.getId(), request)
                .compose(withProgress(getString(R.string.response_play_executing, play.getName())))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> onRunPlaySuccess(play, o), e1 -> onRunPlayError(play, e1)));
    }

    private void confirmRunPlay(ResponsePlay play) {
        // The dialog is kept in a field so onDestroyView can dismiss it.
        runPlayDialog = new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.view_run_play_dialog_title, play.getName()))
                .setPositiveButton(R.string.yes_action_text, (dialog, i) -> onRunPlayConfirmed(play, dialog, i))
                .setNegativeButton(R.string.no_action_text, null)
                .create();
        runPlayDialog.show();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // searchItem is assigned in onCreateOptionsMenu, so this assumes the menu has already been built.
        searchItem.collapseActionView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.clear();
        // The query is trimmed and matched without regard to case: "  db " becomes "db" and
        // matches a play named "Restart DB".
        showItems(filterPlays(query.trim()), R.string.empty_response_plays_search_message);
        Analytics.trackCategoryEvent(Analytics.AnalyticsCategory.Incidents,
                Analytics.AnalyticsSection.ResponsePlays, Analytics.AnalyticsAction.Searched,
                "for response play");
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning false means typing does not filter; only submit does.
        return false;
    }

    @Override
    protected void refresh() {
        // Pagination is reset before page 0 is requested, so hasMorePages starts again.
        resetPagination();
        getPageSubject().onNext(0);
    }

    @Override
    protected void loadMore(int page) {
        // fetchPlays ignores the page number, so this reloads the same full list.
        getPageSubject().onNext(page);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.clear();
        SearchView searchView = new SearchView(requireContext());
        searchView.setOnQueryTextListener(this);
        searchItem = menu.add(0, Menu.NONE, 0, R.string.search_action_item)
                .setIcon(R.drawable.ic_search);
        // Collapsible, so the search view expands in place and fires the expand and collapse
        // callbacks below.
        searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchItem.setActionView(searchView);
        searchItem.setOnActionExpandListener(this);
    }

    @Override
    protected void loadData(LayoutInflater layoutInflater) {
        super.loadData(layoutInflater);
        loadPlays();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the confirmation dialog kept in runPlayDialog when the view goes away.
        SnackbarUtils.dismissDialog(runPlayDialog);
    }

    @Override
    protected ResponsePlayAdapter createAdapter() {
        return new ResponsePlayAdapter(requireActivity(),
                itemFactory,
                R.layout.item_generic_content_two_lines, this);
    }

    @Override
    public void onClick(View view) {
        // The adapter stores the row position as a tag on the clicked view.
        int position = (int) view.getTag(R.id.viewholder_position);
        // Tracked on every tap, before the row type is checked.
        Analytics.trackEvent(Analytics.AnalyticsEvent.RunPlay, Analytics.AnalyticsAction.Tapped, "run response play");
        if (adapter.getItem(position) instanceof ResponsePlay) {
            ResponsePlay resonsePlay = (ResponsePlay) adapter.getItem(position);
            confirmRunPlay(resonsePlay);
        }
    }

    private List<ResponsePlay> filterPlays(String query) {
        // Filters only the cached items, which must already be loaded, and leaves items unchanged.
        return items.stream().filter(play -> play.getName().toLowerCase().contains(query.toLowerCase())).collect(Collectors.toList());
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Restores the full cached list without a new request.
        adapter.clear();
        showItems(items, R.string.empty_response_plays_message);
        Analytics.trackCategoryEvent(Analytics.AnalyticsCategory.Incidents,
                Analytics.AnalyticsSection.ResponsePlays, Analytics.AnalyticsAction.Cancelled,
                "search");
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        Activity activity = getActivity();
        // The icon is changed only when the activity and its action bar exist.
        if (!(activity == null || activity.getActionBar() == null)) {
            activity.getActionBar().setIcon(R.drawable.actionbar_icon_stub);
        }
        return true;
    }

    @Override
    protected int getPrefetchDistance() {
        return 5;
    }

    @Override
    protected String getTrackingName() {
        return "ResponsePlay";
    }
}
