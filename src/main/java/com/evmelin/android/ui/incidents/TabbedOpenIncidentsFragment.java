/*
 * Hosts open-incident tabs in a non-swipeable pager, with a sort bar and dropdown above them. Each
 * tab's `OpenIncidentsFragment` is looked up by its pager tag, and most work loops over every tab,
 * skipping pages not yet created. The chosen sort order is saved in `preferences` under
 * "openIncidentsSortKey", restored in `onViewCreated`, and changed by `applySortOrder`, which
 * reloads every tab. Liveness events from the presenter's `LivenessStatus` drive two pipelines.
 * Updated incidents held by a tab are refetched and replaced. Created incidents missing from a tab
 * are fetched and added wherever the filter matches. `ConnectionEvent`s on `rxBus` show or hide
 * the sort bar.
 */
package com.evmelin.android.ui.incidents;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.ViewCollections;

import com.evmelin.android.PagerDutyConstants;
import com.evmelin.android.R;
import com.evmelin.android.core.models.ConnectionEvent;
import com.evmelin.android.data.account.abilities.AccountAbility;
import com.evmelin.android.core.models.enums.NotificationPreference;
import app.links.SessionProvider;
import app.remoteconfig.FeatureFlags;
import app.links.EventRelay;
import com.evmelin.android.data.remote.liveness.LivenessEntity;
import com.evmelin.android.data.remote.liveness.LivenessEvent;
import com.evmelin.android.data.remote.liveness.LivenessStatus;
import com.evmelin.android.data.remote.liveness.LivenessType;
import com.evmelin.android.navigation.IncidentNavigationTarget;
import com.evmelin.android.ui.base.BaseTabbedFragment;
import app.ui6.BaseResourceTabAdapter;
import com.evmelin.android.utils.ActivityLifecycleTracker;
import app.util.Analytics;
import com.evmelin.android.utils.DimensionUtils;
import com.evmelin.android.utils.Logger;
import app.util.SchedulerProvider;
import app.util.IncidentSortHelper;
import com.evmelin.android.utils.IncidentSortOrder;
import app.util.ThemePrefs;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.wrappers.IncidentWrapper;
import com.segment.analytics.Properties;

