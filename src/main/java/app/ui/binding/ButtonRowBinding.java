/*
 * Holds typed references to the views of a row whose root is a LinearLayout, so callers avoid
 * repeated findViewById calls. bind casts the root, then checks four child ids in order. It builds
 * the binding only when all four are found; otherwise it throws with the resource name of the
 * first id it could not find. The root also serves as actionItem, so both fields hold the same
 * object. Only bind is offered, so callers pass a view that is already inflated.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind passes the cast root into both
   * constructor slots.
   */
  @NonNull
  public final LinearLayout actionItem;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionItem,
      @NonNull Button actionButton, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.actionItem = actionItem;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Set before each lookup. When a lookup returns null and the break leaves the labeled block,
    // id still holds that lookup's id, so the error names the right view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout actionItem = (LinearLayout) rootView;

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.row_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.row_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ButtonRowBinding((LinearLayout) rootView, actionItem, actionButton, headerLayout,
          titleView, iconView);
    }
    // Reached only through a break. For example, if row_icon_view is absent, id equals
    // R.id.row_icon_view and getResourceName returns it in the form package:id/row_icon_view.
    String resourceName = rootView.getResources().getResourceName(id);
    // The result of TextDecoder.decode is used as a prefix and the resource name is appended to
    // it; the method throws rather than returning null.
    throw new NullPointerException(TextDecoder.decode("jOyM").concat(resourceName));
  }
}
