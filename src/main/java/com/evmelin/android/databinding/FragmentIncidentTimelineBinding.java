/*
 * Inflates or binds the timeline layout, whose only named child is the list of log entries.
 * inflate builds the tree with parent used for layout params alone, optionally adds it, and calls
 * bind. bind returns a binding once timeline_recycler_view is found and throws with that id's
 * resource name otherwise.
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
 * Binding of fragment_incident_timeline (com.evmelin.android.ui.incidentdetails.redesign.timeline.RedesignTimelineFragment):
 * the list of an incident's or alert's log entries.
 */
public final class FragmentIncidentTimelineBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView timelineRecyclerView;

  private FragmentIncidentTimelineBinding(FrameLayout rootView, RecyclerView timelineRecyclerView) {
    this.rootView = rootView;
    this.timelineRecyclerView = timelineRecyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentIncidentTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's root
    // and not parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_incident_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIncidentTimelineBinding bind(View rootView) {
    int id;
    // With a single lookup, the only break possible means timeline_recycler_view is absent, and
    // the throw names it.
    missingId: {
      id = R.id.timeline_recycler_view;
      RecyclerView timelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails with ClassCastException after the
      // list was found.
      return new FragmentIncidentTimelineBinding((FrameLayout) rootView, timelineRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
