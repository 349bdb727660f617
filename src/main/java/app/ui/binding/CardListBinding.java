/*
 * Binds the card_list layout, a CardView root holding a title, a LinearLayout and a RecyclerView,
 * to typed fields. inflate creates the view detached and, if asked, adds it to the parent. bind
 * then looks up three children by id in order and throws, naming the resource of the first missing
 * id. The root card is exposed both through getRoot and as headerCard.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.TextDecoder;

/**
 * View binding for a card with a title and a RecyclerView.
 */
public final class CardListBinding implements ViewBinding {
    /**
     * The same object as headerCard; bind passes the root card to both.
     */
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CardView headerCard;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    private CardListBinding(
            @NonNull CardView rootCard,
            @NonNull LinearLayout contentLayout,
            @NonNull CardView headerCard,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.rootCard = rootCard;
        this.contentLayout = contentLayout;
        this.headerCard = headerCard;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootCard;
    }

    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        int id = R.id.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            // This cast runs only after contentLayout is found, so a root that is not a CardView
            // throws ClassCastException here rather than earlier.
            CardView headerCard = (CardView) rootView;

            id = R.id.cardListRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {

                id = R.id.cardListTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // headerCard is passed twice, first as the root and then as the public
                    // headerCard field.
                    return new CardListBinding(
                            headerCard,
                            contentLayout,
                            headerCard,
                            recyclerView,
                            titleText);
                }
            }
        }

        // id now holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // id holds the first id that was not found. For example, it is R.id.cardListRecyclerView
        // when contentLayout exists but the list does not; its full resource name follows a
        // decoded prefix.
        throw new NullPointerException(TextDecoder.decode("jOyhZ").concat(missingId));
    }

    @NonNull
    public static CardListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // attachToRoot false makes inflate return the card itself for bind. attach true needs a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.card_list, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return CardListBinding.bind(rootView);
    }
}
