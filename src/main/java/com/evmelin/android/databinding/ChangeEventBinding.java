/*
 * Inflates or binds the change_event layout and keeps its timestamp text and its list of details
 * as fields. inflate builds the view tree and hands it to bind, which finds the list first and the
 * timestamp second. bind returns a complete binding or throws for the first id that is absent, so
 * a caller never holds a binding with a null field.
 */
package com.evmelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of change_event (com.evmelin.android.ui.changeevents.ChangeEventFragment): when the change happened, over its label/value rows.
 */
public final class ChangeEventBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView changeEventDetailsList;
  public final TextView timestamp;

  private ChangeEventBinding(LinearLayout rootView, RecyclerView changeEventDetailsList, TextView timestamp) {
    this.rootView = rootView;
    this.changeEventDetailsList = changeEventDetailsList;
    this.timestamp = timestamp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChangeEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while passing false lets it build layout params from parent but
    // not attach. bind therefore receives the layout's own root rather than parent, and the
    // optional add happens on the next line.
    View root = inflater.inflate(R.layout.change_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeEventBinding bind(View rootView) {
    int id;
    // The labelled block takes the place of early returns: any break skips the constructor and
    // falls to the throw, with id still naming the view that was missing.
    missingId: {
      id = R.id.change_event_details_list;
      RecyclerView changeEventDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (changeEventDetailsList == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Both children exist by now; the cast to LinearLayout is the last thing that can fail.
      return new ChangeEventBinding((LinearLayout) rootView, changeEventDetailsList, timestamp);
    }
    // When both views are absent the message names change_event_details_list, because that id is
    // looked up first.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
