/*
 * Gives typed access to a title, a divider and a subtitle inside a ConstraintLayout root. inflate
 * builds the tree from title_divider and passes it to bind. bind resolves three ids in order and
 * either builds the holder or throws naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class TitleDividerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final View divider;

  public final TextView subtitle;

  private TitleDividerBinding(ConstraintLayout rootView, TextView title, View divider,
      TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only sets layout params. The view is added to parent by hand when
   * attachToParent is true, and then parent must be non-null.
   */
  public static TitleDividerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id first, so a break at the subtitle check leaves id naming
   * title_divider_subtitle.
   */
  public static TitleDividerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_divider_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_divider_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type is.
      return new TitleDividerBinding((ConstraintLayout) rootView, title, divider, subtitle);
    }
    // The message joins a decoded prefix to the resource name of that missing id.
    throw new NullPointerException(TextDecoder.decode("jOyW").concat(rootView.getResources().getResourceName(id)));
  }
}
