/*
 * Binds a ScrollView root with five buttons and three NotificationTroubleshootingItem widgets.
 * inflate creates the layout without attaching it, adds it to parent on request and passes it to
 * bind. bind resolves the eight children in a fixed order and either returns the binding or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.NotificationTroubleshootingItem;

import app.R;
import app.strings.TextDecoder;

public final class NotificationTroubleshootingBinding implements ViewBinding {
  private final ScrollView root;

  public final Button button1;

  public final Button button2;

  public final NotificationTroubleshootingItem item1;

  public final NotificationTroubleshootingItem item2;

  public final Button notificationBtnFifth;

  public final Button notificationBtnFourth;

  public final Button notificationBtnThird;

  public final NotificationTroubleshootingItem notificationThirdRowItem;

  private NotificationTroubleshootingBinding(@NonNull ScrollView root, @NonNull Button button1,
      @NonNull Button button2, @NonNull NotificationTroubleshootingItem item1,
      @NonNull NotificationTroubleshootingItem item2, @NonNull Button notificationBtnFifth,
      @NonNull Button notificationBtnFourth, @NonNull Button notificationBtnThird,
      @NonNull NotificationTroubleshootingItem notificationThirdRowItem) {
    this.root = root;
    this.button1 = button1;
    this.button2 = button2;
    this.item1 = item1;
    this.item2 = item2;
    this.notificationBtnFifth = notificationBtnFifth;
    this.notificationBtnFourth = notificationBtnFourth;
    this.notificationBtnThird = notificationBtnThird;
    this.notificationThirdRowItem = notificationThirdRowItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NotificationTroubleshootingBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order button1, button2, item1, item2, fifth, fourth, third button, third
    // row item. With both button2 and item1 absent, button2 is reported because its break comes
    // first.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.item1;
      // The assignment casts to NotificationTroubleshootingItem, so a view with this id of another
      // class raises ClassCastException instead of the missing-view error.
      NotificationTroubleshootingItem item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      NotificationTroubleshootingItem item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      // The buttons are found in the reverse of their name order; only the reported name on
      // failure depends on this order.
      id = R.id.notification_btn_fifth;
      Button notificationBtnFifth = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtnFifth == null) {
        break missingId;
      }

      id = R.id.notification_btn_fourth;
      Button notificationBtnFourth = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtnFourth == null) {
        break missingId;
      }

      id = R.id.notification_btn_third;
      Button notificationBtnThird = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtnThird == null) {
        break missingId;
      }

      id = R.id.notification_third_row_item;
      NotificationTroubleshootingItem notificationThirdRowItem =
          ViewBindings.findChildViewById(rootView, id);
      if (notificationThirdRowItem == null) {
        break missingId;
      }

      // Only reached with all eight children non-null; a root that is not a ScrollView then fails
      // on this cast.
      return new NotificationTroubleshootingBinding((ScrollView) rootView, button1, button2, item1,
          item2, notificationBtnFifth, notificationBtnFourth, notificationBtnThird,
          notificationThirdRowItem);
    }
    // The error text is the decoded prefix followed by the package:type/entry name of the failed
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyC").concat(missingId));
  }

  @NonNull
  public static NotificationTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the ScrollView itself, which bind needs. parent, if given, only
    // shapes its layout params until addView attaches it. With attachToParent true, a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_troubleshooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
