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

import app.strings.TextDecoder;

/**
 * Binds a CardView root with five required children. No separate container field exists, so
 * getRoot() is the only handle on the card.
 */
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
     * The root is cast only after all five children are found. A wrong root type that is also
     * missing a child therefore reports the missing child, not a ClassCastException.
     */
    public static CardImageBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = 2131362271;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362271);
        if (icon != null) {
            id = 2131362407;
            // The cast requires a LinearLayout under this id. Any other view type throws
            // ClassCastException even though the id was found.
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, 2131362407);
            if (content != null) {
                id = 2131362453;
                ImageView badge = (ImageView) ViewBindings.findChildViewById(view, 2131362453);
                if (badge != null) {
                    id = 2131363267;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363267);
                    if (titleText != null) {
                        id = 2131363374;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363374);
                        if (subtitleText != null) {
                            // ClassCastException here if the root is not a CardView.
                            return new CardImageBinding((CardView) view, icon, content, badge, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id has no resource entry. That
        // exception would then replace the NullPointerException below.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyh5").concat(resourceName));
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559165, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
