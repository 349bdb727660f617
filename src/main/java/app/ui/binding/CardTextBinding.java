/*
 * Binds a CardView-rooted text card. bind casts the root, finds the title and then the subtitle
 * child, and builds an immutable holder. inflate creates the tree from the card_text layout and
 * delegates to bind. A missing child ends in a NullPointerException carrying that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class CardTextBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    public final CardView container;

    public final TextView titleText;

    public final TextView subtitleText;

    private CardTextBinding(CardView rootView,
            CardView container,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static CardTextBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before the children are checked.
        CardView container = (CardView) view;
        // id of the child being looked up, reported if it is missing
        int id = R.id.card_text_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.card_text_title_text);
        if (titleText != null) {
            id = R.id.subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitleText != null) {
                return new CardTextBinding(container, container, titleText, subtitleText);
            }
        }
        // Reached with id holding whichever of the two ids was searched last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyk").concat(resourceName));
    }

    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
