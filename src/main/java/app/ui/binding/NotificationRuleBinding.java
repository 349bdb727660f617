/*
 * Binds a ScrollView holding three NotificationRuleTemplateItem widgets, a button, an icon and
 * three text views. inflate creates that layout detached, optionally adds it to a parent, and
 * hands it to bind. bind looks up the eight children in declaration order and returns a complete
 * binding or throws with the name of the first missing id. Instances come only from bind, since
 * the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.NotificationRuleTemplateItem;

import app.R;
import app.strings.TextDecoder;

public final class NotificationRuleBinding implements ViewBinding {
  private final ScrollView root;

  public final NotificationRuleTemplateItem firstTemplateItem;

  public final NotificationRuleTemplateItem secondTemplateItem;

  public final Button doLaterRuleButton;

  public final NotificationRuleTemplateItem itemDescription;

  public final ImageView notificationRulesIcon;

  public final TextView doLaterDescription;

  public final TextView subtitleText;

  public final TextView notificationRulesTitle;

  /**
   * All nine arguments are non-null by the time they arrive, because bind breaks off before
   * construction on the first failed lookup.
   */
  private NotificationRuleBinding(@NonNull ScrollView root,
      @NonNull NotificationRuleTemplateItem firstTemplateItem,
      @NonNull NotificationRuleTemplateItem secondTemplateItem,
      @NonNull Button doLaterRuleButton, @NonNull NotificationRuleTemplateItem itemDescription,
      @NonNull ImageView notificationRulesIcon, @NonNull TextView doLaterDescription,
      @NonNull TextView subtitleText, @NonNull TextView notificationRulesTitle) {
    this.root = root;
    this.firstTemplateItem = firstTemplateItem;
    this.secondTemplateItem = secondTemplateItem;
    this.doLaterRuleButton = doLaterRuleButton;
    this.itemDescription = itemDescription;
    this.notificationRulesIcon = notificationRulesIcon;
    this.doLaterDescription = doLaterDescription;
    this.subtitleText = subtitleText;
    this.notificationRulesTitle = notificationRulesTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NotificationRuleBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // The label and the shared id variable let eight near-identical checks share one error path.
    // Whichever check breaks first decides the reported name, so reordering these steps changes
    // which view a layout with several gaps reports.
    missingId: {
      id = R.id.first_template_item;
      // The generic lookup casts to NotificationRuleTemplateItem here. The same widget type backs
      // secondTemplateItem and itemDescription, so any of those three ids pointing to a view of
      // another class fails with ClassCastException.
      NotificationRuleTemplateItem firstTemplateItem = ViewBindings.findChildViewById(rootView, id);
      if (firstTemplateItem == null) {
        break missingId;
      }

      id = R.id.second_template_item;
      NotificationRuleTemplateItem secondTemplateItem =
          ViewBindings.findChildViewById(rootView, id);
      if (secondTemplateItem == null) {
        break missingId;
      }

      id = R.id.do_later_rule_button;
      Button doLaterRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (doLaterRuleButton == null) {
        break missingId;
      }

      id = R.id.item_description;
      NotificationRuleTemplateItem itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.notification_rules_icon;
      ImageView notificationRulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationRulesIcon == null) {
        break missingId;
      }

      id = R.id.do_later_description;
      TextView doLaterDescription = ViewBindings.findChildViewById(rootView, id);
      if (doLaterDescription == null) {
        break missingId;
      }

      id = R.id.notification_rule_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView notificationRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationRulesTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child is found.
      return new NotificationRuleBinding((ScrollView) rootView, firstTemplateItem,
          secondTemplateItem, doLaterRuleButton, itemDescription, notificationRulesIcon,
          doLaterDescription, subtitleText, notificationRulesTitle);
    }
    // The id is mapped to its resource name only on failure, so the successful path does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyhK").concat(missingId));
  }

  @NonNull
  public static NotificationRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ScrollView itself rather than parent, so bind receives
    // the right root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
