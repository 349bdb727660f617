/*
 * Holds the views of one icon item: a LinearLayout root with an IconTextView, a title, an image, a
 * subtitle and a badge RelativeLayout. Only bind is provided; CardItemBinding4.bind calls it on
 * the views it finds under left_item and right_item. Five lookups run in order, and the first
 * absent id aborts with a NullPointerException naming that resource.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.View;
import com.evmelin.android.ui.common.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

public final class IconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final IconTextView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters arrive in lookup order, not field order; each is assigned to its field by name.
   */
  private IconItemBinding(@NonNull LinearLayout rootView, @NonNull IconTextView iconView,
      @NonNull TextView titleView, @NonNull ImageView imageView,
      @NonNull TextView subtitleView, @NonNull RelativeLayout badgeLayout) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.iconView = iconView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only at the final return, so a ClassCastException can occur
   * after all five lookups have succeeded.
   */
  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that, after a break, the failure message names that view.
    int id;
    missingId: {
      id = R.id.item_icon_view;
      IconTextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // badge_layout is checked last, so a root lacking both item_icon_view and badge_layout
      // reports item_icon_view.
      id = R.id.badge_layout;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      return new IconItemBinding((LinearLayout) rootView, iconView, titleView, imageView,
          subtitleView, badgeLayout);
    }
    // When called from CardItemBinding4.bind, this exception propagates through that method
    // unchanged, so the message names the inner id rather than left_item or right_item.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyhn").concat(resourceName));
  }
}
