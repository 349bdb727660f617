/*
 * Wraps an already inflated item card view. bind looks up the card, an action button, a divider, a
 * title and an icon under the given root, and returns a binding only if all five exist. Lookups
 * run in a fixed order, and the first missing one ends the search with an exception naming that
 * id's resource. The root LinearLayout fills both the private root field and the public
 * contentLayout field. Only bind creates instances, so the caller supplies the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.evmelin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.TextDecoder;

/**
 * View binding for the item card layout.
 */
public final class ItemCardBinding implements ViewBinding {
    /**
     * The same LinearLayout as contentLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * titleText and iconImage arrive in the reverse of their field order, and arguments are
     * matched by position.
     */
    private ItemCardBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CardView card,
            @NonNull LinearLayout contentLayout,
            @NonNull Button actionButton,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.divider = divider;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id = R.id.card;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            // The root is cast only once the card child is found. A root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {

                id = R.id.divider;
                // No cast is applied, so a view of any type with this id is accepted.
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {

                    id = R.id.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {

                        id = R.id.iconImage;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            return new ItemCardBinding(
                                    contentLayout,
                                    card,
                                    contentLayout,
                                    actionButton,
                                    divider,
                                    titleText,
                                    iconImage);
                        }
                    }
                }
            }
        }

        // id now holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // Reached when any lookup returned null, and id names that view. For example, it is
        // R.id.divider when card and actionButton exist but the divider does not.
        throw new NullPointerException(TextDecoder.decode("jOyjc").concat(missingId));
    }
}
