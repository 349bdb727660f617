/*
 * Gives typed access to a row rooted in a LinearLayout. The row holds a title, a subtitle, a value
 * text, a divider and two IconTextView children. inflate builds the tree from icon_text_row and
 * passes it to bind. bind looks up six ids in a fixed order and throws on the first one absent,
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evmelin.android.ui.common.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class IconTextRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final IconTextView iconLeft;

  public final View divider;

  public final TextView subtitle;

  public final IconTextView iconRight;

  public final TextView valueText;

  private IconTextRowBinding(LinearLayout rootView, TextView title, IconTextView iconLeft,
      View divider, TextView subtitle, IconTextView iconRight, TextView valueText) {
    this.rootView = rootView;
    this.title = title;
    this.iconLeft = iconLeft;
    this.divider = divider;
    this.subtitle = subtitle;
    this.iconRight = iconRight;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then attaches by hand when
   * attachToParent is true. In that case parent must not be null.
   */
  public static IconTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids checked here carry an icon_text_row_ prefix except icon_left and icon_right. id always
   * holds the last id tried, so a break leaves it naming the missing view.
   */
  public static IconTextRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon_text_row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The lookup is typed as IconTextView. If the view under this id has another class, the
      // assignment fails with ClassCastException rather than a null result.
      id = R.id.icon_left;
      IconTextView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_text_row_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_text_row_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon_right;
      IconTextView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.icon_text_row_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found.
      return new IconTextRowBinding((LinearLayout) rootView, title, iconLeft, divider, subtitle, iconRight, valueText);
    }
    // Reached only by a break. The message joins a decoded prefix to the resource name of the
    // missing id.
    throw new NullPointerException(TextDecoder.decode("jOyh4").concat(rootView.getResources().getResourceName(id)));
  }
}