import tooltip.TooltipManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class TabbedOpenIncidentsFragment extends BaseTabbedFragment {

    /**
     * Set by `ButterKnife.bind` in `onViewCreated` and released in `onDestroyView`, so the view
     * must have been created before it is destroyed.
     */
    private Unbinder unbinder;

    /**
     * Index of the selected page, updated in `onPageSelected`. `applySortOrder` uses it to name
     * the tab in its analytics event.
     */
    private int currentTabIndex = 0;

    @BindView(R.id.sort_by_text_view)
    TextView sortByTextView;
    @BindView(R.id.sort_by_urgency_text_view)
    TextView sortByUrgencyTextView;
    @BindView(R.id.sort_by_priority_text_view)
    TextView sortByPriorityTextView;
    @BindView(R.id.sort_by_recent_text_view)
    TextView sortByRecentTextView;
    /**
     * Holds just the sort bar, so `ViewCollections.run` can show or hide it.
     */
    @BindViews(R.id.sort_bar)
    public List<View> parentSortViews;
    /**
     * The dropdown and its touch catcher are always shown or hidden together.
     */
    @BindViews({R.id.sort_dropdown, R.id.sort_touch_catcher})
    public List<View> dropdownViews;

    /**
     * Read without null checks: `featureFlags` is read on every `onViewCreated`, and `preferences`
     * whenever the sort menu is enabled.
     */
    SharedPreferences preferences;
    SessionProvider dataManager;
    FeatureFlags featureFlags;
    EventRelay rxBus;
    SchedulerProvider schedulers;

    /**
     * Lower-cases `toString()` and capitalises the first letter; a value whose `toString()` is
     * "PRIORITY" becomes "Priority".
     */
    private String getSortLabel(IncidentSortOrder sortOrder) {
        String name = sortOrder.toString().toLowerCase();
        return StringUtils.capitalize(name);
    }

    /**
     * Returns null when the page has not been created, or is held by something other than an
     * `OpenIncidentsFragment`; every caller checks for null.
     */
    private OpenIncidentsFragment getOpenIncidentsFragment(int index) {
        // Page fragments are tagged with the pager's view id and their position
        String fragmentTag = String.format(Locale.US, "android:switcher:%d:%d",
                R.id.tab_viewpager, index);

        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof OpenIncidentsFragment) {
            return (OpenIncidentsFragment) fragment;
        }

        return null;
    }

    /**
     * Hides the sort bar and closes the dropdown; used when the sort menu feature is off.
     */
    private void hideSortViews() {
        ViewCollections.run(parentSortViews, (View view, int index) -> view.setVisibility(View.GONE));
        hideDropdownViews();
    }

    private void hideDropdownViews() {
        ViewCollections.run(dropdownViews, (View view, int index) -> view.setVisibility(View.GONE));
    }

    private boolean isIncidentCreated(LivenessEvent livenessEvent) {
        return LivenessEntity.INCIDENT.equals(livenessEvent.getEntity())
                && LivenessType.CREATED.equals(livenessEvent.getType());
    }

    private boolean isIncidentUpdated(LivenessEvent livenessEvent) {
        return LivenessEntity.INCIDENT.equals(livenessEvent.getEntity())
                && LivenessType.UPDATED.equals(livenessEvent.getType());
    }

    /**
     * Only the sort bar follows the connection; the dropdown keeps its current visibility.
     */
    private void onConnectionChanged(ConnectionEvent connectionEvent) throws Exception {
        if (connectionEvent.isConnected()) {
            ViewCollections.run(parentSortViews, (View view, int index) ->
                    view.setVisibility(View.VISIBLE));
        } else {
            ViewCollections.run(parentSortViews, (View view, int index) ->
                    view.setVisibility(View.GONE));
        }
    }

    /**
     * Errors become an empty stream, so a failed fetch drops this event quietly instead of
     * reaching `errorHandler` and ending the subscription.
     */
    private ObservableSource<IncidentWrapper> fetchIncidentOnError(LivenessEvent livenessEvent) throws Exception {
        return getApi().getIncident(livenessEvent.getId(), PagerDutyConstants.incidentIncludes)
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * A created incident is added to every tab whose filter matches and that neither holds it nor
     * has it pending, so one incident can appear in several tabs.
     */
    private void refreshCreatedIncident(IncidentWrapper incidentWrapper) throws Exception {
        Analytics.logBreadcrumb("liveness refresh open incidents list");

        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            OpenIncidentsFragment fragment = getOpenIncidentsFragment(i);
            IncidentLegacy createdIncident = incidentWrapper.getIncident();

            if (fragment != null &&
                    fragment.matchesFilter(createdIncident) &&
                    !fragment.isPendingIncident(createdIncident.getId()) &&
                    !fragment.hasIncident(createdIncident.getId())) {
                fragment.addIncident(createdIncident);
            }
        }
    }

    /**
     * Gates the update pipeline: an update is fetched only when some existing tab holds that
     * incident.
     */
    private boolean hasFragmentWithIncident(LivenessEvent livenessEvent) throws Exception {
        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            OpenIncidentsFragment fragment = getOpenIncidentsFragment(i);
            if (fragment != null && fragment.hasIncident(livenessEvent.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same error handling as `fetchIncidentOnError`: a failed fetch skips this update without
     * ending the stream.
     */
    private ObservableSource<IncidentWrapper> fetchIncident(LivenessEvent livenessEvent) throws Exception {
        return getApi().getIncident(livenessEvent.getId(), PagerDutyConstants.incidentIncludes)
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Each tab that holds the incident receives the fetched version; tabs without it are left
     * alone.
     */
    private void updateIncidentInFragments(IncidentWrapper incidentWrapper) throws Exception {
        Analytics.logBreadcrumb("liveness refresh open incidents list");

        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            OpenIncidentsFragment fragment = getOpenIncidentsFragment(i);

            if (fragment != null && fragment.hasIncident(incidentWrapper.getIncident().getId())) {
                fragment.updateIncident(incidentWrapper.getIncident());
            }
        }
    }

    /**
     * True when any existing tab neither holds nor has pending the incident. The filter is not
     * checked here because it needs the fetched incident, so `refreshCreatedIncident` checks it
     * later.
     */
    private boolean hasFragmentMissingIncident(LivenessEvent livenessEvent) throws Exception {
        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            OpenIncidentsFragment fragment = getOpenIncidentsFragment(i);
            if (fragment != null &&
                    !fragment.isPendingIncident(livenessEvent.getId()) &&
                    !fragment.hasIncident(livenessEvent.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * No arguments are set, so `onViewCreated` skips navigation.
     */
    public static TabbedOpenIncidentsFragment newInstance() {
        return new TabbedOpenIncidentsFragment();
    }

    /**
     * The target is read back from "target" in `onViewCreated`, which asks the presenter to open
     * that incident and initial tab.
     */
    public static TabbedOpenIncidentsFragment newInstance(IncidentNavigationTarget target) {
        TabbedOpenIncidentsFragment fragment = new TabbedOpenIncidentsFragment();
        Bundle args = new Bundle();
        args.putSerializable("target", target);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves the order, reloads the tabs, and toggles the dropdown, which closes it because an
     * option can only be tapped while it is open. It then highlights exactly one option and logs
     * the sort with the current tab's name. `URGENCY`, and any value other than `RECENT` or
     * `PRIORITY`, takes the last branch.
     */
    private void applySortOrder(IncidentSortOrder sortOrder) {
        preferences.edit()
                .putString("openIncidentsSortKey",
                        sortOrder.toString())
                .apply();
        // The preference is written before the tabs are reloaded.
        refreshAllChildren();
        toggleDropdown();

        if (IncidentSortOrder.RECENT.equals(sortOrder)) {
            highlightSortOption(sortByRecentTextView);
            unhighlightSortOption(sortByPriorityTextView);
            unhighlightSortOption(sortByUrgencyTextView);
        } else if (IncidentSortOrder.PRIORITY.equals(sortOrder)) {
            highlightSortOption(sortByPriorityTextView);
            unhighlightSortOption(sortByUrgencyTextView);
            unhighlightSortOption(sortByRecentTextView);
        } else {
            highlightSortOption(sortByUrgencyTextView);
            unhighlightSortOption(sortByRecentTextView);
            unhighlightSortOption(sortByPriorityTextView);
        }
        sortByTextView.setText(getSortLabel(sortOrder));
        Properties properties = new Properties()
                .putValue(Analytics.AnalyticsProperty.SortType.getValue(),
                        sortOrder.toString().toLowerCase())
                .putValue(Analytics.AnalyticsProperty.FilterName.getValue(),
                        ((IncidentsTabsAdapter) tabsAdapter).getTabName(currentTabIndex));
        Analytics.trackEventWithProperties(Analytics.AnalyticsEvent.OpenIncidents,
                Analytics.EventAction.Sorted, "incidents", properties);
    }

    /**
     * A tab is reloaded only if it exists and reports `isReady()`. Otherwise the skip is only
     * logged and nothing retries it.
     */
    private void refreshChild(int index) {
        OpenIncidentsFragment fragment = getOpenIncidentsFragment(index);

        if (fragment != null && fragment.isReady()) {
            fragment.reloadIfNeeded();
        } else {
            Logger.logFormat("TabbedOpenIncidentsFragment.refreshChild(%d): fragment is null or invalid", index);
        }
    }

    private void highlightSortOption(TextView textView) {
        // Colouring is skipped when getContext() returns null.
        if (getContext() != null) {
            textView.setBackgroundColor(ThemePrefs
                    .getThemeColor(R.attr.dropdownSelectedColor, getContext()));
        }
    }

    private boolean shouldShowSortMenu() {
        return featureFlags.isSortMenuEnabled();
    }

    /**
     * Flips each view on its own, so the pair stays in step only while both start with the same
     * visibility.
     */
    private void toggleDropdown() {
        ViewCollections.run(dropdownViews, (View view, int index) -> view
                .setVisibility((view.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE));
    }

    /**
     * Same null-context guard as `highlightSortOption`, using the unselected dropdown colour.
     */
    private void unhighlightSortOption(TextView textView) {
        if (getContext() != null) {
            textView.setBackgroundColor(ThemePrefs
                    .getThemeColor(R.attr.dropdownColor, getContext()));
        }
    }

    @Override
    protected void onTabSelected(int position) {
        // Records the screen with the tab name for `position`.
        ActivityLifecycleTracker.trackScreen(getActivity(), "incidents list mobile",
                ((IncidentsTabsAdapter) tabsAdapter).getTabName(position));
    }

    @Override
    protected void trackScreen() {
        Analytics.trackView("incidents list mobile", Analytics.Category.Incidents,
                Analytics.AnalyticsAction.List, "main open incidents list");
    }

    /**
     * Forwards every newly attached child fragment to each existing tab fragment, which can
     * include the fragment that was just attached.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            OpenIncidentsFragment openIncidentsFragment = getOpenIncidentsFragment(i);
            if (openIncidentsFragment != null) {
                openIncidentsFragment.onAttachFragment(fragment);
            }
        }
    }

    @Override
    protected BaseResourceTabAdapter createTabsAdapter() {
        // The adapter receives the current user, the result of the `TEAMS` ability check, and
        // three tab titles.
        return new IncidentsTabsAdapter(getChildFragmentManager(),
                dataManager.getUser(), navigator.check(AccountAbility.TEAMS.INSTANCE),
                getString(R.string.mine_tab_title), getString(R.string.my_teams_tab_title),
                getString(R.string.all_tab_title));
    }

    /**
     * Only the first tab in order whose filter matches shows the incident. With the sort menu
     * enabled, it posts `ConnectionEvent(false)`, which reaches `onConnectionChanged` and hides
     * the sort bar.
     */
    public void showIncidentInTab(IncidentLegacy incident) {
        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            OpenIncidentsFragment fragment = getOpenIncidentsFragment(i);

            if (fragment != null && fragment.matchesFilter(incident)) {
                fragment.showIncident(incident);

                if (shouldShowSortMenu()) {
                    rxBus.accept(new ConnectionEvent(false));
                }

                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Swiping is disabled. An offscreen limit of 2 keeps up to two pages on each side alive,
        // so with three tabs every page stays findable by its tag.
        swipeablePager.setSwipeable(false);
        swipeablePager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new BaseTabbedFragment.PageChangeListener(this) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Only the selected page is marked visible; every other existing tab is set not
                // visible.
                for (int i = 0; i < tabsAdapter.getCount(); i++) {
                    OpenIncidentsFragment fragment = getOpenIncidentsFragment(i);
                    if (fragment != null) {
                        fragment.setVisibleToUser(i == position);
                    }
                }

                // Without a live connection the selected tab has to be reloaded manually
                LivenessStatus livenessStatus = getPresenter().getLivenessStatusLiveData()
                        .getValue();
                // A null status counts as not connected, so the selected tab is reloaded.
                if (livenessStatus == null ||
                        !LivenessStatus.ConnectionState.CONNECTED.equals(
                                livenessStatus.getConnectionState())) {
                    refreshChild(position);
                }

                // Updated after the refresh; the dropdown is closed and any tooltip dismissed on
                // each tab change.
                currentTabIndex = position;

                hideDropdownViews();

                if (TooltipManager.INSTANCE.isShowing()) {
                    TooltipManager.INSTANCE.dismiss();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after `super.onDestroyView()` and clears the ButterKnife fields bound in
        // `onViewCreated`.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Notifications are cleared only when that preference is true. Any exception is logged
            // and does not stop the resume.
            if (preferences.getBoolean(NotificationPreference.PUSH_CLEAR_NOTIFICATIONS.toString(),
                    false)) {
                DimensionUtils.clearNotifications(getContext());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // Arguments exist only when built by `newInstance(target)`.
        if (getArguments() != null) {
            IncidentNavigationTarget target = (IncidentNavigationTarget)
                    getArguments().getSerializable("target");
            Logger.logFormat("TabbedOpenIncidents.onViewCreated: navigating to incidentId=%s initialTab=%s",
                    target.getIncidentId(), target.getInitialTab());
            getPresenter().openIncident(target.getIncidentId(), target.getInitialTab());
        }

        // With the sort menu on, restores the saved order, or null when nothing was saved yet, and
        // lets `parseSortMode` map it. On freshly bound views, exactly one option is highlighted.
        // The `ConnectionEvent` subscription drops an event equal to the one before it and
        // switches the bar on the main thread.
        if (shouldShowSortMenu()) {
            // Get saved sort key
            IncidentSortOrder sortOrder =
                    IncidentSortHelper.parseSortMode(preferences.getString(
                            "openIncidentsSortKey", null));
            if (IncidentSortOrder.RECENT.equals(sortOrder)) {
                highlightSortOption(sortByRecentTextView);
            } else if (IncidentSortOrder.PRIORITY.equals(sortOrder)) {
                highlightSortOption(sortByPriorityTextView);
            } else {
                highlightSortOption(sortByUrgencyTextView);
            }
            sortByTextView.setText(getSortLabel(sortOrder));

            addDisposable(rxBus.ofType(ConnectionEvent.class)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onConnectionChanged));
        } else {
            // With the feature off, the bar and dropdown are hidden and no connection events are
            // observed.
            hideSortViews();
        }
    }

    @Override
    public void refresh() {
        // The base refresh runs first, then every existing tab's `refresh()`.
        super.refresh();

        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            OpenIncidentsFragment fragment = getOpenIncidentsFragment(i);

            if (fragment != null) {
                fragment.refresh();
            }
        }
    }

    @OnClick(R.id.sort_by_priority_text_view)
    public void onSelectPrioritySortClick() {
        applySortOrder(IncidentSortOrder.PRIORITY);
    }

    @OnClick(R.id.sort_by_recent_text_view)
    public void onSelectRecentSortClick() {
        applySortOrder(IncidentSortOrder.RECENT);
    }

    @OnClick(R.id.sort_by_urgency_text_view)
    public void onSelectUrgencySortClick() {
        applySortOrder(IncidentSortOrder.URGENCY);
    }

    @OnClick(R.id.sort_bar)
    public void onSortClick() {
        toggleDropdown();
    }

    @OnClick(R.id.sort_touch_catcher)
    public void onTouchCatcherClick() {
        hideDropdownViews();
    }

    /**
     * Calls `refreshChild` for each tab index, so tabs that are missing or not ready are only
     * logged.
     */
    public void refreshAllChildren() {
        for (int i = 0; i < tabsAdapter.getCount(); i++) {
            refreshChild(i);
        }
    }

    @Override
    protected void subscribeToEvents() {
        super.subscribeToEvents();

        LivenessStatus livenessStatus = getPresenter().getLivenessStatusLiveData().getValue();
        if (livenessStatus == null) {
            return;
        }

        disposables.add(livenessStatus.getEvents()
                .filter(this::isIncidentUpdated)
                .observeOn(schedulers.mainThread())
                .filter(this::hasFragmentWithIncident)
                .observeOn(schedulers.backgroundThread())
                .flatMap(this::fetchIncident)
                .observeOn(schedulers.mainThread())
                .subscribe(this::updateIncidentInFragments, this.errorHandler));

        // A created incident is fetched only when some tab lacks it. Whether it matches that tab's
        // filter is decided after the fetch.
        disposables.add(livenessStatus.getEvents()
                .filter(this::isIncidentCreated)
                .observeOn(schedulers.mainThread())
                .filter(this::hasFragmentMissingIncident)
                .observeOn(schedulers.backgroundThread())
                .flatMap(this::fetchIncidentOnError)
                .observeOn(schedulers.mainThread())
                .subscribe(this::refreshCreatedIncident, this.errorHandler));
    }

    @Override
    protected boolean shouldShowTabs() {
        // Tabs are always shown for this screen.
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tabbed_open_incidents;
    }
}
