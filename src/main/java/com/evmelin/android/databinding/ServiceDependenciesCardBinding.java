/*
 * Gives typed access to the dependencies card without inflating it: bind() receives a view already
 * in a hierarchy and checks four child ids in order, stopping at the first missing one. The header
 * is wrapped in its own binding rather than kept as a plain view, so the card's fields reach the
 * header's icon and subtitle too.
 */
package com.evmelin.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of service_dependencies_card (the service details' dependencies card: header, info button, empty state).
 */
public final class ServiceDependenciesCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ServiceDependenciesHeaderBinding header;
  public final ImageButton infoButton;
  public final TextView serviceDependenciesEmptyStateCard;
  public final LinearLayout serviceDependenciesLayout;

  private ServiceDependenciesCardBinding(LinearLayout rootView, ServiceDependenciesHeaderBinding header, ImageButton infoButton, TextView serviceDependenciesEmptyStateCard, LinearLayout serviceDependenciesLayout) {
    this.rootView = rootView;
    this.header = header;
    this.infoButton = infoButton;
    this.serviceDependenciesEmptyStateCard = serviceDependenciesEmptyStateCard;
    this.serviceDependenciesLayout = serviceDependenciesLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ServiceDependenciesCardBinding bind(View rootView) {
    int id;
    // id is set before every lookup so that, on a break, it holds the id that was not found for
    // the exception after the block.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind() checks the header's own children and throws for them before the card's
      // info button, empty state and layout are looked for.
      ServiceDependenciesHeaderBinding header = ServiceDependenciesHeaderBinding.bind(headerView);

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.service_dependencies_empty_state_card;
      TextView serviceDependenciesEmptyStateCard = ViewBindings.findChildViewById(rootView, id);
      if (serviceDependenciesEmptyStateCard == null) {
        break missingId;
      }

      id = R.id.service_dependencies_layout;
      LinearLayout serviceDependenciesLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceDependenciesLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type ends in ClassCastException even when all
      // children were found.
      return new ServiceDependenciesCardBinding((LinearLayout) rootView, header, infoButton, serviceDependenciesEmptyStateCard, serviceDependenciesLayout);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
