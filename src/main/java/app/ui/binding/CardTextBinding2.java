/*
 * Binds an existing CardView tree that must contain a text view with the message id. There is no
 * inflate method, so the caller supplies a view it has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding2 implements ViewBinding {
    private final CardView cardRoot;
    public final TextView messageText;

    private CardTextBinding2(CardView cardRoot, TextView messageText) {
        this.cardRoot = cardRoot;
        this.messageText = messageText;
    }

    @Override
    public CardView getRoot() {
        return cardRoot;
    }

    public static CardTextBinding2 bind(View view) {
        int id = R.id.message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
        // A missing child throws before the root is cast, so the message names message_text even
        // when the root is not a CardView.
        if (messageText == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(TextDecoder.decode("jOyf").concat(missingId));
        }

        return new CardTextBinding2((CardView) view, messageText);
    }
}
