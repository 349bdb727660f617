/*
 * Gives typed access to a button, an image and a title inside a layout rooted in a
 * ConstraintLayout. inflate builds the view tree from button_image and passes it to bind. bind
 * resolves each child by id and builds the holder, and callers reach the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ButtonImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final ImageView image;

  public final TextView title;

  private ButtonImageBinding(ConstraintLayout rootView, Button actionButton, ImageView image,
      TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so parent supplies the layout params but the view is
   * not attached. When attachToParent is true the view is added by hand. Either way the returned
   * root is the inflated view, not parent, and parent must be non-null if attachToParent is true.
   */
  public static ButtonImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three ids in order, and the first one missing ends the search. The root is cast to
   * ConstraintLayout only after all three children are found.
   */
  public static ButtonImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_image_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.button_image_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ButtonImageBinding((ConstraintLayout) rootView, actionButton, image, title);
    }
    // The message names the first id that was missing, after a decoded prefix.
    throw new NullPointerException(TextDecoder.decode("jOy7").concat(rootView.getResources().getResourceName(id)));
  }
}
