/*
 * Gives typed references to the views of the card item layout. inflate builds the layout and
 * passes its root to bind. bind finds seven children by id in a fixed order and either returns a
 * complete binding or throws. Because the constructor is private, bind is the only source of
 * instances. All fields are final, so a binding stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PillTextView;

import app.R;
import app.strings.TextDecoder;

public final class CardItemBinding implements ViewBinding {
  private final CardView root;

  public final TextView headerText;

  public final LinearLayout contentLayout;

  public final PillTextView pillLabel;

  public final View divider;

  public final TextView subtitleText;

  public final Barrier startHeaderBarrier;

  public final Barrier bottomBarrier;

  private CardItemBinding(@NonNull CardView root, @NonNull TextView headerText,
      @NonNull LinearLayout contentLayout, @NonNull PillTextView pillLabel, @NonNull View divider,
      @NonNull TextView subtitleText, @NonNull Barrier startHeaderBarrier,
      @NonNull Barrier bottomBarrier) {
    this.root = root;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.pillLabel = pillLabel;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.startHeaderBarrier = startHeaderBarrier;
    this.bottomBarrier = bottomBarrier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return. id is reassigned before each
    // lookup, so after a break it holds exactly the identifier that was not found.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pill_label;
      // findChildViewById is generic, so the cast to PillTextView happens on this assignment. A
      // view with this id but another class throws ClassCastException instead of being reported as
      // missing.
      PillTextView pillLabel = ViewBindings.findChildViewById(rootView, id);
      if (pillLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.card_item_layout_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_detail_start_barrier;
      Barrier startHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.start_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // The CardView cast comes after all seven lookups, so a root of another type surfaces as
      // ClassCastException, not as the missing-view message.
      return new CardItemBinding((CardView) rootView, headerText, contentLayout, pillLabel,
          divider, subtitleText, startHeaderBarrier, bottomBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyh8").concat(missingId));
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs, while parent
    // still supplies layout params. Attaching is done by hand, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
