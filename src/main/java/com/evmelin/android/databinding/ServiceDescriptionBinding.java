/*
 * Gives typed access to the description text and its expand button inside whatever view bind() is
 * given. The root is kept as a plain View, so unlike the other bindings here it puts no type on
 * the root; only the two descendants are required.
 */
package com.evmelin.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of service_description (a service's description and its see more / see less button); bind() takes the view that holds them.
 */
public final class ServiceDescriptionBinding implements ViewBinding {
  private final View rootView;

  public final Button descriptionExpandButton;
  public final TextView descriptionTextView;

  private ServiceDescriptionBinding(View rootView, Button descriptionExpandButton, TextView descriptionTextView) {
    this.rootView = rootView;
    this.descriptionExpandButton = descriptionExpandButton;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ServiceDescriptionBinding bind(View rootView) {
    int id;
    // The button is looked up first, so when both views are missing the exception names the expand
    // button's id.
    missingId: {
      id = R.id.description_expand_button;
      Button descriptionExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionExpandButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The (View) cast cannot fail, so this constructor runs whenever both children were found.
      return new ServiceDescriptionBinding((View) rootView, descriptionExpandButton, descriptionTextView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
