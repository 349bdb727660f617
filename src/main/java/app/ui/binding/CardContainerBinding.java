/*
 * Wraps a CardView layout whose single bound child, found by the content id, is itself bound with
 * BarrierFormBinding. The card's inner fields are therefore reached through content. The CardView
 * root is stored twice, once as rootView and once as cardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class CardContainerBinding implements ViewBinding {
  private final CardView rootView;

  public final BarrierFormBinding content;

  public final CardView cardView;

  private CardContainerBinding(CardView rootView, BarrierFormBinding content, CardView cardView) {
    this.rootView = rootView;
    this.content = content;
    this.cardView = cardView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the content view is checked here. Its own children are checked inside
   * BarrierFormBinding.bind, which throws its own exception if one is missing. content must be a
   * LinearLayout for that call to succeed.
   */
  public static CardContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      BarrierFormBinding content = BarrierFormBinding.bind(contentView);

      // The cast runs only after content and all of its children are bound, so a root that is not
      // a CardView fails here with ClassCastException.
      CardView cardView = (CardView) rootView;

      return new CardContainerBinding(cardView, content, cardView);
    }
    throw new NullPointerException(TextDecoder.decode("jOyU").concat(rootView.getResources().getResourceName(id)));
  }
}
