/*
 * Gives typed access to the incident counts row of a service's details. bind() takes a view
 * already inflated elsewhere and finds the acknowledged count, the icon and the triggered count by
 * id. It wraps them with the root, which must be a LinearLayout.
 */
package com.evmelin.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of service_incident_counts (the service details' incident counts row): status icon, triggered and acknowledged counts.
 */
public final class ServiceIncidentCountsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView acknowledgedTextView;
  public final ImageView icon;
  public final TextView triggeredTextView;

  private ServiceIncidentCountsBinding(LinearLayout rootView, TextView acknowledgedTextView, ImageView icon, TextView triggeredTextView) {
    this.rootView = rootView;
    this.acknowledgedTextView = acknowledgedTextView;
    this.icon = icon;
    this.triggeredTextView = triggeredTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ServiceIncidentCountsBinding bind(View rootView) {
    int id;
    // Lookups run acknowledged, icon, triggered, and id always holds the one being searched. A
    // break leaves the exception naming the first missing view, and views after it are not
    // checked.
    missingId: {
      id = R.id.acknowledged_text_view;
      TextView acknowledgedTextView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgedTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.triggered_text_view;
      TextView triggeredTextView = ViewBindings.findChildViewById(rootView, id);
      if (triggeredTextView == null) {
        break missingId;
      }

      // A missing view throws NullPointerException; a wrong root type throws ClassCastException
      // here.
      return new ServiceIncidentCountsBinding((LinearLayout) rootView, acknowledgedTextView, icon, triggeredTextView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
