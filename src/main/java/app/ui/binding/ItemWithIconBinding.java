/*
 * Binds an item tree rooted in a LinearLayout to one icon and three text views, exposing them as
 * typed fields. bind is the only entry point and there is no inflate, so the caller supplies an
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ItemWithIconBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView labelText;

  public final LinearLayout itemWithIconLayout;

  public final ImageView icon;

  public final TextView subtitleText;

  public final TextView titleText;

  private ItemWithIconBinding(@NonNull LinearLayout root, @NonNull TextView labelText,
      @NonNull LinearLayout itemWithIconLayout, @NonNull ImageView icon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.root = root;
    this.labelText = labelText;
    this.itemWithIconLayout = itemWithIconLayout;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWithIconBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_with_icon_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root itself serves as the item layout, so it is cast rather than looked up. The cast
      // runs after the label lookup but before the other three, so a root of another type with a
      // missing icon throws ClassCastException, not the missing-view message.
      LinearLayout itemWithIconLayout = (LinearLayout) rootView;

      id = R.id.item_with_icon_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_with_icon_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_with_icon_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same object goes in twice, so getRoot() and itemWithIconLayout always return one view.
      return new ItemWithIconBinding(itemWithIconLayout, labelText, itemWithIconLayout, icon,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyZ").concat(missingId));
  }
}
