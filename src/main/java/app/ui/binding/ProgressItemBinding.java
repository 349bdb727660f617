/*
 * Gives typed access to a caption, an icon, a ProgressBar and a title inside a layout rooted in a
 * ConstraintLayout. inflate builds the tree from progress_item and hands it to bind. bind looks up
 * four ids in order, builds the holder once all are found, and otherwise throws naming the first
 * id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ProgressItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView caption;

  public final ImageView icon;

  public final ProgressBar progress;

  public final TextView title;

  private ProgressItemBinding(ConstraintLayout rootView, TextView caption, ImageView icon,
      ProgressBar progress, TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.icon = icon;
    this.progress = progress;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and attaches only when attachToParent is true, which needs a non-null
   * parent. The returned root is the inflated view.
   */
  public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids used here differ from the field names. caption comes from empty_text, icon from badge
   * and title from subtitle. Each field holds whatever view sits under its id.
   */
  public static ProgressItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root only after every lookup succeeds, so missing children are reported first.
      return new ProgressItemBinding((ConstraintLayout) rootView, caption, icon, progress, title);
    }
    // The message names the missing id after a decoded prefix.
    throw new NullPointerException(TextDecoder.decode("jOyhI").concat(rootView.getResources().getResourceName(id)));
  }
}
