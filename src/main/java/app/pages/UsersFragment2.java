/*
 * Shows a paged, searchable list of users. When no search is active, the list is preceded by a
 * "you" row for the session user and by on-call rows grouped by escalation level. Page numbers
 * pushed to getPageRequests feed two streams. The value -1, sent by reload, fetches the escalation
 * policy, whose handler clears the adapter, holds the policy and pushes 0. Any other number
 * fetches a users page at the 50-item limit, and its handler first inserts the held policy's
 * sections, then adds the page. Clicking a row submits its ShiftAssignees to an ItemViewModel
 * shared with the parent fragment.
 */
package app.pages;

import app.R;
import app.model8.ShiftAssignees;

import app.viewstate.ItemViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.ui.user.UserAdapter;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.OnCall;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.wrappers.EscalationPolicyWrapper;
import com.evmelin.api.v2.wrappers.UsersWrapper;

import app.util.Analytics2;

import app.links.SessionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.ui6.EmptyStateCollectionFragment;

import app.util.IncidentSources;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.strings.TextDecoder;

public class UsersFragment2 extends EmptyStateCollectionFragment<List<ShiftAssignees>, RecyclerView.ViewHolder, UserAdapter> implements View.OnClickListener, SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    SessionProvider api;
    IncidentSources imageLoader;
    protected String[] filterIds;
    /**
     * Set together with pendingPolicy when a policy arrives with no search active; both are
     * cleared once the next users page has placed the "you" and on-call sections ahead of it.
     */
    private boolean hasPendingPolicy = false;
    private EscalationPolicyWrapper pendingPolicy = null;
    private String escalationPolicyId;
    /**
     * Counts rows that are not paged users, so getRemainingCount measures only user rows; reload
     * resets it to 0.
     */
    private int loadedCount = 0;
    /**
     * Null means no search; otherwise it holds the trimmed, lower-cased submitted text passed to
     * getUsers.
     */
    private String searchQuery;
    /**
     * Defaults to true; when false, only the "you" section precedes the users.
     */
    private Boolean showOnCall = true;
    private ItemViewModel viewModel;
    ItemViewModel.ItemViewModelFactory viewModelFactory;
    private final Consumer usersConsumer = wrapper -> onUsersLoaded((UsersWrapper) wrapper);
    private final Consumer policyConsumer = wrapper -> onEscalationPolicyLoaded((EscalationPolicyWrapper) wrapper);

    private ObservableSource fetchEscalationPolicy(Integer page) {
        // Only the reload marker -1 fetches the policy; every user page number yields an empty
        // source here, while fetchUsers does the reverse.
        if (page.intValue() != -1) {
            return Observable.empty();
        }
        return getApi().getEscalationPolicy(this.escalationPolicyId, Include.from(Include.ONCALLS)).observeOn(AndroidSchedulers.mainThread());
    }

    private ObservableSource fetchUsers(Integer page) {
        if (page.intValue() == -1) {
            return Observable.empty();
        }
        return getApi().getUsers(this.searchQuery, this.filterIds, Include.none(), page, getPageLimit()).observeOn(AndroidSchedulers.mainThread());
    }

    private void onEscalationPolicyLoaded(EscalationPolicyWrapper epWrapper) {
        ((UserAdapter) this.adapter).clear();
        if (this.searchQuery == null) {
            this.hasPendingPolicy = true;
            this.pendingPolicy = epWrapper;
        }
        // Requesting page 0 only after the policy arrives keeps the on-call sections above the
        // first users.
        getPageRequests().onNext(0);
    }

    private void onUsersLoaded(UsersWrapper wrapper) {
        if (this.hasPendingPolicy) {
            addOnCallSection(this.pendingPolicy);
            this.hasPendingPolicy = false;
            this.pendingPolicy = null;
        }
        this.hasMorePages = wrapper.hasMore();
        List<User> users = wrapper.getUsers();
        List<ShiftAssignees> newUsers = new ArrayList<>(users.size());
        for (User user : users) {
            newUsers.add(new ShiftAssignees(user, R.string.users_section_all));
        }
        this.currentItems = newUsers;
        // With a search active, results are added only while the adapter is empty. currentItems is
        // still replaced either way.
        if (this.searchQuery == null || (this.searchQuery != null && ((UserAdapter) this.adapter).getItemCount() == 0)) {
            // Offset 0 starts the list with the section resources and counts one extra row; later
            // pages are appended only when non-empty.
            if (wrapper.getOffset().intValue() == 0) {
                updateContentWithResIds((List<ShiftAssignees>) this.currentItems, R.string.users_section_all, R.string.users_no_results);
                this.loadedCount++;
            } else if (newUsers.size() > 0) {
                updateContentWithResId((List<ShiftAssignees>) this.currentItems, R.string.users_no_results);
            }
        }
        onLoadFinished();
    }

    private void addOnCallSection(EscalationPolicyWrapper epWrapper) {
        User sessionUser = this.api.getUser();
        List<ShiftAssignees> currentUserShiftAssigness = new ArrayList<>();
        currentUserShiftAssigness.add(new ShiftAssignees(sessionUser, R.string.users_section_you));
        updateWithHeaderAndFooterRes(currentUserShiftAssigness, R.string.users_section_you, R.string.users_no_results);
        // Adds three rows for the one-user "you" section. The on-call section below adds its row
        // count plus 2, so two escalation levels add 4, bringing loadedCount to 7 before the first
        // users page adds 1.
        this.loadedCount += 3;
        if (this.showOnCall.booleanValue()) {
            List<OnCall> onCalls = epWrapper.getEscalationPolicy().getOnCall();
            // TreeMap orders the groups by ascending escalation level, and each level becomes one
            // row holding all its users.
            Map<Integer, List<User>> onCallsMap = new TreeMap<>();
            for (OnCall call : onCalls) {
                if (!onCallsMap.containsKey(call.getEscalationLevel())) {
                    onCallsMap.put(call.getEscalationLevel(), new ArrayList<>());
                }
                List<User> onCallsUsers = onCallsMap.get(call.getEscalationLevel());
                onCallsUsers.add((User) call.getUser());
            }
            List<ShiftAssignees> onCallShiftAssigness = new ArrayList<>(onCalls.size());
            for (Map.Entry<Integer, List<User>> entry : onCallsMap.entrySet()) {
                onCallShiftAssigness.add(new ShiftAssignees(entry.getKey(), entry.getValue(), R.string.users_section_on_call));
            }
            if (onCallShiftAssigness.size() > 0) {
                updateWithHeaderAndFooterRes(onCallShiftAssigness, R.string.users_section_on_call, R.string.users_no_results);
                this.loadedCount = (onCallShiftAssigness.size() + 2) + this.loadedCount;
            }
        }
    }

    public static UsersFragment2 newInstance(String[] filterIds, String escalationPolicyId, Boolean showOnCall) {
        UsersFragment2 fragment = new UsersFragment2();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate and initViews.
        bundle.putStringArray(TextDecoder.decode("jgtjA"), filterIds);
        bundle.putString(TextDecoder.decode("jgtjD"), escalationPolicyId);
        bundle.putBoolean(TextDecoder.decode("jgtjx"), showOnCall.booleanValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void subscribeData() {
        addDisposable(getPageRequests().flatMap(page -> fetchEscalationPolicy((Integer) page)).subscribe(this.policyConsumer, this.errorHandler));
        addDisposable(getPageRequests().flatMap(page -> fetchUsers((Integer) page)).subscribe(this.usersConsumer, this.errorHandler));
    }

    @Override
    protected UserAdapter createAdapter() {
        return new UserAdapter(getActivity(), this.api, this.imageLoader, R.layout.linear_text, this);
    }

    protected int getPageLimit() {
        return 50;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.filterIds = getArguments().getStringArray(TextDecoder.decode("jgtjA"));
            this.escalationPolicyId = getArguments().getString(TextDecoder.decode("jgtjD"));
            // A missing flag falls back to true.
            this.showOnCall = Boolean.valueOf(getArguments().getBoolean(TextDecoder.decode("jgtjx"), true));
        }
        // Scoping to the parent when one exists lets sibling fragments share one ItemViewModel.
        Fragment fragment = getParentFragment() != null ? getParentFragment() : this;
        this.viewModel = new ViewModelProvider(fragment, this.viewModelFactory).get(ItemViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        SearchView searchView = new SearchView(requireContext());
        searchView.setOnQueryTextListener(this);
        MenuItem searchItem = menu.add(0, 0, 0, R.string.users_search).setIcon(R.drawable.users_search_icon);
        // 9 combines SHOW_AS_ACTION_IF_ROOM (1) and SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8), so
        // the search view expands from the icon.
        searchItem.setShowAsActionFlags(9);
        searchItem.setActionView(searchView);
        searchItem.setOnActionExpandListener(this);
    }

    @Override
    protected void reload() {
        this.loadedCount = 0;
        resetPagination();
        // Emitting -1 starts the policy-first sequence instead of loading users directly.
        getPageRequests().onNext(-1);
    }

    @Override
    protected void loadMore(int page) {
        getPageRequests().onNext(Integer.valueOf(page));
    }

    @Override
    protected int getPrefetchDistance() {
        return 5;
    }

    protected int getRemainingCount() {
        // Example: 58 adapter items with loadedCount 8 leaves 50 user rows.
        return ((UserAdapter) this.adapter).getItemCount() - this.loadedCount;
    }

    @Override
    protected String getScreenName() {
        return TextDecoder.decode("jgtj2");
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Subscribes the two page streams once the views exist.
        this.filterIds = getArguments().getStringArray(TextDecoder.decode("jgtjA"));
        subscribeData();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only an exact match with the decoded constant drops the search and refreshes.
        if (TextDecoder.decode("jgtj1").equals(newText)) {
            this.searchQuery = null;
            onRefresh();
        }
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public void onClick(View view) {
        // Row views carry their adapter position in this tag; only ShiftAssignees items are
        // submitted.
        int position = ((Integer) view.getTag(R.id.oncall_row_position)).intValue();
        if (((UserAdapter) this.adapter).getItem(position) instanceof ShiftAssignees) {
            this.viewModel.submitItem((ShiftAssignees) ((UserAdapter) this.adapter).getItem(position));
        }
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        this.searchQuery = null;
        this.adapter.clear();
        onRefresh();
        Analytics2.trackEvent(TextDecoder.decode("jgtj6"));
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // The icon change is skipped when the activity has no ActionBar.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setIcon(R.drawable.users_search_home_icon);
        }
        this.searchQuery = null;
        this.adapter.clear();
        onRefresh();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The raw query goes to analytics, while the normalised form is used for loading.
        this.searchQuery = query.trim().toLowerCase();
        this.adapter.clear();
        onRefresh();
        Analytics2.trackSearch(query, TextDecoder.decode("jgtjC"));
        return true;
    }
}
