/*
 * Holds typed references to the views of a card item layout whose root is a LinearLayout, filled
 * once by the static bind method and never reassigned. bind looks up each child by id in a fixed
 * order and wraps the header view in its own CardImageBinding. It reuses the root itself as
 * actions. The first id not found ends the lookup and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.R;

import app.strings.TextDecoder;

public final class CardItemBinding2
        implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView card;

    /**
     * The same object as rootView: bind casts the root itself into this field rather than looking
     * up a child.
     */
    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Nested binding built from the child with id card_header, so the header's own views are
     * reached through it.
     */
    @NonNull
    public final CardImageBinding header;

    private CardItemBinding2(@NonNull LinearLayout rootView, @NonNull CardImageBinding header,
            @NonNull CardView card, @NonNull TextView title, @NonNull ImageButton menuButton,
            @NonNull LinearLayout actions, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.card = card;
        this.actions = actions;
        this.menuButton = menuButton;
        this.subtitle = subtitle;
        this.title = title;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.card_header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Runs as soon as the header is found, so anything CardImageBinding.bind throws comes
            // before card, title, menu_button and subtitle are checked.
            CardImageBinding binding_header = CardImageBinding.bind(header);

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.menu_button;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            // No lookup is made for actions, so id still holds R.id.menu_button. A root that is
            // not a LinearLayout fails here with ClassCastException, not with the
            // NullPointerException below.
            LinearLayout actions = (LinearLayout) rootView;

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new CardItemBinding2((LinearLayout) rootView, binding_header, card, title,
                    menuButton, actions, subtitle
            );
        }
        // Reached only through a break, with id naming the first missing view in lookup order. For
        // example, if card is found but title is not, id is R.id.title and the message ends with
        // that id's resource name.
        String missingId = TextDecoder.decode("jOyhs").concat(rootView.getResources()
                .getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
