/*
 * Binds the card_row layout, a CardView root with three text views and an image button found by
 * id. inflate builds the view hierarchy and passes its root to bind. bind collects all four
 * children first and then checks them together. It throws a NullPointerException that names the
 * first missing id, or it builds the binding. The root card appears twice in the result, as the
 * private root and as innerCard.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a card with three text views and an action button.
 */
public final class CardRowBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton actionButton;

    /**
     * Looked up by card_row_subtitle_text.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Looked up by the plain subtitle id rather than card_row_subtitle_text, which belongs to
     * subtitleText.
     */
    @NonNull
    public final TextView detailText;

    @NonNull
    public final CardView innerCard;

    private CardRowBinding(
        @NonNull CardView rootView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull ImageButton actionButton,
        @NonNull TextView detailText,
        @NonNull CardView innerCard
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.innerCard = innerCard;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is used here only for layout parameters. Attachment happens afterwards
        // through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.card_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRowBinding bind(@NonNull View rootView) {
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.card_row_title_text);
        ImageButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.card_row_subtitle_text);
        TextView detailText = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        // This cast runs before the null check, so a non-CardView root fails with
        // ClassCastException even when children are also missing.
        CardView innerCard = (CardView) rootView;

        if (titleText == null || actionButton == null || subtitleText == null || detailText == null) {
            String missingId;
            // The chain follows the order title, action button, subtitle, detail. If title and
            // detail are both missing, only card_row_title_text is named.
            if (titleText == null) {
                missingId = rootView.getResources().getResourceName(R.id.card_row_title_text);
            } else if (actionButton == null) {
                missingId = rootView.getResources().getResourceName(R.id.action_button);
            } else if (subtitleText == null) {
                missingId = rootView.getResources().getResourceName(R.id.card_row_subtitle_text);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.subtitle);
            }
            // A fixed decoded prefix is joined with the resource name of the single missing id.
            throw new NullPointerException(TextDecoder.decode("jOyhj").concat(missingId));
        }

        // innerCard fills both the root argument and the innerCard argument.
        return new CardRowBinding(
            innerCard,
            titleText,
            subtitleText,
            actionButton,
            detailText,
            innerCard
        );
    }
}
