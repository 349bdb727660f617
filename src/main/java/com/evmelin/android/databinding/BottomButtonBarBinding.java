/*
 * Binds the bottom bar's layout, header text and impacting incidents button to typed fields, so
 * callers reach them without repeated lookups. The class offers bind alone, so it works on a view
 * some other layout already inflated, as FragmentServiceDetailsBinding does with its
 * bottom_button_bar. bind looks the three ids up in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find.
 */
package com.evmelin.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of bottom_button_bar (the service details' bottom bar with the impacting incidents button).
 */
public final class BottomButtonBarBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it as is.
   */
  private final LinearLayout rootView;

  public final LinearLayout bottomButtonBarLayout;
  public final TextView bottomIncidentsHeader;
  public final Button impactingIncidentsButton;

  private BottomButtonBarBinding(LinearLayout rootView, LinearLayout bottomButtonBarLayout, TextView bottomIncidentsHeader, Button impactingIncidentsButton) {
    this.rootView = rootView;
    this.bottomButtonBarLayout = bottomButtonBarLayout;
    this.bottomIncidentsHeader = bottomIncidentsHeader;
    this.impactingIncidentsButton = impactingIncidentsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView. A null
   * result stops the chain at once, so later ids are never looked up once one is absent.
   */
  public static BottomButtonBarBinding bind(View rootView) {
    int id;
    // id is assigned just before each lookup, so when a break leaves this block it still holds the
    // id that failed, and the throw after the block can name it.
    missingId: {
      id = R.id.bottom_button_bar_layout;
      LinearLayout bottomButtonBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_incidents_header;
      TextView bottomIncidentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomIncidentsHeader == null) {
        break missingId;
      }

      id = R.id.impacting_incidents_button;
      Button impactingIncidentsButton = ViewBindings.findChildViewById(rootView, id);
      if (impactingIncidentsButton == null) {
        break missingId;
      }

      // The root is cast only after all three children were found; a root that is not a
      // LinearLayout then gives ClassCastException instead of the missing view message.
      return new BottomButtonBarBinding((LinearLayout) rootView, bottomButtonBarLayout, bottomIncidentsHeader, impactingIncidentsButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a bar lacking its header yields a message ending in id/bottom_incidents_header.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
