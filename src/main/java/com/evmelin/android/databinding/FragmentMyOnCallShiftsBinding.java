/*
 * Inflates or binds the on-call shifts screen and keeps its empty or error text, progress bar,
 * pull-to-refresh layout, tab strip and ViewPager2 as fields. inflate creates the tree without
 * letting the inflater attach it, adds it to parent if asked, and calls bind. bind looks the five
 * ids up one after another and either returns a full binding or throws for the first that is
 * absent.
 */
package com.evmelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evmelin.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_my_on_call_shifts (MyOnCallShiftsFragment): the tabs over the pager of shift
 * lists inside the pull-to-refresh layout, the empty/error text and the progress.
 */
public final class FragmentMyOnCallShiftsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView emptyText;

  public final ProgressBar progress;

  public final SwipeRefreshLayout swipeRefresh;

  public final TabLayout tabs;

  public final ViewPager2 viewPager;

  private FragmentMyOnCallShiftsBinding(LinearLayout rootView, TextView emptyText,
      ProgressBar progress, SwipeRefreshLayout swipeRefresh, TabLayout tabs, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMyOnCallShiftsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is given to the inflater only for layout params; attachment happens below so the root
    // passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_my_on_call_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyOnCallShiftsBinding bind(View rootView) {
    int id;
    // Lookups run in the order empty_text, progress, swipe_refresh, tabs, view_pager, and any
    // break jumps to the throw with id set to the failing one. If both tabs and view_pager are
    // absent, the message names id/tabs.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The pager is a ViewPager2; a layout with the older ViewPager under this id would be found
      // but would not match the declared type.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five children exist at this point; only the cast of the root to LinearLayout is left
      // to fail.
      return new FragmentMyOnCallShiftsBinding((LinearLayout) rootView, emptyText, progress,
          swipeRefresh, tabs, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view in the layout is absent.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
