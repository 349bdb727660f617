/*
 * Binds the card_content layout, whose root is a CardView holding one included child, and wraps
 * that child in its own ScreenWithPillsBinding. inflate creates the view and hands it to bind.
 * bind casts the root, looks up the child by id and delegates to the nested binding's bind, so
 * callers reach the inner views through contentBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a content card: a CardView wrapping an included layout.
 */
public final class CardContentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    /**
     * Built from the child found under content_binding; its own fields come from
     * ScreenWithPillsBinding.bind.
     */
    @NonNull
    public final ScreenWithPillsBinding contentBinding;

    private CardContentBinding(
        @NonNull CardView rootView,
        @NonNull CardView cardView,
        @NonNull ScreenWithPillsBinding contentBinding
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardContentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation always passes false, so the parent only supplies layout parameters. Attaching,
        // when requested, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardContentBinding bind(@NonNull View rootView) {
        CardView cardView = (CardView) rootView;
        View contentView = ViewBindings.findChildViewById(rootView, R.id.content_binding);
        if (contentView == null) {
            // The decoded prefix is followed only by the resource name of content_binding.
            throw new NullPointerException(TextDecoder.decode("jOyQ").concat(rootView.getResources().getResourceName(R.id.content_binding)));
        }
        // Exceptions thrown by the nested bind pass straight out, because nothing here catches
        // them.
        ScreenWithPillsBinding contentBinding = ScreenWithPillsBinding.bind(contentView);

        return new CardContentBinding(
            cardView,
            cardView,
            contentBinding
        );
    }
}
