/*
 * Drives a swipeable, paged list of open incidents together with its empty state, bulk actions,
 * multi-select actions and a queue for incidents pushed live while the user is scrolled away. All
 * loading goes through the inherited offset subject. Each emitted offset zips a page fetch with
 * the current user's coordinated incidents, which are fetched only for the first page.
 * onIncidentsLoaded then clears the adapter when the offset is 0 and appends otherwise. Swipe,
 * bulk and selection actions call the API, report through snackbars, and then refetch this list
 * and any sibling OpenIncidentsFragment under the same parent. The host context must implement
 * FilterSelectionState, and the collaborator fields and the newInstance arguments must be in place
 * before onCreateView runs.
 */
package com.evmelin.android.ui.incidents;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.evmelin.android.FilterSelectionState;
import com.evmelin.android.R;
import com.evmelin.android.core.models.OpenIncidentsEmptyEvent;
import com.evmelin.android.data.account.abilities.AccountAbility;
import app.links.SessionProvider;
import app.links.EventRelay;
import com.evmelin.android.data.remote.liveness.LivenessState;
import com.evmelin.android.navigation.FragmentNavigator;
import com.evmelin.android.ui.base.BaseActionFragment;
import com.evmelin.android.ui.common.models.Tip;
import com.evmelin.android.ui.common.models.TipProvider;
import com.evmelin.android.ui.common.widget.IncidentListSmoothScroller;
import com.evmelin.android.ui.confirmation.ConfirmationDialogFragment;
import com.evmelin.android.ui.confirmation.ConfirmationType;
import com.evmelin.android.ui.incidentdetails.ReassignFragment;
import app.incidentdetails.IncidentDetailsFragment;
import app.incidentdetails.IncidentDetailsTabsFragment;
import com.evmelin.android.utils.ActivityLifecycleTracker;
import app.util.Analytics;
import app.util.AppRatingPrefsKt;
import app.util.IncidentTextFormatter;
import com.evmelin.android.utils.IncidentSortOrder;
import app.util.IncidentSortHelper;
import app.util.IntentFactory;
import com.evmelin.android.utils.Logger;
import app.util.ApiHelper;
import app.util.ResponderLookup;
import com.evmelin.android.utils.ScheduleAccessUtils;
import app.util.PermissionChecks;
import app.util.SchedulerProvider;
import app.util.ViewUtils;
import app.util.DurationFormatter;
import app.util.HtmlFormatter;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.IncidentResponder;
import com.evmelin.api.v2.resources.Resource;
import com.evmelin.api.v2.resources.ResponderState;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.resources.incidents.Assignment;
import com.evmelin.api.v2.wrappers.IncidentWrapper;
import com.evmelin.api.v2.wrappers.IncidentsWrapper;
import com.evmelin.api.v2.wrappers.MergeIncidentWrapper;
import com.evmelin.api.v2.wrappers.SnoozeIncidentWrapper;
import com.evmelin.api.v2.wrappers.UserWrapper;
import com.segment.analytics.Properties;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import app.remoteconfig.FeatureFlags;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Lists open incidents for a user, a team or the whole account.
 *
 * <p>Users can acknowledge, resolve or snooze these incidents via swipe gestures.
 */
