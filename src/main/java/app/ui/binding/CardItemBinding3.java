/*
 * Turns the card_item3 layout into a typed holder of its views. inflate builds the view tree and
 * hands the root to bind, and bind can also be called on a tree the caller already has. bind
 * resolves eight required descendants in a fixed order and wraps the footer in a nested
 * CardTextBinding2. It stops at the first view that is absent by throwing a NullPointerException
 * ending in that view's resource name, so a binding is only returned with every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class CardItemBinding3 implements ViewBinding {
    /**
     * Private so callers reach the root through getRoot, which returns it typed as CardView rather
     * than as a plain View.
     */
    private final CardView rootCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final RelativeLayout badgeLayout;
    public final TextView labelText;
    public final TextView valueText;
    /**
     * Nested binding built from the footer_item view, so the footer's own children are reached
     * through it.
     */
    public final CardTextBinding2 footerItem;
    public final RelativeLayout overlayLayout;

    private CardItemBinding3(CardView rootCard, TextView titleText,
                             TextView subtitleText, ImageView iconView, RelativeLayout badgeLayout,
                             TextView labelText, TextView valueText, CardTextBinding2 footerItem,
                             RelativeLayout overlayLayout) {
        this.rootCard = rootCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.badgeLayout = badgeLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerItem = footerItem;
        this.overlayLayout = overlayLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters for the root, and
        // attaching is left to the next step. A true attachToParent with a null parent throws from
        // addView, so attaching needs a real parent.
        View root = inflater.inflate(R.layout.card_item3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.card_item3_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_item3_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The badge container is looked up under the generic layout id, unlike the
            // card_item3-prefixed text ids.
            id = R.id.layout;
            RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = R.id.card_item3_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.card_item3_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.footer_item;
            View footerItemView = ViewBindings.findChildViewById(rootView, id);
            if (footerItemView == null) {
                break missingId;
            }
            // Runs only after the footer view is known to exist, so the nested bind is not handed
            // null.
            CardTextBinding2 footerItem = CardTextBinding2.bind(footerItemView);

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            // The cast runs after all eight lookups pass, so a root that is not a CardView throws
            // ClassCastException instead of the missing-view error.
            return new CardItemBinding3((CardView) rootView, titleText, subtitleText, iconView,
                    badgeLayout, labelText, valueText, footerItem, overlayLayout);
        }
        // Only reachable through a break, so id still holds the lookup that failed. For example,
        // if the title resolves but the subtitle does not, id is card_item3_subtitle_text and that
        // full resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyh0").concat(missingId));
    }
}
