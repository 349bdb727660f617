package com.evmelin.android.ui.incidents;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseIncidentViewHolder;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.links.SessionProvider;
import app.remoteconfig.FeatureFlags;
import app.util.ApiHelper;
import app.util.IncidentSources;
import app.util.SchedulerProvider;
import io.reactivex.Scheduler;

/**
 * The open-incidents list's adapter: one card an incident, which the user swipes to act on it
 * (right: acknowledge a triggered incident, or snooze one the user has acknowledged; left:
 * resolve) or, in selection mode, taps to select it for a bulk action. A swiped card stays out of
 * the way until the list reloads or {@link #resetSwipedItems()} puts it back.
 */
public class SwipeableIncidentCollectionAdapter extends IncidentRecyclerAdapter
    implements SwipeableItemAdapter<SwipeableIncidentCollectionAdapter.SwipeableIncidentHolder> {

  /** What a swipe on a card asks for. */
  public interface SwipeListener {
    void onSwipeAcknowledge(IncidentLegacy incident);

    void onSwipeResolve(IncidentLegacy incident);

    void onSwipeSnooze(IncidentLegacy incident);
  }

  /** A tap on the card at a position, outside selection mode. */
  public interface ItemClickListener {
    void onItemClick(int position);
  }

  /** The selection mode's bar: refreshed when selection starts, told each new count and when it ends. */
  public interface SwipeActionListener {
    void onRefreshRequested();

    void onSwipeCancelled();

    void onCountChanged(int itemCount);
  }

  private final List<IncidentLegacy> incidents = new ArrayList<>();
  private final Map<String, IncidentLegacy> selectedIncidents = new LinkedHashMap<>();
  /** Ids of swiped cards and the side they went to (the slide amount that keeps them there). */
  private final Map<String, Float> swipedIncidents = new HashMap<>();
  private final SchedulerProvider schedulerProvider;
  private final ItemClickListener itemClickListener;
  private final SwipeListener swipeListener;
  private final SwipeActionListener swipeActionListener;
  private boolean selectionMode;

  public SwipeableIncidentCollectionAdapter(
      Context context,
      FeatureFlags featureFlags,
      SessionProvider sessionProvider,
      SchedulerProvider schedulerProvider,
      ItemClickListener itemClickListener,
      SharedPreferences preferences,
      SwipeListener swipeListener,
      SwipeActionListener swipeActionListener) {
    super(context, featureFlags, sessionProvider, sourcesOf(schedulerProvider),
        R.layout.swipeable_incident_row, null);
    this.schedulerProvider = schedulerProvider;
    this.itemClickListener = itemClickListener;
    this.swipeListener = swipeListener;
    this.swipeActionListener = swipeActionListener;
    // The swipe manager keeps each card's swipe state by its id.
    setHasStableIds(true);
  }

  /** The base adapter's schedulers: the main thread, computation and io, from the provider. */
  private static IncidentSources sourcesOf(SchedulerProvider schedulerProvider) {
    return new IncidentSources() {
      @Override
      public Scheduler getPrimarySource() {
        return schedulerProvider.mainThread();
      }

      @Override
      public Scheduler getSecondarySource() {
        return schedulerProvider.computation();
      }

      @Override
      public Scheduler getTertiarySource() {
        return schedulerProvider.io();
      }
    };
  }

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
    return new SwipeableIncidentHolder(view);
  }

  @Override
  public int getItemCount() {
    return incidents.size();
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public long getItemId(int position) {
    return incidents.get(position).getId().hashCode();
  }

  @Override
  public Object getItem(int position) {
    return incidents.get(position);
  }

  @Override
  public int getDataCount() {
    return incidents.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    SwipeableIncidentHolder holder = (SwipeableIncidentHolder) viewHolder;
    IncidentLegacy incident = incidents.get(position);
    bindIncident(holder.card, incident);
    boolean selected = selectionMode && selectedIncidents.containsKey(incident.getId());
    holder.container.setActivated(selected);
    holder.container.setSelected(selected);
    holder.container.setOnClickListener(v -> onCardClicked(holder.getBindingAdapterPosition()));
    Float slideAmount = swipedIncidents.get(incident.getId());
    holder.setSwipeItemHorizontalSlideAmount(slideAmount != null ? slideAmount : 0f);
  }

  private void onCardClicked(int position) {
    if (!selectionMode) {
      itemClickListener.onItemClick(position);
      return;
    }
    if (position < 0 || position >= incidents.size()) {
      return;
    }
    IncidentLegacy incident = incidents.get(position);
    if (selectedIncidents.remove(incident.getId()) == null) {
      selectedIncidents.put(incident.getId(), incident);
    }
    notifyItemChanged(position);
    swipeActionListener.onCountChanged(selectedIncidents.size());
  }

  public boolean isEmpty() {
    return incidents.isEmpty();
  }

  public IncidentLegacy getIncident(int position) {
    return incidents.get(position);
  }

  /** A copy of the listed incidents, in list order. */
  public List<IncidentLegacy> getIncidents() {
    return new ArrayList<>(incidents);
  }

  public void clearIncidents() {
    incidents.clear();
    swipedIncidents.clear();
    notifyDataSetChanged();
  }

  public void addIncidents(Collection<IncidentLegacy> newIncidents) {
    int start = incidents.size();
    incidents.addAll(newIncidents);
    notifyItemRangeInserted(start, newIncidents.size());
  }

  public void insertIncidentAt(IncidentLegacy incident, int position) {
    incidents.add(position, incident);
    notifyItemInserted(position);
  }

  public void appendIncident(IncidentLegacy incident) {
    insertIncidentAt(incident, incidents.size());
  }

  public void replaceIncident(int position, IncidentLegacy incident) {
    incidents.set(position, incident);
    swipedIncidents.remove(incident.getId());
    if (selectedIncidents.containsKey(incident.getId())) {
      selectedIncidents.put(incident.getId(), incident);
    }
    notifyItemChanged(position);
  }

  /**
   * Removes the incident with the id, if listed, then runs the callback (when given) whether or not
   * it was found.
   */
  public void removeIncident(String incidentId, OpenIncidentsFragment.ActionCallback callback) {
    Iterator<IncidentLegacy> iterator = incidents.iterator();
    int position = 0;
    while (iterator.hasNext()) {
      if (iterator.next().getId().equals(incidentId)) {
        iterator.remove();
        swipedIncidents.remove(incidentId);
        selectedIncidents.remove(incidentId);
        notifyItemRemoved(position);
        break;
      }
      position++;
    }
    if (callback != null) {
      callback.run();
    }
  }

  /** {@link #removeIncident} after delayMillis, on the main thread. */
  public void removeIncidentDelayed(String incidentId, long delayMillis,
      OpenIncidentsFragment.ActionCallback callback) {
    schedulerProvider.mainThread().scheduleDirect(
        () -> removeIncident(incidentId, callback), delayMillis, TimeUnit.MILLISECONDS);
  }

  /** Puts every swiped card back in place. */
  public void resetSwipedItems() {
    if (!swipedIncidents.isEmpty()) {
      swipedIncidents.clear();
      notifyDataSetChanged();
    }
  }

  public boolean isSelectionMode() {
    return selectionMode;
  }

  /** Starts selection mode with nothing selected; swipes are off until it ends. */
  public void startSelection() {
    selectionMode = true;
    selectedIncidents.clear();
    resetSwipedItems();
    notifyDataSetChanged();
    swipeActionListener.onRefreshRequested();
  }

  /** The selected incidents by id, in the order they were selected. */
  public Map<String, IncidentLegacy> getSelectedIncidents() {
    return new LinkedHashMap<>(selectedIncidents);
  }

  /**
   * Ends selection mode and clears the selection; with closeBar the selection bar is told too
   * (it closes and hands back).
   */
  public void finishSelection(boolean closeBar) {
    if (!selectionMode) {
      return;
    }
    selectionMode = false;
    selectedIncidents.clear();
    notifyDataSetChanged();
    if (closeBar) {
      swipeActionListener.onSwipeCancelled();
    }
  }

  @Override
  public int onGetSwipeReactionType(SwipeableIncidentHolder holder, int position, int x, int y) {
    return selectionMode
        ? SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY
        : SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
  }

  @Override
  public void onSwipeItemStarted(SwipeableIncidentHolder holder, int position) {
    notifyDataSetChanged();
  }

  @Override
  public void onSetSwipeBackground(SwipeableIncidentHolder holder, int position, int type) {
    int color;
    if (type == SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND) {
      color = ContextCompat.getColor(getContext(), R.color.open_incidents_swipe_resolve);
    } else if (type == SwipeableItemConstants.DRAWABLE_SWIPE_RIGHT_BACKGROUND) {
      color = ContextCompat.getColor(getContext(), R.color.open_incidents_swipe_acknowledge);
    } else {
      color = 0;
    }
    holder.itemView.setBackgroundColor(color);
  }

  /**
   * Right acknowledges a triggered incident or snoozes one the user acknowledged; left resolves.
   * A swipe with nothing to do puts the card back.
   */
  @Override
  public SwipeResultAction onSwipeItem(SwipeableIncidentHolder holder, int position, int result) {
    if (position < 0 || position >= incidents.size()) {
      return new SwipeResultActionDefault();
    }
    IncidentLegacy incident = incidents.get(position);
    if (result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
      return new SwipedAway(incident, SwipeableItemConstants.OUTSIDE_OF_THE_WINDOW_LEFT,
          () -> swipeListener.onSwipeResolve(incident));
    }
    if (result == SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
      if (incident.isTriggered()) {
        return new SwipedAway(incident, SwipeableItemConstants.OUTSIDE_OF_THE_WINDOW_RIGHT,
            () -> swipeListener.onSwipeAcknowledge(incident));
      }
      if (ApiHelper.isAcknowledgedByUser(incident, sessionProvider.getUser())) {
        return new SwipedAway(incident, SwipeableItemConstants.OUTSIDE_OF_THE_WINDOW_RIGHT,
            () -> swipeListener.onSwipeSnooze(incident));
      }
    }
    return new SwipeResultActionDefault();
  }

  /** Keeps the swiped card out of the way and hands the swipe on once it has slid out. */
  private final class SwipedAway extends SwipeResultActionMoveToSwipedDirection {
    private final IncidentLegacy incident;
    private final float slideAmount;
    private final Runnable action;

    SwipedAway(IncidentLegacy incident, float slideAmount, Runnable action) {
      this.incident = incident;
      this.slideAmount = slideAmount;
      this.action = action;
    }

    @Override
    protected void onPerformAction() {
      swipedIncidents.put(incident.getId(), slideAmount);
    }

    @Override
    protected void onSlideAnimationEnd() {
      action.run();
    }
  }

  /** A card (R.id.swipe_container) over the swipe background (the row itself). */
  public static final class SwipeableIncidentHolder extends AbstractSwipeableItemViewHolder {
    final View container;
    final BaseIncidentViewHolder card;

    SwipeableIncidentHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.swipe_container);
      card = new BaseIncidentViewHolder(container);
    }

    @Override
    public View getSwipeableContainerView() {
      return container;
    }
  }
}