public final class OpenIncidentsFragment extends BaseActionFragment implements
    SwipeableIncidentCollectionAdapter.SwipeListener, RecyclerViewSwipeManager.OnItemSwipeEventListener,
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * onCreateView looks this up with findViewById before ButterKnife.bind runs, so it is already
   * usable while the empty layout is being attached. It also anchors every snackbar, and it is
   * disabled while a row is being swiped.
   */
  @BindView(R.id.swipe_refresh_layout)
  protected SwipeRefreshLayout layoutRoot;

  /**
   * Holds the swipe manager's wrapped adapter, not incidentAdapter itself. onPause, onStop and
   * onDestroyView all stop its scrolling.
   */
  @BindView(R.id.incident_list) protected RecyclerView recyclerView;

  /**
   * None of these collaborators is assigned in this class, and they must be set before
   * onCreateView. createAdapter, getSortOrder and the first fetch read featureFlags,
   * sessionManager and sharedPreferences straight away. sessionData receives the
   * OpenIncidentsEmptyEvent each time emptiness may have changed.
   */
  EventRelay sessionData;
  SessionProvider sessionManager;
  SchedulerProvider schedulerProvider;
  FragmentNavigator fragmentNavigator;
  TipProvider tipProvider;
  SharedPreferences sharedPreferences;
  FeatureFlags featureFlags;

  /**
   * Zip combiner for one page. Coordinated incidents the user has JOINED or is PENDING on come
   * first, followed by the server page minus any incident already taken, so no incident appears
   * twice. hasMore and offset come only from the server page, so the extra coordinated rows do not
   * shift pagination. Example: coordinated [A joined] and page [C, A] at offset 0 give [A, C] with
   * offset 0.
   */
  private final BiFunction<IncidentsWrapper, UserWrapper, IncidentsWrapper>
      incidentsMerger = (incidentsWrapper, userWrapper) -> {
        List<IncidentLegacy> incidents = new ArrayList<>();
        // Ids of the coordinated incidents kept above. They are used only to drop duplicates from
        // the server page below.
        final HashSet<String> coordinatedIncidents = new HashSet<>();

        // fetchUser returns an empty UserWrapper for later pages or when coordinated responding is
        // off. A null user here therefore means the server page passes through unchanged.
        if (userWrapper.getUser() != null) {
          List<IncidentResponder> incidentRespondersWrappers = userWrapper.getUser()
              .getCoordinatedIncidents();

          if (incidentRespondersWrappers != null && !incidentRespondersWrappers.isEmpty()) {
            for (IncidentResponder incidentRespondersWrapper : incidentRespondersWrappers) {
              // Only responder entries whose incident is a full IncidentLegacy object are kept. Anything
              // else is skipped rather than cast.
              if ((incidentRespondersWrapper.getIncident() instanceof IncidentLegacy) &&
                  (incidentRespondersWrapper.getState() == ResponderState.JOINED ||
                      incidentRespondersWrapper.getState() == ResponderState.PENDING)) {
                IncidentLegacy incindent = (IncidentLegacy) incidentRespondersWrapper.getIncident();
                incidents.add(incindent);
                coordinatedIncidents.add(incindent.getId());
              }
            }
          }
        }

        // The rest of the page keeps the server's order.
        for (IncidentLegacy eachIncident : incidentsWrapper.getIncidents()) {
          if (!coordinatedIncidents.contains(eachIncident.getId())) {
            incidents.add(eachIncident);
          }
        }

        // The offset must survive the merge, because onIncidentsLoaded clears the adapter only
        // when it reads 0 here.
        return new IncidentsWrapper.Builder()
            .setIncidents(incidents)
            .setMore(incidentsWrapper.hasMore())
            .setOffset(incidentsWrapper.getOffset())
            .build();
      };

  /**
   * Held as fields so the inner doOnError and the outer subscribe share one handler. Both lead to
   * onIncidentsError.
   */
  private final Consumer<IncidentsWrapper> incidentsConsumer = this::onIncidentsLoaded;
  private final Consumer<Throwable> errorConsumer = this::onIncidentsError;

  /**
   * Created in setupRecyclerView. Almost every method dereferences it, so none of them may run
   * before onCreateView.
   */
  private SwipeableIncidentCollectionAdapter incidentAdapter;
  /**
   * Copied from each loaded page and cleared by resetPagination. The scroll listener requests
   * another page only while this is true.
   */
  protected boolean hasMore = false;
  /**
   * Latch for the scroll listener. True means the list is waiting to grow, either at the start or
   * after a load-more request. False means it has grown, so the next approach to the end may
   * request a further page.
   */
  private boolean isAtScrollStart = true;
  private FrameLayout baseCollectionLayout;
  @BindView(R.id.empty_view) protected ScrollView emptyView;
  private LinearLayoutManager layoutManager;
  /**
   * Read from the arguments in setupRecyclerView; null means no filter on that axis. A non-null
   * userIds turns on the acknowledge-all and resolve-all items and the open-count badge in
   * updateMenuItems. fetchOpenIncidents turns null arrays into empty ones.
   */
  private String[] userIds;
  private String[] teamIds;
  /**
   * Every item except the select item is added with item id 0, so onOptionsItemSelected tells them
   * apart by reference. Each field stays null when its condition in onCreateOptionsMenu is not
   * met.
   */
  private MenuItem acknowledgeAllItem;
  private MenuItem newIncidentItem;
  private MenuItem resolveAllItem;
  private MenuItem selectIncidentsItem;
  /**
   * Set directly by newInstance rather than stored in the arguments Bundle. matchesFilter reads 0
   * as assigned to the first user id, 1 as belonging to any of teamIds, and 2 as everything.
   */
  private int filterType;

  /**
   * onCreateView sets this false at its end, so the onResume that follows skips a second fetch and
   * only arms the flag. onStop and later resumes leave it true, so returning to the screen
   * refetches.
   */
  private boolean refreshOnResume;

  /**
   * Bound from the empty layout that onCreateView inflates into emptyView before calling
   * ButterKnife.bind. Binding before that inflation would find none of them.
   */
  @BindView(R.id.empty_incident_tip_layout) ConstraintLayout tipLayout;
  @BindView(R.id.go_team_text_view) TextView tipTextView;
  @BindView(R.id.no_incidents_assigned_text_view) TextView noIncidentsAssignedTextView;
  @BindView(R.id.last_updated_text_view) TextView lastUpdatedTextView;
  @BindView(R.id.empty_layout_root) ConstraintLayout emptyRootLayout;
  @BindView(R.id.empty_incident_image_view) ImageView emptyIncidentImageView;
  @BindView(R.id.good_news_text_view) TextView goodNewsTextView;
  @BindView(R.id.open_incidents_link_button) Button openIncidentsLinkButton;
  @BindView(R.id.rainbowduty_logo_imageview) ImageView rainbowLogoImageView;
  @BindView(R.id.new_incidents_button) Button newIncidentsButton;

  /**
   * Scroll-listener bookkeeping. lastItemCount is the size last seen; loadStartCount is the offset
   * the next page request will use.
   */
  private int lastItemCount = 0;
  private int loadStartCount = 0;

  /**
   * Reused for each tap on the new-incidents button, to animate the list to the earliest inserted
   * pending incident.
   */
  private RecyclerView.SmoothScroller smoothScroller;

  /**
   * Incidents pushed live while the list is scrolled away. They are keyed by id so repeats are
   * ignored, and they keep arrival order for insertion.
   */
  private Map<String, IncidentLegacy> pendingIncidents = new LinkedHashMap<>();
  /**
   * Carries each vertical scroll delta from the listener added in onResume. setupRecyclerView
   * subscribes to it to hide the button and flush pending incidents.
   */
  private PublishSubject<Integer> scrollOffsets = PublishSubject.create();
  private RecyclerView.OnScrollListener scrollOffsetListener;
  /**
   * Set from outside through setScrolledAway. While it is true, live incidents are queued instead
   * of inserted.
   */
  private boolean isScrolledAway = false;
  /**
   * Non-null only while the button's fade-out runs, so a second hide request during the fade does
   * not start another animation.
   */
  private ViewPropertyAnimator newIncidentsAnimator;
  /**
   * Cleared by onNavigatedAway and set again by onReturnedFrom, so the rating dialog appears only
   * while this list is in front.
   */
  private boolean canShowRatingPrompt = true;
  /**
   * Kept so onPause can dismiss whichever of these dialogs is open.
   */
  private AlertDialog bulkActionDialog;
  private AlertDialog ratingDialog;
  private FilterSelectionState callbacks;
  private Dialog snoozeDialog;
  private ConfirmationDialogFragment confirmActionDialog;

  /**
   * Created once, so the adapter always receives the same listener instance.
   */
  private SwipeableIncidentCollectionAdapter.ItemClickListener onItemClickListener =
      this::onIncidentClicked;

  /**
   * Three guards return before any lookup: an empty adapter, a position past the end, and
   * NO_POSITION. NO_POSITION is -1, which the second check cannot catch because -1 is never at or
   * above the count. A locked incident is still opened after its analytics event; the access check
   * only decides whether that event is logged.
   */
  private void onIncidentClicked(final int position) {
    if (incidentAdapter.isEmpty()) {
      Logger.warn(
          "BaseIncidentCollectionFragment.onClick: position=%d type=%d (collectionAdapter is empty).",
          position, 2000);
      return;
    }

    if (position >= incidentAdapter.getItemCount()) {
      Logger.warn(
          "BaseIncidentCollectionFragment.onClick: position=%d type=%d (collectionAdapter.getItemCount() is less than or equal to position).",
          position,
          2000);
      return;
    }

    if (position == RecyclerView.NO_POSITION) {
      Logger.warn(
          "BaseIncidentCollectionFragment.onClick: position=%d type=%d (position is equal to RecyclerView.NO_POSITION).",
          position,
          2000);
      return;
    }

    IncidentLegacy incident = incidentAdapter.getIncident(position);

    if (!PermissionChecks.canAccessIncident(sessionManager.getUser(), incident,
        featureFlags)) {
      Analytics.logEvent("tapped locked incident",
          Analytics.Category.Incidents,
          Analytics.AnalyticsAction.List, "tapped locked incident", null);
    }

    getMainActivity().openIncidentDetails(incident);
  }

  /**
   * Both id arrays are null, so the list is account-wide. It shows no bulk menu items and uses the
   * account-wide empty message.
   */
  public static OpenIncidentsFragment newInstance(int filterType) {
    return newInstance(null, null, filterType);
  }

  public static OpenIncidentsFragment newInstance(
      String[] userIds,
      String[] teamIds,
      int filterType) {
    // The id arrays travel in the arguments Bundle under "userIds" and "teamIds" and are read back
    // in setupRecyclerView. Either may be null.
    OpenIncidentsFragment fragment = new OpenIncidentsFragment();
    Bundle args = new Bundle();
    args.putStringArray("userIds", userIds);
    args.putStringArray("teamIds", teamIds);
    fragment.setArguments(args);
    fragment.filterType = filterType;

    return fragment;
  }

  /**
   * Runs on coming back from another screen. Returning from either incident details screen with a
   * resolved incident removes that row at once (delay 0), and refreshAfterResolve then updates the
   * empty state and the menu. When a rating is due, the extra updateMenuItems call lets
   * maybeShowRatingPrompt run now that canShowRatingPrompt is true again.
   */
  @Override
  public void onReturnedFrom(Fragment fragment) {
    super.onReturnedFrom(fragment);
    canShowRatingPrompt = true;

    IncidentLegacy incident = null;

    if (fragment instanceof IncidentDetailsFragment) {
      IncidentDetailsFragment incidentFragment = (IncidentDetailsFragment) fragment;
      incident = incidentFragment.getIncident();
    } else if (fragment instanceof IncidentDetailsTabsFragment) {
      IncidentDetailsTabsFragment incidentFragment =
          (IncidentDetailsTabsFragment) fragment;
      incident = incidentFragment.getIncident();
    }

    if (incident != null && incident.isResolved()) {
      if (AppRatingPrefsKt.shouldPromptRating(sharedPreferences)) {
        updateMenuItems(incidentAdapter.getIncidents());
      }
      incidentAdapter.removeIncidentDelayed(incident.getId(), 0, this::refreshAfterResolve);
    }

  }

  /**
   * Callback after updateIncident removes a resolved row. The empty collection sends
   * updateIncidentList down its empty branch, which refreshes the empty-state texts and
   * cross-fades to the empty view without touching the adapter.
   */
  private void onResolvedIncidentRemoved() {
    updateIncidentList(Collections.emptyList(), true);
    publishListEmptyState();
  }

  /**
   * Blocks the rating prompt until onReturnedFrom re-enables it.
   */
  @Override
  public void onNavigatedAway() {
    super.onNavigatedAway();
    canShowRatingPrompt = false;
  }

  /**
   * setupRecyclerView subscribes to the host's configuration changes through this reference, and
   * onDetach drops the reference again.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof FilterSelectionState) {
      this.callbacks = (FilterSelectionState) context;
    } else {
      throw new ClassCastException(String.format(
          "Context passed to %1$s should be an instance of %2$s",
          OpenIncidentsFragment.class.getSimpleName(),
          FilterSelectionState.class.getSimpleName())
      );
    }
  }

  /**
   * The toolbar controller drives selection mode. Its menu clicks land in onSelectMenuItemClicked
   * and its cancel lands in onSelectionCancelled. This fragment is passed as the adapter's
   * SwipeListener, whose callbacks are the onSwipe methods below.
   */
  protected SwipeableIncidentCollectionAdapter createAdapter() {
    IncidentToolbarController selectionModeCallback =
        new IncidentToolbarController(getMainActivity(),
            featureFlags,
            sharedPreferences,
            this::onSelectMenuItemClicked,
            this::onSelectionCancelled);

    return new SwipeableIncidentCollectionAdapter(
        getActivity(),
        featureFlags,
        sessionManager,
        schedulerProvider,
        onItemClickListener,
        sharedPreferences,
        this,
        selectionModeCallback);
  }

  /**
   * Bulk items exist only for a user-filtered list. Each rebuild carries over the old item's
   * enabled state, so an item that updateMenuItems disabled stays disabled after the menu is
   * recreated. On the first build the null item counts as enabled.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);

    if (userIds != null) {
      boolean acknowledgeAllEnabled = acknowledgeAllItem == null || acknowledgeAllItem.isEnabled();

      acknowledgeAllItem = menu.add(0, 0, 0, R.string.acknowledge_all_menu_item_title);
      acknowledgeAllItem.setEnabled(acknowledgeAllEnabled);

      // The resolve-all item is omitted entirely when the account has the ability that disables
      // resolving.
      if (!navigator.check(AccountAbility.DISABLE_RESOLVE_INCIDENT.INSTANCE)) {
        boolean resolveAllEnabled = resolveAllItem == null || resolveAllItem.isEnabled();

        resolveAllItem = menu.add(0, 0, 0, R.string.resolve_all_menu_item_title);
        resolveAllItem.setEnabled(resolveAllEnabled);
      }
    }

    // Nobody signed in (no user yet) gets no new-incident item either.
    User currentUser = sessionManager.getUser();
    if (currentUser != null && !currentUser.isReadOnly()) {
      newIncidentItem = menu.add(0, 0, 0, R.string.new_incident_menu_item_title);
    }

    if (ScheduleAccessUtils.canSelectIncidents(featureFlags, sessionManager.getUser())) {
      selectIncidentsItem = menu.add(0, R.id.select_incidents_menu_item, 0,
          getString(R.string.select_incidents));
      // Starts out matching the adapter. updateMenuItems adjusts it later, but only for
      // user-filtered lists.
      selectIncidentsItem.setEnabled(!incidentAdapter.isEmpty());
    }
  }

  /**
   * The view is built in a fixed order. The empty layout goes into emptyView before
   * ButterKnife.bind, so its views bind. setupRecyclerView then creates the adapter and subscribes
   * the fetch pipeline before refreshIncidents emits the first offset. The returned view is the
   * outer FrameLayout, not layoutRoot.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    baseCollectionLayout = (FrameLayout) inflater
        .inflate(R.layout.fragment_base_collection, container, false);

    layoutRoot = baseCollectionLayout.findViewById(R.id.swipe_refresh_layout);
    emptyView = layoutRoot.findViewById(R.id.empty_view);
    emptyView.addView(inflater.inflate(getEmptyLayoutId(), container, false));

    layoutRoot.setOnRefreshListener(this);
    // The spinner scales in and travels from -100 px to 50 px from the top.
    layoutRoot.setProgressViewOffset(true, -100, 50);
    layoutRoot.setColorSchemeResources(
        R.color.dutonian,
        R.color.pika_pika,
        R.color.fyre_fest,
        R.color.dutonian);

    ButterKnife.bind(this, layoutRoot);

    // Returns true here, so the options menu is enabled on every creation.
    if (shouldFetchOnCreate()) {
      enableOptionsMenu();
    }

    setupRecyclerView(inflater);

    // If the base class reports an invalid state, there is no spinner and no fetch, and the list
    // stays as setupRecyclerView left it.
    if (isValid()) {
      showRefreshing();
      refreshIncidents();
    } else {
      Logger.info(
          "BaseCollectionFragment.onCreateView: isValid() returned false; won't "
              + "call startProgress() or fetchResource().");
    }

    refreshOnResume = false;

    return baseCollectionLayout;
  }

  /**
   * The pagination counters are reset before offset 0 is emitted, so the scroll listener starts
   * fresh. The offset-0 result then clears the adapter in onIncidentsLoaded instead of appending
   * to it.
   */
  protected void refreshIncidents() {
    resetPagination();
    getOffsetSubject().onNext(0);
  }

  /**
   * The offset is the item count recorded when the list last grew, so the server skips the rows
   * already shown.
   */
  protected void loadMoreIncidents(int offset) {
    getOffsetSubject().onNext(offset);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    recyclerView.stopScroll();
  }

  /**
   * Dropped so no late callback reaches a detached host.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    callbacks = null;
  }

  /**
   * An empty list takes the full path, so the empty view is swapped for the list and the menu
   * counts update. Otherwise the incident goes into its sorted slot and the list jumps to the top
   * without animation.
   */
  public void addIncident(IncidentLegacy incident) {
    if (incidentAdapter.isEmpty()) {
      List<IncidentLegacy> incidentList = Arrays.asList(incident);
      updateIncidentList(incidentList, true);
      updateMenuItems(incidentList);
    } else {
      IncidentSortHelper.insertIncident(incident, incidentAdapter, getSortOrder());
      getLayoutManager().scrollToPositionWithOffset(0, 0);
    }
  }

  private int getIncidentCount() {
    return incidentAdapter.getItemCount();
  }

  public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  /**
   * Items are matched by reference because the first three share item id 0. A field that is still
   * null never matches the real item the framework passes in. Every branch still falls through to
   * the base handler.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item == acknowledgeAllItem) {
      acknowledgeAll();

      Analytics.logEvent("tapped acknowledge all", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped acknowledge all", null);
    } else if (item == resolveAllItem) {
      resolveAll();

      Analytics.logEvent("tapped resolve all", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped resolve all", null);
    } else if (item == newIncidentItem) {
      openNewIncidentFragment();

      Analytics.logEvent("tapped new incident", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped new incident", null);
    } else if (item == selectIncidentsItem) {
      incidentAdapter.startSelection();

      Analytics.logEvent("tapped select incidents", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped select incidents", null);
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * userIds takes precedence over teamIds when both are set, giving the personal message. When
   * neither is set the account-wide message is used.
   */
  private String getNoIncidentsMessage() {
    if (userIds != null) {
      return getString(R.string.no_incident_good_news_you);
    }

    if (teamIds != null) {
      return getString(R.string.no_incident_good_news_team);
    }

    return getString(R.string.no_incident_good_news_all);
  }

  /**
   * An offset of 0 means a refresh, so the adapter is cleared before the page is shown; any other
   * offset appends. The menu is then recounted over the whole adapter, not just this page, and the
   * spinner stops.
   */
  protected void onIncidentsLoaded(IncidentsWrapper incidentsWrapper) {
    hasMore = incidentsWrapper.hasMore();
    if (incidentsWrapper.getOffset().intValue() == 0) {
      incidentAdapter.clearIncidents();
    }

    showIncidents(incidentsWrapper.getIncidents());
    updateMenuItems(incidentAdapter.getIncidents());
    hideRefreshing();
    publishListEmptyState();
  }

  /**
   * Builds the list and every long-lived subscription once per view. That covers the layout
   * manager, adapter, divider and swipe wrapper, the load-more scroll listener, the offset-driven
   * fetch pipeline, orientation tracking and the scroll-offset stream. The argument ids are read
   * here, so userIds and teamIds stay null until this runs.
   */
  protected void setupRecyclerView(LayoutInflater inflater) {
    layoutManager = new LinearLayoutManager(getActivity());
    incidentAdapter = createAdapter();

    recyclerView.setLayoutManager(layoutManager);

    final DividerItemDecoration itemDecor =
        new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
    Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.incident_list_divider);
    // requireNonNull stops here if the divider drawable cannot be loaded, rather than handing null
    // to the decoration.
    itemDecor.setDrawable(Objects.requireNonNull(divider));
    recyclerView.addItemDecoration(itemDecor);

    setupRecyclerAdapter();

    // The RecyclerView's own size does not depend on its contents, so adapter changes do not have
    // to re-layout the view itself.
    recyclerView.setHasFixedSize(true);

    // Load-more trigger. Example with 50 rows and 8 children on screen: the first scroll sees 50 >
    // 0, clears the latch and records offset 50. Once firstVisible reaches 37, 50 - 8 <= 37 + 5
    // holds, and if hasMore is true, offset 50 is requested and the latch is set again. No further
    // request goes out until the count grows past 50.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = incidentAdapter.getItemCount();
        int childCount = recyclerView.getChildCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A shrinking list, after a refresh or a removal, rebases the counts. Only a list emptied
        // to 0 re-arms the latch; a partial shrink keeps the current latch state.
        if (totalItemCount < lastItemCount) {
          loadStartCount = 0;
          lastItemCount = totalItemCount;
          if (totalItemCount == 0) {
            isAtScrollStart = true;
          }
        }

        // First scroll after the list grew: the new size is recorded as both the baseline and the
        // next page offset.
        if (isAtScrollStart && totalItemCount > lastItemCount) {
          isAtScrollStart = false;
          lastItemCount = totalItemCount;
          loadStartCount = getIncidentCount();
        }

        // Near the end means the unseen rows below the screen are within getLoadMoreThreshold of
        // the first visible position.
        if (!isAtScrollStart
            && totalItemCount - childCount <= (firstVisibleItem + getLoadMoreThreshold())) {
          if (hasMore) {
            loadMoreIncidents(loadStartCount);
            isAtScrollStart = true;
            showRefreshing();

            Analytics.logEvent(
                "loaded more", Analytics.Category.Incidents,
                Analytics.AnalyticsAction.List, "loaded more",

                new Properties().putValue("resource name", getResourceName()));
          }
        }
      }
    });

    // getArguments is non-null for instances made by newInstance, which always sets a Bundle.
    teamIds = getArguments().getStringArray("teamIds");
    userIds = getArguments().getStringArray("userIds");
    smoothScroller = new IncidentListSmoothScroller(getContext());

    // flatMap starts one zipped fetch per emitted offset, and zip waits for both the incident page
    // and the user before merging. An inner failure is reported to onIncidentsError and then
    // swallowed as an empty stream, so the outer subscription to the offset subject stays alive
    // for later refreshes.
    addDisposable(getOffsetSubject()
        .flatMap(offset -> Observable.zip(
            fetchOpenIncidents(offset),
            fetchUser(offset),
            incidentsMerger)
            .doOnError(errorConsumer)
            .onErrorResumeNext(Observable.<IncidentsWrapper>empty()))
        .subscribe(incidentsConsumer, errorConsumer)
    );

    // distinctUntilChanged drops repeated values, so only real orientation flips reach the layout
    // code. The handler runs on the main thread because it rewrites ConstraintSets.
    addDisposable(callbacks
        .getConfigurationChanges()
        .map((Configuration configuration) ->
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            (Boolean isLandscape) -> onOrientationChanged(isLandscape),
            (Throwable throwable) -> Logger.error(throwable)));

    // doOnNext sits before the filter, so every scroll hides the new-incidents button. Only
    // scrolls that happen while incidents are queued go on to insert them through
    // refreshFromScrollAwayPill.
    addDisposable(scrollOffsets
        .doOnNext(this::hideNewIncidentsButtonOnScroll)
        .observeOn(AndroidSchedulers.mainThread())
        .filter((Integer offset) -> hasPendingIncidents(offset))
        .subscribe(
            (Integer offset) -> onScrollOffsetChanged(offset),
            (Throwable throwable) -> Logger.error(throwable)));

    // Publishes emptiness as soon as the adapter exists.
    publishListEmptyState();
  }

  /**
   * The dialogs are dismissed so none outlives the paused screen. The scroll listener that
   * onResume added is removed here, since each resume adds a new one. The queue of pushed
   * incidents is dropped, which also hides the button.
   */
  @Override
  public void onPause() {
    super.onPause();
    ViewUtils.dismissSafely(bulkActionDialog);
    ViewUtils.dismissSafely(ratingDialog);
    ViewUtils.dismissSafely(snoozeDialog);

    if (confirmActionDialog != null && confirmActionDialog.isAdded()) {
      confirmActionDialog.dismiss();
    }

    recyclerView.stopScroll();
    recyclerView.removeOnScrollListener(scrollOffsetListener);
    clearPendingIncidents();

    hideRefreshing();
  }

  /**
   * Reports emptiness as soon as this page becomes visible. isAdded keeps the event from firing
   * before the fragment is attached.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && isAdded()) {
      sessionData.accept(new OpenIncidentsEmptyEvent(incidentAdapter.isEmpty()));
    }
  }

  /**
   * Refetches from offset 0, drops any queued live incidents and hides the new-incidents button.
   */
  public void resetAndRefresh() {
    refreshIncidents();
    clearPendingIncidents();
  }

  /**
   * Builds a status-change body for this one incident. defer postpones creating the request until
   * subscription, and results arrive on the main thread. Success refetches this list and its
   * siblings; failure snaps the swiped row back.
   */
  @Override
  public void onSwipeAcknowledge(IncidentLegacy incident) {
    Analytics.logEvent("swipe to acknowledge", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "swipe to acknowledge", null);
    String incidentId = incident.getId();
    IncidentWrapper updatedIncident = ApiHelper.createIncidentStatusWrapper(incident, "acknowledged");

    addDisposable(
        Observable.defer(() -> getApi().updateIncident(incidentId, updatedIncident))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onAcknowledgeSuccess,
                this::onAcknowledgeError));
  }

  /**
   * The first resume after onCreateView only arms refreshOnResume; every later resume refetches. A
   * new scroll listener is created each time and removed again in onPause.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (refreshOnResume) {
      showRefreshing();
      refreshIncidents();
    } else {
      refreshOnResume = true;
    }

    scrollOffsetListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollOffsets.onNext(dy);
      }
    };
    recyclerView.addOnScrollListener(scrollOffsetListener);
  }

  /**
   * Linear scan by id over the loaded rows. incidentId must be non-null because equals is called
   * on it.
   */
  public boolean hasIncident(String incidentId) {
    for (IncidentLegacy incident : incidentAdapter.getIncidents()) {

      if (incidentId.equals(incident.getId())) {
        return true;
      }
    }

    return false;
  }

  /**
   * Checks only the queue of incidents pushed while scrolled away, not the loaded rows.
   */
  public boolean isPendingIncident(String incidentId) {
    return pendingIncidents.containsKey(incidentId);
  }

  /**
   * The swipe manager wraps incidentAdapter, and the wrapper becomes the RecyclerView's adapter.
   * The touch guard blocks vertical scrolling while a swipe animation runs. Change animations are
   * off so rebinding an updated row does not cross-fade, and moves take 300 ms.
   */
  protected void setupRecyclerAdapter() {
    RecyclerViewTouchActionGuardManager swipeToDismissTouchHelper = new RecyclerViewTouchActionGuardManager();
    swipeToDismissTouchHelper.setInterceptVerticalScrollingWhileAnimationRunning(true);
    swipeToDismissTouchHelper.setEnabled(true);

    SwipeDismissItemAnimator animator = new SwipeDismissItemAnimator();
    animator.setSupportsChangeAnimations(false);
    animator.setMoveDuration(300);
    recyclerView.setItemAnimator(animator);

    RecyclerViewSwipeManager swipeableAdapter = new RecyclerViewSwipeManager();
    swipeableAdapter.setOnItemSwipeEventListener(this);
    recyclerView.setAdapter(swipeableAdapter.createWrappedAdapter(incidentAdapter));
    swipeToDismissTouchHelper.attachRecyclerView(recyclerView);
    swipeableAdapter.attachRecyclerView(recyclerView);
  }

  /**
   * Marks the list for a refetch on the next resume and drops queued live incidents.
   */
  @Override
  public void onStop() {
    super.onStop();

    refreshOnResume = true;
    recyclerView.stopScroll();
    clearPendingIncidents();
  }

  /**
   * Three cases. An empty list shows the incident straight away and swaps out the empty view. A
   * list not scrolled away inserts it in sorted position. A list scrolled away queues it once by
   * id and shows or updates the button. Example: with the button showing, the third queued
   * incident sets the label count to "3".
   */
  public void onLivenessIncidentReceived(IncidentLegacy incident) {
    if (incidentAdapter.isEmpty()) {
      // Anything queued earlier is dropped, since the list is rebuilt from this single incident.
      pendingIncidents.clear();

      List<IncidentLegacy> incidents = Arrays.asList(incident);
      updateIncidentList(incidents, true);
      updateMenuItems(incidents);
      publishListEmptyState();
    } else if (!isScrolledAway) {
      addIncident(incident);
    } else {
      if (!isPendingIncident(incident.getId())) {
        pendingIncidents.put(incident.getId(), incident);

        if (newIncidentsButton != null && newIncidentsButton.isShown()) {
          // At exactly 99 queued incidents the label already reads "99+".
          String count = (pendingIncidents.size() >= 99) ? "99+" : pendingIncidents.size() + "";

          newIncidentsButton.setText(getString(R.string.liveness_more_new_incidents_message, count));
        } else {
          // The field is refreshed from the current view, so the listener and text go on the
          // button actually on screen.
          newIncidentsButton = requireView().findViewById(R.id.new_incidents_button);
          newIncidentsButton.setOnClickListener(this::onNewIncidentsButtonClicked);
          newIncidentsButton.setText(getString(R.string.liveness_first_new_incident_message));

          // Fades in from fully transparent over 300 ms, but only when the button is not already
          // shown.
          if (!newIncidentsButton.isShown()) {
            newIncidentsButton.setAlpha(0f);
            newIncidentsButton.setVisibility(View.VISIBLE);

            newIncidentsButton.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
          }
        }
      }
    }
  }

  /**
   * A tap inserts the whole queue and scrolls to the earliest inserted row.
   */
  private void onNewIncidentsButtonClicked(View view) {
    showPendingIncidents();
  }

  /**
   * Same flow as acknowledge, with status "resolved". On success the row is removed and one
   * resolve is added to the rating launch count.
   */
  @Override
  public void onSwipeResolve(IncidentLegacy incident) {
    Analytics.logEvent("swipe to resolve", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "swipe to resolve", null);
    String incidentId = incident.getId();
    IncidentWrapper updatedIncident = ApiHelper.createIncidentStatusWrapper(incident, "resolved");

    addDisposable(Observable.defer(() -> getApi().updateIncident(incidentId, updatedIncident))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            this::onResolveSuccess,
            this::onResolveError));
  }

  /**
   * The link-button flag takes precedence over the pride flag. Either one hides the tip with
   * INVISIBLE, which keeps the tip layout's space in the ConstraintLayout while the other view is
   * shown.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (featureFlags.isOpenIncidentsLinkEnabled()) {
      tipLayout.setVisibility(View.INVISIBLE);
      openIncidentsLinkButton.setVisibility(View.VISIBLE);
      openIncidentsLinkButton.setText(featureFlags.getOpenIncidentsLinkText());
      openIncidentsLinkButton.setOnClickListener(this::onOpenIncidentsLinkClicked);
    } else if (featureFlags.isPrideEnabled()) {
      tipLayout.setVisibility(View.INVISIBLE);
      rainbowLogoImageView.setVisibility(View.VISIBLE);
      emptyIncidentImageView.setImageResource(R.drawable.ic_incident_empty_state_pride);
    }
  }

  /**
   * Coming back into view merges the queued incidents without scrolling. Leaving drops the queue
   * and hides the button.
   */
  public void setScrolledAway(boolean scrolledAway) {
    isScrolledAway = scrolledAway;

    if (!isScrolledAway) {
      refreshAfterTabSwitch();
    } else {
      clearPendingIncidents();
    }
  }

  /**
   * Pull-to-refresh comes back when a swipe ends. It is turned off when a swipe starts, so the
   * gesture cannot trigger a refresh.
   */
  @Override
  public void onItemSwipeFinished(int left, int right, int limit) {
    layoutRoot.setEnabled(true);
  }

  @Override
  public void onItemSwipeStarted(int position) {
    layoutRoot.setEnabled(false);
  }

  /**
   * Case 0 compares only userIds[0] with each assignee. Case 1 is true when any incident team id
   * is in teamIds: teamIds [T1, T2] and teams [T2] intersect in {T2}. Case 2 accepts everything,
   * and any other filterType gives false.
   */
  public boolean matchesFilter(IncidentLegacy incident) {
    switch (filterType) {
      // incidents assigned to the user
      case 0:
        List<Assignment> assignments = incident.getAssignments();
        for (Assignment assignment : assignments) {
          if (userIds[0].equals(assignment.getAssignee().getId())) {
            return true;
          }
        }
        break;
      // incidents of the selected teams
      case 1:
        // Incidents without teams never match a team filter.
        if (incident.getTeams() == null) {
          return false;
        }

        final List<String> incidentTeamIds = CollectionsKt.map(incident.getTeams(), Resource::getId);
        final Collection<String> intersection =
            CollectionsKt.intersect(
                Arrays.asList(teamIds),
                incidentTeamIds);

        return !intersection.isEmpty();
      // all incidents
      case 2:
        return true;
    }
    return false;
  }

  /**
   * Pull-to-refresh refetches and also records a lifecycle refresh and an analytics event for the
   * pull.
   */
  @Override
  public void onRefresh() {
    resetAndRefresh();

    ActivityLifecycleTracker.trackRefresh(getActivity(), "pull");
    Analytics.logEvent("manual refresh open incidents list", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "manual refresh open incidents list", null);
  }

  /**
   * A refresh requested through the base class takes the same path, without the analytics.
   */
  @Override
  protected void onRefreshRequested() {
    super.onRefreshRequested();
    resetAndRefresh();
  }

  /**
   * Pages from the server are shown without the cross-fade.
   */
  private void showIncidents(Collection<IncidentLegacy> incidents) {
    updateIncidentList(incidents, false);
  }

  protected int getEmptyLayoutId() {
    return R.layout.view_empty_incident;
  }

  /**
   * Refreshes the empty view each time it is shown. It sets the last-updated clock time in the
   * localized format, a fresh tip and the filter-specific message. It also runs a one-shot pulse
   * of the image: it scales to 110% around its centre over 400 ms and back once, 800 ms in all.
   */
  protected void updateEmptyState() {
    final String lastUpdatedTimestamp = getString(R.string.last_updated_timestamp_format);
    final String lastUpdatedTime = IncidentTextFormatter.formatLocalTime(DateTime.now().toLocalTime());
    final String text = String.format(lastUpdatedTimestamp, lastUpdatedTime);
    lastUpdatedTextView.setText(HtmlFormatter.fromHtml(text));

    Tip tip = tipProvider.getTip();
    tipTextView.setText(tip.getText());

    ScaleAnimation matShakeAnim =
        new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f);
    matShakeAnim.setRepeatCount(1);
    matShakeAnim.setRepeatMode(Animation.REVERSE);
    matShakeAnim.setDuration(400);
    emptyIncidentImageView.startAnimation(matShakeAnim);

    noIncidentsAssignedTextView.setText(getNoIncidentsMessage());
  }

  protected String getResourceName() {
    return "incident";
  }

  private void acknowledgeAll() {
    showBulkActionDialog("acknowledged",
        R.plurals.acknowledge_all_dialog_title,
        R.string.acknowledge_all_positive_button_text);
  }

  private void resolveAll() {
    showBulkActionDialog("resolved",
        R.plurals.resolve_all_dialog_title,
        R.string.resolve_all_positive_button_text);
  }

  /**
   * Incidents where the current user is only a responder are counted and left out of the request;
   * the rest become minimal id-and-status bodies. Example: 5 open with 2 responder-only gives a
   * 3-incident request, a title for 3 and a message for 2. When nothing is left, a snackbar
   * replaces the dialog. A signed-in user is required.
   */
  private void showBulkActionDialog(String newStatus,
      int titlePluralResId,
      int positiveButtonResId) {
    User currentUser = sessionManager.getUser();
    final String currentUserId = currentUser.getId();

    // build update all request
    List<IncidentLegacy> incidentList = new ArrayList<>(incidentAdapter.getIncidents().size());
    int assignedTo = 0;
    for (IncidentLegacy incident : incidentAdapter.getIncidents()) {
      if (ResponderLookup.isResponderOnly(incident, currentUserId)) {
        assignedTo++;
      } else {
        incidentList.add(new IncidentLegacy.Builder()
            .setId(incident.getId())
            .setStatus(newStatus)
            .build());
      }
    }

    final IncidentsWrapper request = new IncidentsWrapper.Builder()
        .setIncidents(incidentList)
        .build();

    if (incidentList.isEmpty()) {
      ViewUtils.showSnackbar(
          layoutRoot,
          getString(R.string.update_all_nothing_to_update_snackbar_text),
          Snackbar.LENGTH_SHORT);
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

      // getQuantityString picks the plural form by count, and String.format puts the count into
      // it.
      String title = String
          .format(getResources().getQuantityString(titlePluralResId,
              incidentList.size()), incidentList.size());

      String assignedToText = String
          .format(getResources().getQuantityString(R.plurals.acknowledge_or_resolve_all_dialog_message,
              assignedTo), assignedTo);

      // When incidents were left out, the count goes in the title and the explanation goes in the
      // message. Otherwise the count text alone serves as the message.
      if (assignedTo > 0) {
        builder.setTitle(title);
        builder.setMessage(assignedToText);
      } else {
        builder.setMessage(title);
      }

      builder.setNegativeButton(R.string.update_all_dialog_negative_button_text, null);
      // The request is built before the dialog opens, so the positive button sends exactly what
      // the dialog counted.
      builder.setPositiveButton(positiveButtonResId,
          (dialog, which) -> confirmBulkUpdate(
              request,
              newStatus,
              incidentList,
              dialog,
              which));

      bulkActionDialog = builder.create();
      bulkActionDialog.show();
    }
  }

  /**
   * Sends one bulk update for the incidents that passed the filter in showBulkActionDialog.
   * Results land on the main thread.
   */
  private void confirmBulkUpdate(IncidentsWrapper request,
      String newStatus,
      List<IncidentLegacy> incidentList,
      DialogInterface dialog,
      int which) {
    addDisposable(Observable.defer(() -> getApi().updateIncidents(request))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            incidentsWrapper -> onBulkActionComplete(
                newStatus,
                incidentList,
                incidentsWrapper),
            (Throwable error) -> onBulkActionError(newStatus, error)));
  }

  /**
   * Success refetches and shows the plural snackbar. Resolves add their number to the rating
   * launch count; for example, resolving 3 adds 3.
   */
  private void onBulkActionComplete(String newStatus,
      List<IncidentLegacy> incidentList,
      IncidentsWrapper incidentsWrapper) throws Exception {
    showBulkUpdateSuccess(newStatus);

    if (newStatus.equals("resolved")) {
      AppRatingPrefsKt.addLaunchCount(sharedPreferences, incidentList.size());
    }
  }

  private void onBulkActionError(String newStatus, Throwable error) throws Exception {
    showBulkUpdateError(error, newStatus);
  }

  /**
   * The form slides up on entry and down when popped, and the activity is retitled for it.
   */
  private void openNewIncidentFragment() {
    // The form is the graph's R.id.create_incident destination (CreateNewIncidentFragment.newInstance() takes no arguments).
    NavHostFragment.findNavController(this).navigate(R.id.create_incident, null,
        new NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_up)
            .setPopExitAnim(R.anim.slide_out_down)
            .build());
    requireActivity().setTitle(R.string.create_new_incident_fragment_title);
  }

  /**
   * Recounts the current user's share of the list, for user-filtered lists only. Each incident
   * lands in at most one bucket, tested in this order: assigned and triggered, assigned and
   * acknowledged, pending responder, joined responder. The total also feeds the activity badge and
   * the rating prompt.
   */
  private void updateMenuItems(List<IncidentLegacy> incidentList) {
    if (userIds != null) {
      User currentUser = sessionManager.getUser();

      int assignedTriggerCount = 0;
      int assignedAcknowledgedCount = 0;
      int joinedCount = 0;
      int pendingCount = 0;

      for (IncidentLegacy incident : incidentList) {
        boolean assignedToUser = ApiHelper.hasAssignment(incident, currentUser);
        // Requires a signed-in user, since getId is called on it.
        ResponderState status = ResponderLookup.getResponderState(incident, currentUser.getId());

        if (assignedToUser && incident.isTriggered()) {
          assignedTriggerCount++;
        } else if (assignedToUser && incident.isAcknowledged()) {
          assignedAcknowledgedCount++;
        } else if (status == ResponderState.PENDING) {
          pendingCount++;
        } else if (status == ResponderState.JOINED) {
          joinedCount++;
        }
      }

      // Example: one assigned triggered, one assigned acknowledged and one pending responder give
      // coordinated 1 and count 3. The bulk items are enabled because 3 > 1. With only coordinated
      // incidents they are disabled, while the badge still counts them.
      int coordinatedCount = joinedCount + pendingCount;
      int count = assignedTriggerCount + assignedAcknowledgedCount + coordinatedCount;
      getMainActivity().setOpenIncidentCount(count);

      if (acknowledgeAllItem != null) {
        acknowledgeAllItem.setEnabled(count > coordinatedCount);
      }

      if (resolveAllItem != null) {
        resolveAllItem.setEnabled(count > coordinatedCount);
      }

      if (selectIncidentsItem != null) {
        selectIncidentsItem.setEnabled(count > 0);
      }

      maybeShowRatingPrompt(count);
    }
  }

  /**
   * A valid duration sends one snooze request per incident, merged with mergeDelayError so a
   * failing request does not cancel the others. Each success updates its row and completion shows
   * the summary and refetches. Any failure is reported only after every request ends, and then the
   * completion handler does not run. An invalid duration gets only a snackbar.
   */
  private void snoozeMultiple(long seconds, boolean showNotifications, List<IncidentLegacy> incidents) {
    if (DurationFormatter.isValidDuration(seconds)) {
      String numberOfHours = String.format("%s Hours", IncidentTextFormatter.formatHours((int) seconds));
      Properties properties = new Properties().putValue(
          Analytics.AnalyticsProperty.SnoozeDuration.getKey(), numberOfHours);
      Analytics.logScreenEvent(
          Analytics.AnalyticsEvent.OpenIncidents,
          Analytics.Category.Incidents,
          Analytics.AnalyticsAction.List,
          Analytics.Action.Tapped,
          "multiple snooze with duration",
          "multiple snooze with duration",
          properties);
      // The requests are deferred, so none is sent until the merged stream is subscribed below.
      Observable<IncidentWrapper> snoozeRequests = Observable.mergeDelayError(
          CollectionsKt.map(incidents,
              it -> snoozeIncidentRequest(seconds, it)
          )
      );
      addDisposable(snoozeRequests
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              wrapper -> this.onMultipleSnoozeSuccess(wrapper),
              error -> onMultipleSnoozeError(incidents, error),
              () -> onMultipleSnoozeComplete(seconds, incidents, showNotifications))
      );
    } else {
      showInvalidSnoozeTime(seconds);
    }
  }

  /**
   * 604800 is 7 × 24 × 3600 seconds. A negative duration and an over-a-week duration each get
   * their own analytics event and message.
   */
  private void showInvalidSnoozeTime(long seconds) {
    if (seconds < 0) {
      Analytics.logEvent("selected a snooze time before now",
          Analytics.Category.Incidents,
          Analytics.AnalyticsAction.List,
          "selected a snooze time before now", null);
      ViewUtils.showSnackbar(
          layoutRoot,
          getString(R.string.invalid_time_selected_before_now),
          Snackbar.LENGTH_LONG);
    } else if (seconds > 604800L) {
      // longer than one week
      Analytics.logEvent("selected a snooze time that exceeds one week",
          Analytics.Category.Incidents,
          Analytics.AnalyticsAction.List,
          "selected a snooze time that exceeds one week", null);
      ViewUtils.showSnackbar(
          layoutRoot,
          getString(R.string.invalid_time_selected_over_one_week),
          Snackbar.LENGTH_LONG);
    }
  }

  /**
   * Cancelling the single-incident snooze sheet snaps the swiped row back.
   */
  private void onSnoozeCancelled(DialogInterface dialog) {
    incidentAdapter.resetSwipedItems();
  }

  /**
   * The next page loads when the unseen rows below the screen are 5 or fewer beyond the first
   * visible position.
   */
  protected int getLoadMoreThreshold() {
    return 5;
  }

  /**
   * The page size sent with each fetch. Offsets advance by the rows actually loaded, not by this
   * number.
   */
  protected int getPageSize() {
    return 50;
  }

  /**
   * Privilege and subscriber data is requested only for accounts with advanced permissions.
   */
  private String[] getIncludes() {
    return navigator.check(AccountAbility.ADVANCED_PERMISSIONS.INSTANCE) ?
        Include.from(Include.PRIVILEGES, Include.SUBSCRIBERS) :
        Include.none();
  }

  protected boolean shouldFetchOnCreate() {
    return true;
  }

  /**
   * Runs after a resolved incident comes back from details. The empty collection only refreshes
   * the empty view, and the menu is recounted over the rows that remain.
   */
  private void refreshAfterResolve() {
    updateIncidentList(Collections.emptyList(), true);
    updateMenuItems(incidentAdapter.getIncidents());
  }

  /**
   * Merges the queue without scrolling. The two strings are the analytics events logged
   * afterwards.
   */
  private void refreshAfterTabSwitch() {
    refreshPendingIncidents(
        false,
        new String[] {"liveness switched tabs", "liveness refresh open incidents list"});
  }

  private void showPendingIncidents() {
    refreshPendingIncidents(
        true,
        new String[] {
            "tapped new incidents button",
            "liveness refresh open incidents list"});
  }

  private void refreshFromScrollAwayPill() {
    refreshPendingIncidents(
        false,
        new String[] {
            "liveness scrolled away pill",
            "liveness refresh open incidents list"});
  }

  /**
   * Inserts each queued incident at its sorted slot, tracks the smallest slot, and removes each
   * one from the queue as it goes. Example: with 10 rows, inserts landing at 4 and then 2 give 2,
   * the smooth-scroll target when scrollToTop is set. An empty queue returns before any analytics.
   */
  private void refreshPendingIncidents(boolean scrollToTop, String[] analytics) {
    if (pendingIncidents.isEmpty()) {
      return;
    }

    IncidentSortOrder sort = getSortOrder();
    // Insert positions never exceed the count, so starting here lets the minimum settle on a real
    // slot.
    int position = incidentAdapter.getItemCount();

    Iterator<IncidentLegacy> iterator = pendingIncidents.values().iterator();
    while (iterator.hasNext()) {
      int incidentPosition = IncidentSortHelper.insertIncident(iterator.next(), incidentAdapter, sort);
      position = Math.min(position, incidentPosition);
      iterator.remove();
    }

    if (scrollToTop) {
      smoothScroller.setTargetPosition(position);
      getLayoutManager().startSmoothScroll(smoothScroller);
    }

    // The queue is already empty by this point; this call also hides the button.
    clearPendingIncidents();
    publishListEmptyState();

    for (String analyticsName : analytics) {
      Analytics.logEvent(analyticsName, Analytics.Category.Incidents,
          Analytics.AnalyticsAction.List, analyticsName, null);
    }
  }

  /**
   * Uses the stored sort choice when sorting is enabled and urgency otherwise. When nothing is
   * stored, parseSortMode receives null.
   */
  private IncidentSortOrder getSortOrder() {
    return featureFlags.isSortingEnabled()
        ? IncidentSortHelper.parseSortMode(sharedPreferences.getString("openIncidentsSortKey", null))
        : IncidentSortOrder.URGENCY;
  }

  /**
   * Also hides the button, so every path that drops the queue hides it too.
   */
  private void clearPendingIncidents() {
    pendingIncidents.clear();
    hideNewIncidentsButton();
  }

  /**
   * Returns the scroll listener to its start state.
   */
  private void resetPagination() {
    hasMore = false;
    loadStartCount = 0;
    lastItemCount = 0;
    isAtScrollStart = true;
  }

  /**
   * Success refetches this list and its siblings and publishes emptiness.
   */
  private void showBulkUpdateSuccess(String newStatus) {
    showBulkActionSnackbar(newStatus, true);
    resetAndRefresh();
    refreshOtherFragments();
    publishListEmptyState();
  }

  private void showBulkUpdateError(Throwable throwable, String newStatus) {
    Logger.error(throwable);
    showBulkActionSnackbar(newStatus, false);
  }

  /**
   * Only the visible page reports emptiness, so a hidden sibling cannot overwrite its state.
   */
  private void publishListEmptyState() {
    if (getUserVisibleHint()) {
      sessionData.accept(new OpenIncidentsEmptyEvent(incidentAdapter.isEmpty()));
    }
  }

  /**
   * A non-empty collection is added to the adapter and the list is shown. An empty one leaves the
   * adapter as it is, refreshes the empty-state content and shows the empty view. Cross-fades take
   * 110 ms each way; without animation, alpha is forced to 1 so a view left faded by an earlier
   * cross-fade is fully visible.
   */
  private void updateIncidentList(Collection<IncidentLegacy> incidents, boolean animateUpdate) {
    if (incidents != null && !incidents.isEmpty()) {
      incidentAdapter.addIncidents(incidents);
      if (animateUpdate) {
        ViewUtils.crossFade(emptyView, recyclerView, 110L, 110L);
      } else {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAlpha(1);
      }
    } else {
      updateEmptyState();

      if (animateUpdate) {
        ViewUtils.crossFade(recyclerView, emptyView, 110L, 110L);
      } else {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setAlpha(1);
      }
    }
  }

  /**
   * Deferred, so the request is created only when subscribed. The duration is sent as an int cast
   * from the long.
   */
  private Observable<IncidentWrapper> snoozeIncidentRequest(long seconds, IncidentLegacy it) {
    return Observable.defer(() -> getApi().snoozeIncident(
        it.getId(),
        new SnoozeIncidentWrapper((int) seconds)));
  }

  /**
   * Reports the failure with the selection size, recounts the menu and ends selection.
   */
  private void onMultipleSnoozeError(List<IncidentLegacy> incidents, Throwable error) throws Exception {
    showErrorSnackbar(error, R.plurals.incident_snoozed_failure_snackbar_text, incidents.size());
    updateMenuItems(incidentAdapter.getIncidents());
    incidentAdapter.finishSelection(true);
  }

  /**
   * Updates the matching row in place. updateIncident also removes the row if the incident is
   * resolved.
   */
  private void onMultipleSnoozeSuccess(IncidentWrapper it) throws Exception {
    updateIncident(it.getIncident());
  }

  /**
   * Runs only after every snooze has succeeded. Here showSnackbar also refetches this list and its
   * siblings.
   */
  private void onMultipleSnoozeComplete(long seconds,
      List<IncidentLegacy> incidents,
      boolean showNotifications) throws Exception {
    int hours = (int) seconds;
    showSnackbar(
        DurationFormatter.formatSnoozeRemaining(hours,
            incidents.size(),
            showNotifications,
            getContext().getResources()));
    updateMenuItems(incidentAdapter.getIncidents());
    incidentAdapter.finishSelection(true);
  }

  /**
   * Dispatches the selection toolbar's actions over the selected incidents. Each case skips
   * ineligible incidents and shows a snackbar when none remain. It returns Unit so it can serve as
   * a Kotlin function.
   */
  private Unit onSelectMenuItemClicked(MenuItem item) {
    final Map<String, IncidentLegacy> selectedIncidents = incidentAdapter.getSelectedIncidents();
    switch (item.getItemId()) {
      case R.id.select_multiple_acknowledge_item:
        Analytics.logEvent("tapped ack multiple", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped ack multiple", null);
        final StringBuilder acknowledgedIncidentsBuilder = new StringBuilder();
        final List<IncidentLegacy> incidentsToAck = new ArrayList<>();
        for (IncidentLegacy incident : selectedIncidents.values()) {
          // Incidents that are already acknowledged are skipped.
          if (!incident.isAcknowledged()) {
            incidentsToAck.add(new IncidentLegacy.Builder()
                .setId(incident.getId())
                .setStatus("acknowledged")
                .build());
            acknowledgedIncidentsBuilder.append(incident.getSummary());
          }
        }

        if (incidentsToAck.isEmpty()) {
          String snackBarMessage =
              getResources().getString(R.string.multi_select_ack_ineligible_snackbar_text);
          ViewUtils.showSnackbar(
              layoutRoot,
              snackBarMessage,
              Snackbar.LENGTH_SHORT);
        } else {
          updateIncidentStatuses(incidentsToAck, "acknowledged");
        }
        break;
      case R.id.select_multiple_resolve_item:
        Analytics.logEvent("tapped resolve multiple", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped resolve multiple", null);
        final ArrayList<String> resolvedIncidents = new ArrayList<>();
        final List<IncidentLegacy> incidentsToResolve = new ArrayList<>();
        for (IncidentLegacy incident : selectedIncidents.values()) {
          // Incidents that are already resolved are skipped; the rest need confirmation before any
          // request is sent.
          if (!incident.isResolved()) {
            incidentsToResolve.add(new IncidentLegacy.Builder()
                .setId(incident.getId())
                .setStatus("resolved")
                .build());
            resolvedIncidents.add(incident.getSummary());
          }
        }

        if (incidentsToResolve.isEmpty()) {
          String snackBarMessage =
              getResources().getString(R.string.multi_select_resolved_ineligible_snackbar_text);
          ViewUtils.showSnackbar(
              layoutRoot,
              snackBarMessage,
              Snackbar.LENGTH_SHORT);
        } else {
          confirmActionDialog = ConfirmationDialogFragment.newInstance(
              resolvedIncidents,
              getResources().getQuantityString(R.plurals.resolve_incidents, resolvedIncidents.size(),
                  resolvedIncidents.size()),
              ConfirmationType.RESOLVE);
          // The confirm callback is attached after show and closes over incidentsToResolve.
          confirmActionDialog.show(getChildFragmentManager(), ConfirmationDialogFragment.fragmentTag());
          confirmActionDialog.setOnResolveConfirmed(
              () -> this.onResolveConfirmed(incidentsToResolve));
        }
        break;
      case R.id.select_multiple_merge_item:
        Analytics.logEvent("tapped merge multiple", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped merge multiple", null);
        final ArrayList<String> mergedCandidates = new ArrayList<>();
        final List<String> mergedIncidentIds = new ArrayList<>();
        // Ids and summaries are added in the same order, so the index the merge dialog returns
        // picks the same incident in mergedIncidentIds.
        for (IncidentLegacy incident : selectedIncidents.values()) {
          if (incident.isMergeable()) {
            mergedIncidentIds.add(incident.getId());
            mergedCandidates.add(incident.getSummary());
          }
        }

        if (mergedIncidentIds.isEmpty()) {
          String snackBarMessage = getString(R.string.incidents_cannot_merge);
          ViewUtils.showSnackbar(
              layoutRoot,
              snackBarMessage,
              Snackbar.LENGTH_SHORT);
        } else {
          confirmActionDialog = ConfirmationDialogFragment.newInstance(
              mergedCandidates,
              getString(R.string.merge_title),
              ConfirmationType.MERGE);
          confirmActionDialog.show(getChildFragmentManager(), ConfirmationDialogFragment.fragmentTag());
          confirmActionDialog.setOnMergeConfirmed(i -> this.onMergeConfirmed(mergedIncidentIds, i));
        }
        break;
      case R.id.select_multiple_reassign_item:
        Analytics.logEvent("tapped reassign multiple", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped reassign multiple", null);
        ArrayList<String> mergeIncidentIds = new ArrayList<>();
        // Keeps the escalation policy of the last selected incident the loop visits; with no
        // selection it stays "". The third argument is true when fewer than two incidents are
        // selected.
        String escalationPolicyId = "";
        for (IncidentLegacy incident : selectedIncidents.values()) {
          mergeIncidentIds.add(incident.getId());
          escalationPolicyId = incident.getEscalationPolicy().getId();
        }

        // The reassign screen is the graph's R.id.reassign destination; its arguments are newInstance's.
        NavHostFragment.findNavController(this).navigate(R.id.action_reassign,
            ReassignFragment.newInstance(
                mergeIncidentIds,
                escalationPolicyId,
                selectedIncidents.values().size() < 2).getArguments());
        break;
      case R.id.select_multiple_snooze_item:
        Analytics.logScreenEvent(
            Analytics.AnalyticsEvent.OpenIncidents,
            Analytics.Category.Incidents,
            Analytics.AnalyticsAction.List,
            Analytics.Action.Tapped,
            "multiple snooze",
            "action tapped multi snooze",
            null);
        final User currentUser = sessionManager.getUser();
        // Keeps the adapter's order and keeps only incidents that are both selected and
        // acknowledged by the current user.
        final List<IncidentLegacy> incidents =
            CollectionsKt.filter(incidentAdapter.getIncidents(),
                it -> selectedIncidents.keySet().contains(it.getId())
                    && ApiHelper.isAcknowledgedByUser(it, currentUser));
        if (incidents.isEmpty()) {
          final String snackBarMessage =
              getResources().getString(R.string.multi_select_snooze_ineligible_snackbar_text);
          ViewUtils.showSnackbar(
              layoutRoot,
              snackBarMessage,
              Snackbar.LENGTH_SHORT);
        } else {
          final int numberOfItems = incidents.size();
          // The sheet is sized for the number of eligible incidents, and cancelling it does
          // nothing.
          snoozeDialog = ViewUtils.showBottomSheetMenu(numberOfItems,
              getActivity(),
              (seconds, showNotifications) ->
                  onMultipleSnoozeConfirmed(incidents, seconds, showNotifications),
              dialog -> { });
          snoozeDialog.show();
        }
        break;
      default:
        break;
    }
    return Unit.INSTANCE;
  }

  /**
   * ipos is the index chosen in the dialog into the list of mergeable ids.
   */
  private Unit onMergeConfirmed(List<String> incidentIds, Integer ipos) {
    Analytics.logEvent("tapped merge confirm", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "tapped merge confirm", null);
    mergeIncidents(incidentIds, ipos);

    confirmActionDialog.dismiss();
    return Unit.INSTANCE;
  }

  /**
   * The chosen incident is the merge target and is removed from the list, so the request carries
   * only the others. Example: [A, B, C] with index 1 merges A and C into B. The caller's list is
   * modified.
   */
  private void mergeIncidents(List<String> incidentIds, int sourceIncidentIndex) {
    String selectedIncidentId = incidentIds.get(sourceIncidentIndex);
    incidentIds.remove(sourceIncidentIndex);

    final MergeIncidentWrapper mergeRequest = new MergeIncidentWrapper(incidentIds);

    addDisposable(Observable.defer(() -> getApi().mergeIncidents(selectedIncidentId, mergeRequest))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            this::onMergeSuccess,
            this::onMergeError
        ));
  }

  private Unit onResolveConfirmed(List<IncidentLegacy> incidentsToResolve) {
    updateIncidentStatuses(incidentsToResolve, "resolved");
    confirmActionDialog.dismiss();
    return Unit.INSTANCE;
  }

  /**
   * Ends selection with a false flag, unlike the action handlers. isAdded guards the menu recount,
   * which reaches into the activity.
   */
  private Unit onSelectionCancelled() {
    incidentAdapter.finishSelection(false);
    if (isAdded()) {
      updateMenuItems(incidentAdapter.getIncidents());
    }
    return Unit.INSTANCE;
  }

  private void onMultipleSnoozeConfirmed(List<IncidentLegacy> incidents,
      long seconds,
      boolean showNotifications) {
    snoozeMultiple(seconds, showNotifications, incidents);
  }

  /**
   * The snackbar text is built from the duration, the notification choice and the updated
   * incident; showSnackbar then refetches.
   */
  private void onSnoozeSuccess(long seconds,
      boolean showNotifications,
      IncidentWrapper it) throws Exception {
    int hours = (int) seconds;
    showSnackbar(DurationFormatter.formatPendingAction(hours, showNotifications, it, getContext().getResources()));
  }

  private void onSnoozeError(Throwable error) throws Exception {
    showErrorSnackbar(error, R.plurals.incident_snoozed_failure_snackbar_text, 1);
  }

  private void onResolveError(Throwable error) throws Exception {
    showErrorSnackbar(error, R.plurals.incident_resolved_failure_snackbar_text, 1);
  }

  /**
   * Sibling pages are the parent's other child fragments. Each OpenIncidentsFragment among them
   * refetches; this one is skipped because the callers refresh it themselves. A parent fragment is
   * required.
   */
  private void refreshOtherFragments() {
    for (Fragment f : getParentFragment().getChildFragmentManager().getFragments()) {
      if (!f.equals(this)) {
        if (f instanceof OpenIncidentsFragment) {
          OpenIncidentsFragment df = (OpenIncidentsFragment) f;
          df.resetAndRefresh();
        }
      }
    }
  }

  /**
   * Sends the minimal id-and-status bodies as one bulk update. Both result handlers end selection.
   */
  private void updateIncidentStatuses(List<IncidentLegacy> incidentList, String newStatus) {
    final IncidentsWrapper snoozeRequest = new IncidentsWrapper.Builder()
        .setIncidents(incidentList)
        .build();

    addDisposable(Observable.defer(() -> getApi().updateIncidents(snoozeRequest))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            wrapper -> onBulkUpdateSuccess(newStatus, incidentList, wrapper),
            error -> onBulkUpdateError(newStatus, error)));
  }

  /**
   * Selection ends before the refetch. Resolves add their count to the rating launch count.
   */
  private void onBulkUpdateSuccess(String newStatus,
      List<IncidentLegacy> incidentList,
      IncidentsWrapper wrapper) throws Exception {
    incidentAdapter.finishSelection(true);
    showBulkUpdateSuccess(newStatus);

    if (newStatus.equals("resolved")) {
      AppRatingPrefsKt.addLaunchCount(sharedPreferences, incidentList.size());
    }
  }

  private void onBulkUpdateError(String newStatus, Throwable error) throws Exception {
    incidentAdapter.finishSelection(true);
    showBulkUpdateError(error, newStatus);
  }

  /**
   * With the live connection up, only a snackbar is shown. Without it, showSnackbar also refetches
   * this list and its siblings. Selection ends in both cases.
   */
  private void onMergeSuccess(IncidentWrapper it) throws Exception {
    if (isWebSocketConnected()) {
      ViewUtils.showSnackbar(
          layoutRoot,
          getString(R.string.merge_incidents_success),
          Snackbar.LENGTH_SHORT);
    } else {
      showSnackbar(getString(R.string.merge_incidents_success));
    }
    incidentAdapter.finishSelection(true);
  }

  /**
   * A missing state counts as not connected.
   */
  private boolean isWebSocketConnected() {
    LivenessState livenessState = getMainActivity().getLivenessState().getValue();

    return livenessState != null
        && LivenessState.ConnectionStatus.CONNECTED.equals(livenessState.getConnectionStatus());
  }

  /**
   * Logs the error, shows the failure for longer and ends selection.
   */
  private void onMergeError(Throwable error) throws Exception {
    Logger.error(error);
    ViewUtils.showSnackbar(layoutRoot,
        getString(R.string.merge_incidents_failure),
        Snackbar.LENGTH_LONG)
        .show();
    incidentAdapter.finishSelection(true);
  }

  /**
   * Shared by snooze and merge success. Besides showing the message, it refetches this list and
   * every sibling.
   */
  private void showSnackbar(String message) {
    ViewUtils.showSnackbar(layoutRoot, message, Snackbar.LENGTH_SHORT);
    resetAndRefresh();
    refreshOtherFragments();
  }

  /**
   * Replaces the first row with the same id and recounts the menu. A resolved incident is then
   * removed, and onResolvedIncidentRemoved runs after the removal. An unknown id changes nothing,
   * but emptiness is published either way.
   */
  public void updateIncident(IncidentLegacy incident) {
    for (int index = 0; index < incidentAdapter.getItemCount(); ++index) {

      if (!incidentAdapter.getIncident(index).getId().equals(incident.getId())) {
        continue;
      }

      incidentAdapter.replaceIncident(index, incident);

      updateMenuItems(incidentAdapter.getIncidents());

      if (incident.isResolved()) {
        incidentAdapter.removeIncident(incident.getId(), this::onResolvedIncidentRemoved);
      }
      break;
    }

    publishListEmptyState();
  }

  /**
   * Fades the button out over 300 ms, one fade at a time; the end action then makes it INVISIBLE.
   */
  private void hideNewIncidentsButton() {
    if (newIncidentsAnimator == null
        && newIncidentsButton != null && newIncidentsButton.isShown()) {
      newIncidentsAnimator = newIncidentsButton.animate()
          .alpha(0)
          .setDuration(300)
          .withEndAction(this::hideNewIncidentsButtonNow);

      newIncidentsAnimator.start();
    }
  }

  /**
   * Clearing the animator allows the next hide to run.
   */
  private void hideNewIncidentsButtonNow() {
    newIncidentsButton.setVisibility(View.INVISIBLE);
    newIncidentsAnimator = null;
  }

  /**
   * Minimal no-argument callback type.
   */
  public interface ActionCallback {
    void run();
  }

  /**
   * Applies the empty-state ConstraintSet that matches the orientation the host reports.
   */
  private void onOrientationChanged(boolean isLandscape) {
    if (isLandscape) {
      applyLandscapeEmptyLayout();
    } else {
      applyPortraitEmptyLayout();
    }
  }

  /**
   * Cloning keeps every constraint not named below. The rest stacks the empty state vertically:
   * image at the top, texts under it, and the tip, link button and logo pinned to the bottom. Each
   * clear removes an anchor the landscape layout sets, so the two layouts can alternate in either
   * order. A target id of 0 is ConstraintSet.PARENT_ID.
   */
  private void applyPortraitEmptyLayout() {
    ConstraintSet tempEmptyConstraintSet = new ConstraintSet();
    tempEmptyConstraintSet.clone(emptyRootLayout);

    // center good_news_text_view horizontally
    tempEmptyConstraintSet.connect(
        R.id.good_news_text_view,
        ConstraintSet.START,
        0,
        ConstraintSet.START);
    tempEmptyConstraintSet.connect(
        R.id.good_news_text_view,
        ConstraintSet.TOP,
        R.id.empty_incident_image_layout,
        ConstraintSet.BOTTOM,
        0);
    tempEmptyConstraintSet.connect(
        R.id.good_news_text_view,
        ConstraintSet.END,
        0,
        ConstraintSet.END);

    // center empty_incident_image_layout horizontally
    tempEmptyConstraintSet.connect(
        R.id.empty_incident_image_layout,
        ConstraintSet.END,
        0,
        ConstraintSet.END);
    tempEmptyConstraintSet.connect(
        R.id.empty_incident_image_layout,
        ConstraintSet.TOP,
        0,
        ConstraintSet.TOP);
    tempEmptyConstraintSet.connect(
        R.id.empty_incident_image_layout,

        ConstraintSet.START,
        0,
        ConstraintSet.START);

    tempEmptyConstraintSet.clear(
        R.id.empty_incident_image_layout,
        ConstraintSet.BOTTOM);

    // center no_incidents_assigned_text_view horizontally
    tempEmptyConstraintSet.connect(
        R.id.no_incidents_assigned_text_view,
        ConstraintSet.START,
        0,
        ConstraintSet.START);
    tempEmptyConstraintSet.connect(
        R.id.no_incidents_assigned_text_view,
        ConstraintSet.END,
        0,
        ConstraintSet.END);

    // keep last_updated_text_view above the tip layout
    tempEmptyConstraintSet.connect(
        R.id.last_updated_text_view,
        ConstraintSet.START,
        0,
        ConstraintSet.START);

    tempEmptyConstraintSet.connect(
        R.id.last_updated_text_view,
        ConstraintSet.BOTTOM,
        R.id.empty_incident_tip_layout,
        ConstraintSet.TOP,
        getResources().getDimensionPixelOffset(
            R.dimen.s_vertical_spacing));

    tempEmptyConstraintSet.clear(R.id.last_updated_text_view,
        ConstraintSet.TOP);

    // constrain empty_incident_tip_layout to edges
    tempEmptyConstraintSet.connect(
        R.id.empty_incident_tip_layout,
        ConstraintSet.START,
        0,
        ConstraintSet.START,
        getResources()
            .getDimensionPixelOffset(
                R.dimen.s_horizontal_spacing));
    tempEmptyConstraintSet.connect(
        R.id.empty_incident_tip_layout,
        ConstraintSet.BOTTOM,
        0,
        ConstraintSet.BOTTOM,
        getResources().getDimensionPixelOffset(
            R.dimen.m_vertical_spacing));
    tempEmptyConstraintSet.connect(
        R.id.empty_incident_tip_layout,
        ConstraintSet.END,
        0,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(
            R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.clear(
        R.id.empty_incident_tip_layout,
        ConstraintSet.TOP);

    // constrain open_incidents_link_button to edges
    tempEmptyConstraintSet.connect(R.id.open_incidents_link_button,
        ConstraintSet.START,
        0,
        ConstraintSet.START,
        getResources().getDimensionPixelOffset(
            R.dimen.s_horizontal_spacing));
    tempEmptyConstraintSet.connect(R.id.open_incidents_link_button,
        ConstraintSet.BOTTOM,
        0,
        ConstraintSet.BOTTOM,
        getResources().getDimensionPixelOffset(
            R.dimen.m_vertical_spacing));
    tempEmptyConstraintSet.connect(R.id.open_incidents_link_button,
        ConstraintSet.END,
        0,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(
            R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.clear(R.id.open_incidents_link_button,
        ConstraintSet.TOP);

    // constrain rainbowduty_logo_imageview to edges
    tempEmptyConstraintSet.connect(R.id.rainbowduty_logo_imageview,
        ConstraintSet.START,
        0,
        ConstraintSet.START,
        getResources().getDimensionPixelOffset(
            R.dimen.s_horizontal_spacing));
    tempEmptyConstraintSet.connect(R.id.rainbowduty_logo_imageview,
        ConstraintSet.BOTTOM,
        0,
        ConstraintSet.BOTTOM,
        getResources().getDimensionPixelOffset(
            R.dimen.m_vertical_spacing));
    tempEmptyConstraintSet.connect(R.id.rainbowduty_logo_imageview,
        ConstraintSet.END,
        0,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(
            R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.clear(R.id.rainbowduty_logo_imageview,
        ConstraintSet.TOP);

    // The constraints take effect only once applied to the live layout.
    tempEmptyConstraintSet.applyTo(emptyRootLayout);

    // Above 320 dpi (xhdpi) the image gets the larger vertical padding. Horizontal padding is the
    // same at every density.
    Resources resources = getResources();
    int densityDpi = resources.getDisplayMetrics().densityDpi;
    int horizontal = resources.getDimensionPixelOffset(R.dimen.m_padding);
    int vertical;
    if (densityDpi > 320) {
      vertical = resources.getDimensionPixelOffset(R.dimen.xl_padding);
    } else {
      vertical = resources.getDimensionPixelOffset(R.dimen.m_padding);
    }

    setEmptyImagePadding(horizontal, vertical, horizontal, vertical);
  }

  /**
   * Splits the empty state at the guideline. The image fills the left part from top to bottom,
   * while the texts, tip, link button and logo stack on the right below last_updated_text_view.
   * The footer views' bottom anchors are cleared, so they hang from that text instead of from the
   * screen bottom.
   */
  private void applyLandscapeEmptyLayout() {
    ConstraintSet tempEmptyConstraintSet = new ConstraintSet();
    tempEmptyConstraintSet.clone(emptyRootLayout);

    tempEmptyConstraintSet.connect(R.id.good_news_text_view,
        ConstraintSet.TOP,
        ConstraintSet.PARENT_ID,
        ConstraintSet.TOP,
        getResources().getDimensionPixelOffset(R.dimen.xxl_vertical_spacing));

    tempEmptyConstraintSet.connect(R.id.good_news_text_view,
        ConstraintSet.START,
        R.id.open_incidents_empty_guideline,
        ConstraintSet.END);

    tempEmptyConstraintSet.connect(R.id.good_news_text_view,
        ConstraintSet.END,
        ConstraintSet.PARENT_ID,
        ConstraintSet.END);

    tempEmptyConstraintSet.connect(R.id.empty_incident_image_layout,
        ConstraintSet.BOTTOM,
        ConstraintSet.PARENT_ID,
        ConstraintSet.BOTTOM);

    tempEmptyConstraintSet.connect(R.id.empty_incident_image_layout,
        ConstraintSet.TOP,
        ConstraintSet.PARENT_ID,
        ConstraintSet.TOP);

    tempEmptyConstraintSet.connect(R.id.empty_incident_image_layout,
        ConstraintSet.START,
        ConstraintSet.PARENT_ID,
        ConstraintSet.START);

    tempEmptyConstraintSet.connect(R.id.empty_incident_image_layout,
        ConstraintSet.END,
        R.id.open_incidents_empty_guideline,
        ConstraintSet.END);

    tempEmptyConstraintSet.connect(R.id.no_incidents_assigned_text_view,
        ConstraintSet.START,
        R.id.open_incidents_empty_guideline,
        ConstraintSet.END);

    tempEmptyConstraintSet.connect(R.id.no_incidents_assigned_text_view,
        ConstraintSet.END,
        ConstraintSet.PARENT_ID,
        ConstraintSet.END);

    tempEmptyConstraintSet.connect(R.id.last_updated_text_view,
        ConstraintSet.START,
        R.id.open_incidents_empty_guideline,
        ConstraintSet.END);

    tempEmptyConstraintSet.connect(R.id.last_updated_text_view,
        ConstraintSet.END,
        ConstraintSet.PARENT_ID,
        ConstraintSet.END);

    tempEmptyConstraintSet.connect(R.id.last_updated_text_view,
        ConstraintSet.TOP,
        R.id.no_incidents_assigned_text_view,
        ConstraintSet.BOTTOM,
        getResources().getDimensionPixelOffset(R.dimen.m_vertical_spacing));

    tempEmptyConstraintSet.connect(R.id.empty_incident_tip_layout,
        ConstraintSet.START,
        R.id.open_incidents_empty_guideline,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.connect(R.id.empty_incident_tip_layout,
        ConstraintSet.END,
        ConstraintSet.PARENT_ID,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.connect(R.id.empty_incident_tip_layout,
        ConstraintSet.TOP,
        R.id.last_updated_text_view,
        ConstraintSet.BOTTOM,
        getResources().getDimensionPixelOffset(R.dimen.m_vertical_spacing));

    tempEmptyConstraintSet
        .clear(R.id.empty_incident_tip_layout, ConstraintSet.BOTTOM);

    tempEmptyConstraintSet.connect(R.id.open_incidents_link_button,
        ConstraintSet.START,
        R.id.open_incidents_empty_guideline,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.connect(R.id.open_incidents_link_button,
        ConstraintSet.END,
        ConstraintSet.PARENT_ID,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.connect(R.id.open_incidents_link_button,
        ConstraintSet.TOP,
        R.id.last_updated_text_view,
        ConstraintSet.BOTTOM,
        getResources().getDimensionPixelOffset(R.dimen.m_vertical_spacing));

    tempEmptyConstraintSet.clear(R.id.open_incidents_link_button,
        ConstraintSet.BOTTOM);

    tempEmptyConstraintSet.connect(R.id.rainbowduty_logo_imageview,
        ConstraintSet.START,
        R.id.open_incidents_empty_guideline,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.connect(R.id.rainbowduty_logo_imageview,
        ConstraintSet.END,
        ConstraintSet.PARENT_ID,
        ConstraintSet.END,
        getResources().getDimensionPixelOffset(R.dimen.s_horizontal_spacing));

    tempEmptyConstraintSet.connect(R.id.rainbowduty_logo_imageview,
        ConstraintSet.TOP,
        R.id.last_updated_text_view,
        ConstraintSet.BOTTOM,
        getResources().getDimensionPixelOffset(R.dimen.m_vertical_spacing));

    tempEmptyConstraintSet.clear(R.id.rainbowduty_logo_imageview,
        ConstraintSet.BOTTOM);

    tempEmptyConstraintSet.applyTo(emptyRootLayout);

    // Uniform padding on all four sides, larger above 320 dpi.
    int left;

    if (getResources().getDisplayMetrics().densityDpi > 320) {
      left = getResources().getDimensionPixelOffset(R.dimen.m_padding);
    } else {
      left = getResources().getDimensionPixelOffset(R.dimen.s_padding);
    }

    int top = left;
    int right = left;
    int bottom = left;

    setEmptyImagePadding(left, top, right, bottom);
  }

  private void setEmptyImagePadding(int left, int top, int right, int bottom) {
    emptyIncidentImageView.setPadding(left, top, right, bottom);
  }

  /**
   * The prompt needs the feature enabled, an empty personal count, a due rating and this list in
   * front. It is marked as rated as soon as it is shown, before any answer.
   */
  private void maybeShowRatingPrompt(int count) {
    if (featureFlags.isAppRatingEnabled()
        && (count == 0)
        && AppRatingPrefsKt.shouldPromptRating(sharedPreferences)
        && canShowRatingPrompt) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(getString(R.string.app_rating_alert_dialog_title));
      builder.setMessage(getString(R.string.app_rating_alert_dialog_message));
      builder.setNegativeButton(R.string.no_action_text, this::onRatingNegativeClicked);
      builder.setPositiveButton(R.string.yes_action_text, this::onRatingPositiveClicked);

      ratingDialog = builder.create();
      ratingDialog.show();

      Analytics.logAction(Analytics.Category.AppRatings, null, Analytics.Action.Viewed, "app rating prompt");
      AppRatingPrefsKt.markRated(sharedPreferences);
    }
  }

  private void onRatingNegativeClicked(DialogInterface dialogInterface, int i) {
    onRatingDeclined();
  }

  private void onRatingPositiveClicked(DialogInterface dialogInterface, int i) {
    onRatingAccepted();
  }

  /**
   * Accepting passes a manager created here, plus the activity, to the store rating flow.
   */
  private void onRatingAccepted() {
    Analytics.logAction(Analytics.Category.AppRatings, null, Analytics.Action.Tapped, "yes");
    ReviewManager manager = ReviewManagerFactory.create(requireContext());
    AppRatingPrefsKt.requestReviewFlow(manager, requireActivity());
  }

  /**
   * Declining opens the feedback dialog instead.
   */
  private void onRatingDeclined() {
    Analytics.logAction(Analytics.Category.AppRatings, null, Analytics.Action.Tapped, "no");
    AppFeedbackDialogFragment.newInstance().show(getChildFragmentManager(), AppFeedbackDialogFragment.fragmentTag());
  }

  private void hideRefreshing() {
    layoutRoot.setRefreshing(false);
  }

  private void showRefreshing() {
    layoutRoot.setRefreshing(true);
  }

  /**
   * Called both from the inner doOnError and from the outer subscriber. After the base handler
   * runs, the spinner stops and a generic error snackbar appears.
   */
  private void onIncidentsError(Throwable throwable) throws Exception {
    handleError(throwable);
    hideRefreshing();
    ViewUtils.showSnackbar(
        layoutRoot,
        getString(R.string.generic_on_callback_error_snackbar_text),
        Snackbar.LENGTH_LONG);

    Analytics.logEvent("saw error message", Analytics.Category.Incidents, Analytics.AnalyticsAction.List, "saw error message", null);
  }

  /**
   * The delta is ignored. Any scroll that passes the filter merges the queue without scrolling.
   */
  private void onScrollOffsetChanged(Integer offset) throws Exception {
    refreshFromScrollAwayPill();
  }

  private void hideNewIncidentsButtonOnScroll(Integer offset) throws Exception {
    hideNewIncidentsButton();
  }

  /**
   * Filter for the scroll stream, checked on the main thread.
   */
  private boolean hasPendingIncidents(Integer offset) throws Exception {
    return pendingIncidents.size() > 0;
  }

  private void onAcknowledgeSuccess(IncidentWrapper it) throws Exception {
    showSuccessSnackbar(R.plurals.incident_acknowledged_success_snackbar_text);
  }

  private void onAcknowledgeError(Throwable error) throws Exception {
    showErrorSnackbar(error, R.plurals.incident_acknowledged_failure_snackbar_text, 1);
  }

  /**
   * The success snackbar has already started a refetch. The row is also removed at once (delay 0)
   * without a callback.
   */
  private void onResolveSuccess(IncidentWrapper it) throws Exception {
    showSuccessSnackbar(R.plurals.incident_resolved_success_snackbar_text);
    incidentAdapter.removeIncidentDelayed(it.getIncident().getId(), 0, null);
    AppRatingPrefsKt.addLaunchCount(sharedPreferences, 1);
  }

  /**
   * Quantity 1 selects the singular form. Every single-incident success then refetches this list
   * and its siblings.
   */
  private void showSuccessSnackbar(int message) {
    ViewUtils.showSnackbar(layoutRoot, getResources().getQuantityString(message, 1), Snackbar.LENGTH_SHORT);
    resetAndRefresh();
    refreshOtherFragments();
  }

  /**
   * Swiped rows are reset, so a failed action leaves nothing swiped away.
   */
  private void showErrorSnackbar(Throwable throwable, int message, int itemCount) {
    Logger.error(throwable);
    ViewUtils.showSnackbar(layoutRoot, getResources().getQuantityString(message, itemCount), Snackbar.LENGTH_SHORT);
    incidentAdapter.resetSwipedItems();
  }

  /**
   * Quantity 2 selects the plural wording. A status other than the two known ones leaves the id at
   * 0, and nothing is shown.
   */
  private void showBulkActionSnackbar(String newStatus, boolean isSuccess) {
    int snackbarTextId = 0;

    if (newStatus.equals("acknowledged")) {
      if (isSuccess) {
        snackbarTextId = R.plurals.incident_acknowledged_success_snackbar_text;
      } else {
        snackbarTextId = R.plurals.incident_acknowledged_failure_snackbar_text;
      }
    } else if (newStatus.equals("resolved")) {
      if (isSuccess) {
        snackbarTextId = R.plurals.incident_resolved_success_snackbar_text;
      } else {
        snackbarTextId = R.plurals.incident_resolved_failure_snackbar_text;
      }
    }

    if (snackbarTextId > 0) {
      ViewUtils.showSnackbar(
          layoutRoot,
          getResources().getQuantityText(snackbarTextId, 2).toString(),
          Snackbar.LENGTH_SHORT);
    }
  }

  /**
   * Coordinated incidents are fetched only for the first page and only for accounts with that
   * ability. Otherwise an empty UserWrapper lets zip still emit, and the merger passes the page
   * through. Example: offset 50 never fetches the user.
   */
  private ObservableSource<UserWrapper> fetchUser(Integer offset) throws Exception {
    if (navigator.check(AccountAbility.COORDINATED_RESPONDING.INSTANCE) &&
        offset == 0) {
      return getApi()
          .getUser(sessionManager.getUser().getId(), Include.from(Include.INCIDENTS))
          .observeOn(AndroidSchedulers.mainThread());
    }

    return Observable.just(new UserWrapper.Builder().build());
  }

  /**
   * The server order follows getSortOrder, the same order local inserts use.
   */
  private ObservableSource<IncidentsWrapper> fetchOpenIncidents(Integer offset) throws Exception {
    // Null id arrays become empty arrays. Offset and getPageSize select the page, and getIncludes
    // adds privilege data only where allowed.
    String[] orderBy = IncidentSortHelper.getSortOptions(getSortOrder());

    return getApi()
        .getOpenIncidents(
            ArrayUtils.nullToEmpty(userIds), true, ArrayUtils.nullToEmpty(teamIds), getIncludes(),
            orderBy, offset, getPageSize(),
            null)
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Logs the hours, then sends one deferred snooze. Success shows a summary and refetches; failure
   * resets the swiped row.
   */
  private void snoozeIncidentWithDuration(IncidentLegacy incident,
      long seconds,
      boolean showNotifications) {
    String numberOfHours = String.format("%s Hours", IncidentTextFormatter.formatHours((int) seconds));
    Properties properties = new Properties().putValue(
        Analytics.AnalyticsProperty.SnoozeDuration.getKey(), numberOfHours);
    Analytics.logScreenEvent(
        Analytics.AnalyticsEvent.OpenIncidents,
        Analytics.Category.Incidents,
        Analytics.AnalyticsAction.List,
        Analytics.Action.Swiped,
        "snooze with duration",
        "action swiped snooze with duration",
        properties);

    addDisposable(Observable.defer(() -> getApi().snoozeIncident(incident.getId(),
            new SnoozeIncidentWrapper((int) seconds)))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            wrapper -> onSnoozeSuccess(seconds, showNotifications, wrapper),
            error -> onSnoozeError(error)));
  }

  /**
   * Opens a one-item snooze sheet. Choosing a duration snoozes the incident, and cancelling snaps
   * the row back.
   */
  @Override
  public void onSwipeSnooze(IncidentLegacy incident) {
    Analytics.logScreenEvent(
        Analytics.AnalyticsEvent.OpenIncidents,
        Analytics.Category.Incidents,
        Analytics.AnalyticsAction.List,
        Analytics.Action.Swiped,
        "snooze",
        "action swiped snooze",
        null);

    snoozeDialog = ViewUtils.showBottomSheetMenu(1,
        getActivity(),
        (seconds, showNotifications) ->
            snoozeIncidentWithDuration(incident, seconds, showNotifications),
        this::onSnoozeCancelled);
    snoozeDialog.show();
  }

  /**
   * Opens the configured link, and logs the configured event name only when one is set.
   */
  private void onOpenIncidentsLinkClicked(View v) {
    startActivity(IntentFactory.createViewUriIntent(featureFlags.getOpenIncidentsLinkUrl()));

    final String analytics = featureFlags.getOpenIncidentsLinkEvent();
    if (StringUtils.isNotEmpty(analytics)) {
      Analytics.logEvent(
          analytics, Analytics.Category.Incidents,
          Analytics.AnalyticsAction.List, analytics, null);
    }
  }

}
