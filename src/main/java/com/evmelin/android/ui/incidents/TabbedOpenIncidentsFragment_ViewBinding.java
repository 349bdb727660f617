/*
 * The constructor finds each sort view by id under the source view, stores it on the target
 * fragment, and attaches debouncing click listeners that call the fragment's sort handlers. It
 * also keeps its own references to the clickable views, so that unbind can detach their listeners
 * and null the fragment's fields. A second unbind throws.
 */
package com.evmelin.android.ui.incidents;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmelin.android.R;

/**
 * Binds TabbedOpenIncidentsFragment's sort views and their clicks from the inflated layout, and
 * clears them on unbind (ButterKnife's binding for the fragment, which ButterKnife.bind finds by
 * its name). Each instance serves one bind/unbind cycle.
 */
public final class TabbedOpenIncidentsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private TabbedOpenIncidentsFragment target;
  /**
   * These are kept only so that unbind can remove the click listeners attached here.
   */
  private View sortBar;
  private View touchCatcher;
  private View urgencyOption;
  private View priorityOption;
  private View recentOption;

  public TabbedOpenIncidentsFragment_ViewBinding(TabbedOpenIncidentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.sortByTextView = Utils.findRequiredViewAsType(source, R.id.sort_by_text_view, "field 'sortByTextView'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView before it is assigned.
    urgencyOption = Utils.findRequiredView(source, R.id.sort_by_urgency_text_view, "field 'sortByUrgencyTextView' and method 'onSelectUrgencySortClick'");
    target.sortByUrgencyTextView = Utils.castView(urgencyOption, R.id.sort_by_urgency_text_view, "field 'sortByUrgencyTextView'", TextView.class);
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap selects the sort only
    // once.
    urgencyOption.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectUrgencySortClick();
      }
    });
    priorityOption = Utils.findRequiredView(source, R.id.sort_by_priority_text_view, "field 'sortByPriorityTextView' and method 'onSelectPrioritySortClick'");
    target.sortByPriorityTextView = Utils.castView(priorityOption, R.id.sort_by_priority_text_view, "field 'sortByPriorityTextView'", TextView.class);
    priorityOption.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPrioritySortClick();
      }
    });
    recentOption = Utils.findRequiredView(source, R.id.sort_by_recent_text_view, "field 'sortByRecentTextView' and method 'onSelectRecentSortClick'");
    target.sortByRecentTextView = Utils.castView(recentOption, R.id.sort_by_recent_text_view, "field 'sortByRecentTextView'", TextView.class);
    recentOption.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRecentSortClick();
      }
    });
    // sort_bar is looked up again further down for parentSortViews, and both lookups return the
    // same view.
    sortBar = Utils.findRequiredView(source, R.id.sort_bar, "method 'onSortClick'");
    sortBar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
    // The touch catcher handles clicks and also appears in dropdownViews, so the fragment can show
    // or hide it together with the dropdown.
    touchCatcher = Utils.findRequiredView(source, R.id.sort_touch_catcher, "method 'onTouchCatcherClick'");
    touchCatcher.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTouchCatcherClick();
      }
    });
    // listFilteringNull drops null entries, but required lookups throw instead of returning null.
    // So parentSortViews always holds one view and dropdownViews holds two.
    target.parentSortViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.sort_bar, "field 'parentSortViews'"));
    target.dropdownViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.sort_dropdown, "field 'dropdownViews'"),
        Utils.findRequiredView(source, R.id.sort_touch_catcher, "field 'dropdownViews'"));
  }

  @Override
  public void unbind() {
    TabbedOpenIncidentsFragment target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding is marked cleared before any fields are reset.
    this.target = null;

    target.sortByTextView = null;
    target.sortByUrgencyTextView = null;
    target.sortByPriorityTextView = null;
    target.sortByRecentTextView = null;
    target.parentSortViews = null;
    target.dropdownViews = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind.
    urgencyOption.setOnClickListener(null);
    urgencyOption = null;
    priorityOption.setOnClickListener(null);
    priorityOption = null;
    recentOption.setOnClickListener(null);
    recentOption = null;
    sortBar.setOnClickListener(null);
    sortBar = null;
    touchCatcher.setOnClickListener(null);
    touchCatcher = null;
  }
}
