/*
 * Binds the card_item layout. inflate creates the view tree, and bind collects the title, card,
 * menu button and subtitle, plus two nested IconItemBinding rows, into one holder with only final
 * fields. Lookups run in a fixed order and stop at the first absent id, whose resource name goes
 * into the thrown NullPointerException. The root LinearLayout serves both as getRoot and as
 * bodyLayout. The nested rows are bound by IconItemBinding.bind, so an absent view inside either
 * row fails in that method.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

public final class CardItemBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * Wraps the view found under left_item; that row's inner views are reached through this binding
   * rather than through fields of the card.
   */
  @NonNull
  public final IconItemBinding leftItem;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final IconItemBinding rightItem;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private CardItemBinding4(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull CardView cardView, @NonNull ImageButton menuButton,
      @NonNull LinearLayout bodyLayout, @NonNull TextView subtitleView,
      @NonNull IconItemBinding leftItem, @NonNull IconItemBinding rightItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.bodyLayout = bodyLayout;
    this.leftItem = leftItem;
    this.menuButton = menuButton;
    this.rightItem = rightItem;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent, if given, only supplies layout parameters; the
   * root is then added by hand. When attachToParent is true, parent must be non-null or addView
   * throws.
   */
  @NonNull
  public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so the returned holder refers to views that are
    // already inside the parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static CardItemBinding4 bind(@NonNull View rootView) {
    // Tracks the id under lookup so that, after a break, the error message names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.card_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // bodyLayout is the root itself, cast. A root of another type throws ClassCastException
      // here, after the first three lookups have already succeeded.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = R.id.card_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.left_item;
      View leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }
      // IconItemBinding.bind throws its own NullPointerException if left_item lacks one of its
      // five children, so this line can fail even though left_item itself was found.
      IconItemBinding binding_leftItem = IconItemBinding.bind(leftItem);

      id = R.id.right_item;
      View rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }
      // Same delegation as for left_item; an error inside right_item can only be reached once the
      // left row has bound completely.
      IconItemBinding binding_rightItem = IconItemBinding.bind(rightItem);

      return new CardItemBinding4((LinearLayout) rootView, titleView, cardView, menuButton,
          bodyLayout, subtitleView, binding_leftItem, binding_rightItem);
    }
    // For example, if menu_button is absent, id equals R.id.menu_button and the message ends with
    // its full name in the form package:id/menu_button.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyho").concat(resourceName));
  }
}
