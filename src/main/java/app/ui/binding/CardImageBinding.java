/*
 * Holds typed references to the children of a CardView-rooted layout so callers can reach them
 * without repeated lookups. inflate builds the tree from the card_image layout, may add it to a
 * parent, and hands the root to bind. bind looks up five children in a fixed order. It then either
 * builds the immutable holder or throws a NullPointerException naming the first child it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class CardImageBinding implements ViewBinding {
    private final CardView rootView;

    public final ImageView icon;

    public final LinearLayout content;

    public final ImageView badge;

    public final TextView titleText;

    public final TextView subtitleText;

    private CardImageBinding(CardView rootView,
            ImageView icon,
            LinearLayout content,
            ImageView badge,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.content = content;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id is reassigned before each
     * search, so after a failure it names the child that returned null. For example, if icon and
     * content are found but badge is not, the exception names the badge id and the two text views
     * are never searched.
     */
    public static CardImageBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            id = R.id.card_image_content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, R.id.card_image_content);
            if (content != null) {
                id = R.id.badge;
                ImageView badge = (ImageView) ViewBindings.findChildViewById(view, R.id.badge);
                if (badge != null) {
                    id = R.id.card_image_title_text;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.card_image_title_text);
                    if (titleText != null) {
                        id = R.id.subtitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (subtitleText != null) {
                            return new CardImageBinding((CardView) view, icon, content, badge, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows which child is absent rather than a bare number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyh5").concat(resourceName));
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attach set to false and added by hand afterwards; parent must
        // be non-null when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
