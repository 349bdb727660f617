/*
 * Gives typed access to the status updates layout. inflate() builds the view tree detached, adds
 * it to the parent on request and passes its root to bind(). bind() finds the list by id and casts
 * the root to FrameLayout.
 */
package com.evmelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of redesign_status_updates_fragment (com.evmelin.android.ui.incidentdetails.redesign.statusupdates.RedesignStatusUpdatesFragment):
 * the list of an incident's status updates, under its subscriber summary and action rows.
 */
public final class RedesignStatusUpdatesFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private RedesignStatusUpdatesFragmentBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RedesignStatusUpdatesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redesign_status_updates_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RedesignStatusUpdatesFragmentBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. A miss therefore breaks out of the block with id
    // still naming the missing view, and the exception below reports that id's resource name.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the list was
      // found.
      return new RedesignStatusUpdatesFragmentBinding((FrameLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
