/*
 * Inflates or binds the service details screen and gathers its text views, lists and layouts,
 * together with three included parts, into one binding. For the included bottom bar, incident
 * counts and dependencies card, bind first finds the include's root view, then hands it to that
 * part's own bind. An absent include root breaks to this method's throw, while anything the inner
 * bind throws leaves this method at once, before the later lookups run. Lookups follow a fixed
 * order, and the first failure ends the method.
 */
package com.evmelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of fragment_service_details (com.evmelin.android.ui.zenlerel.ServiceDetailsFragment): a service's incident counts, team,
 * description, escalation policy, who is on call, recent changes and dependencies card inside the pull-to-refresh layout, and the
 * impacting incidents bar below.
 */
public final class FragmentServiceDetailsBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; the pull-to-refresh layout, serviceDetailsRootLayout, is a
   * child found below it, not this root.
   */
  private final LinearLayout rootView;

  /**
   * Built by BottomButtonBarBinding.bind from the view with id bottom_button_bar; its own header
   * and button are looked up inside that view, not across the whole screen.
   */
  public final BottomButtonBarBinding bottomButtonBar;
  public final TextView emptyDescriptionTextView;
  public final TextView emptyOnCallTextView;
  public final TextView emptyTeamTextView;
  public final TextView escalationPolicyTextView;
  public final ServiceIncidentCountsBinding incidentCounts;
  public final RecyclerView onCallRecyclerView;
  public final RecyclerView recentChangesRecyclerView;
  public final ServiceDependenciesCardBinding serviceDependenciesCard;
  public final LinearLayout serviceDetailsLayout;
  public final SwipeRefreshLayout serviceDetailsRootLayout;
  public final TextView teamTextView;

  private FragmentServiceDetailsBinding(LinearLayout rootView, BottomButtonBarBinding bottomButtonBar, TextView emptyDescriptionTextView, TextView emptyOnCallTextView, TextView emptyTeamTextView, TextView escalationPolicyTextView, ServiceIncidentCountsBinding incidentCounts, RecyclerView onCallRecyclerView, RecyclerView recentChangesRecyclerView, ServiceDependenciesCardBinding serviceDependenciesCard, LinearLayout serviceDetailsLayout, SwipeRefreshLayout serviceDetailsRootLayout, TextView teamTextView) {
    this.rootView = rootView;
    this.bottomButtonBar = bottomButtonBar;
    this.emptyDescriptionTextView = emptyDescriptionTextView;
    this.emptyOnCallTextView = emptyOnCallTextView;
    this.emptyTeamTextView = emptyTeamTextView;
    this.escalationPolicyTextView = escalationPolicyTextView;
    this.incidentCounts = incidentCounts;
    this.onCallRecyclerView = onCallRecyclerView;
    this.recentChangesRecyclerView = recentChangesRecyclerView;
    this.serviceDependenciesCard = serviceDependenciesCard;
    this.serviceDetailsLayout = serviceDetailsLayout;
    this.serviceDetailsRootLayout = serviceDetailsRootLayout;
    this.teamTextView = teamTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentServiceDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent while
    // keeping the returned view the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_service_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentServiceDetailsBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so a break always reaches the throw holding the id that
    // failed. For the three includes it is their root id, such as incident_counts, since the inner
    // ids are checked by the inner bind calls.
    missingId: {
      id = R.id.bottom_button_bar;
      View bottomButtonBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBarView == null) {
        break missingId;
      }
      // A bar lacking one of its children throws from BottomButtonBarBinding.bind with that
      // child's id, such as bottom_incidents_header, not with bottom_button_bar.
      BottomButtonBarBinding bottomButtonBar = BottomButtonBarBinding.bind(bottomButtonBarView);

      id = R.id.empty_description_text_view;
      TextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.empty_on_call_text_view;
      TextView emptyOnCallTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyOnCallTextView == null) {
        break missingId;
      }

      id = R.id.empty_team_text_view;
      TextView emptyTeamTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTeamTextView == null) {
        break missingId;
      }

      id = R.id.escalation_policy_text_view;
      TextView escalationPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (escalationPolicyTextView == null) {
        break missingId;
      }

      // Found as a plain View because its type only matters to ServiceIncidentCountsBinding.bind,
      // which receives it next.
      id = R.id.incident_counts;
      View incidentCountsView = ViewBindings.findChildViewById(rootView, id);
      if (incidentCountsView == null) {
        break missingId;
      }
      // Whatever ServiceIncidentCountsBinding.bind throws propagates from here, so
      // on_call_recycler_view and the later ids are not looked up.
      ServiceIncidentCountsBinding incidentCounts = ServiceIncidentCountsBinding.bind(incidentCountsView);

      id = R.id.on_call_recycler_view;
      RecyclerView onCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (onCallRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_changes_recycler_view;
      RecyclerView recentChangesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentChangesRecyclerView == null) {
        break missingId;
      }

      // Handled like the other includes: the root view must exist here, and its insides are left
      // to ServiceDependenciesCardBinding.bind.
      id = R.id.service_dependencies_card;
      View serviceDependenciesCardView = ViewBindings.findChildViewById(rootView, id);
      if (serviceDependenciesCardView == null) {
        break missingId;
      }
      ServiceDependenciesCardBinding serviceDependenciesCard = ServiceDependenciesCardBinding.bind(serviceDependenciesCardView);

      id = R.id.service_details_layout;
      LinearLayout serviceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsLayout == null) {
        break missingId;
      }

      // This SwipeRefreshLayout is looked up as a descendant of rootView; findChildViewById does
      // not match rootView itself, so it cannot be the root.
      id = R.id.service_details_root_layout;
      SwipeRefreshLayout serviceDetailsRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsRootLayout == null) {
        break missingId;
      }

      id = R.id.team_text_view;
      TextView teamTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamTextView == null) {
        break missingId;
      }

      // All twelve parts were found or bound by now; the cast of rootView to LinearLayout is the
      // last step that can fail.
      return new FragmentServiceDetailsBinding((LinearLayout) rootView, bottomButtonBar, emptyDescriptionTextView, emptyOnCallTextView, emptyTeamTextView, escalationPolicyTextView, incidentCounts, onCallRecyclerView, recentChangesRecyclerView, serviceDependenciesCard, serviceDetailsLayout, serviceDetailsRootLayout, teamTextView);
    }
    // Reached only through a break in this method; with several views absent, the message names
    // the earliest in lookup order, such as id/empty_team_text_view ahead of id/team_text_view.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
