/*
 * Gives typed access to the header of the dependencies card. ServiceDependenciesCardBinding passes
 * bind() the view it found under the header id, so that view is this binding's root and must be a
 * LinearLayout. bind() then looks for the card, icon and subtitle among its descendants.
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
 * Binding of service_dependencies_header (the service dependencies card's header: the tappable card with its status icon and subtitle).
 */
public final class ServiceDependenciesHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout dependenciesCard;
  public final ImageView iconImageView;
  public final TextView subtitleTextView;

  private ServiceDependenciesHeaderBinding(LinearLayout rootView, LinearLayout dependenciesCard, ImageView iconImageView, TextView subtitleTextView) {
    this.rootView = rootView;
    this.dependenciesCard = dependenciesCard;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ServiceDependenciesHeaderBinding bind(View rootView) {
    int id;
    // Lookups run card, icon, subtitle, and id is reassigned before each. The first one missing is
    // the id named by the exception after the block, and the later ones are not searched.
    missingId: {
      id = R.id.dependencies_card;
      LinearLayout dependenciesCard = ViewBindings.findChildViewById(rootView, id);
      if (dependenciesCard == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a wrong root type surfaces as ClassCastException
      // only when all three children exist.
      return new ServiceDependenciesHeaderBinding((LinearLayout) rootView, dependenciesCard, iconImageView, subtitleTextView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
