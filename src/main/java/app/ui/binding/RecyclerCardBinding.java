/*
 * Binds the recycler_card layout: a LinearLayout root holding a RecyclerView, a CardView and a
 * footer LinearLayout. inflate builds the hierarchy and hands it to bind. bind performs all three
 * lookups, then one combined null check that names the first missing id, and finally casts the
 * root while constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a RecyclerView, a CardView and a footer layout.
 */
public final class RecyclerCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the list id.
     */
    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final CardView cardView;

    /**
     * Looked up by the empty_layout id.
     */
    @NonNull
    public final LinearLayout footerLayout;

    private RecyclerCardBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerView recyclerList,
        @NonNull CardView cardView,
        @NonNull LinearLayout footerLayout
    ) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.cardView = cardView;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerCardBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout parameters during inflation. Attaching is a separate
        // addView call, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerCardBinding bind(@NonNull View rootView) {
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.list);
        CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);

        if (recyclerList == null || cardView == null || footerLayout == null) {
            String missingId;
            // The reporting order is list, card_view, empty_layout. If list and card_view are both
            // absent, only list is named.
            if (recyclerList == null) {
                missingId = rootView.getResources().getResourceName(R.id.list);
            } else if (cardView == null) {
                missingId = rootView.getResources().getResourceName(R.id.card_view);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.empty_layout);
            }
            // The fixed decoded prefix is joined with the full resource name of the chosen id.
            throw new NullPointerException(TextDecoder.decode("jOyhd").concat(missingId));
        }

        // The root is cast after the checks, so a missing child is reported ahead of a wrong root
        // type.
        return new RecyclerCardBinding(
            (LinearLayout) rootView,
            recyclerList,
            cardView,
            footerLayout
        );
    }
}
