/*
 * Binds a RelativeLayout holding a background image, a thumbnail and a CardView. It offers only
 * bind and no inflate, so the caller must pass a tree that is already inflated. bind searches the
 * three children in order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class RelativeImageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView backgroundImage;

    public final ImageView thumbnail;

    public final CardView card;

    private RelativeImageBinding(RelativeLayout rootView,
            ImageView backgroundImage,
            ImageView thumbnail,
            CardView card) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.thumbnail = thumbnail;
        this.card = card;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static RelativeImageBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.background_image;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(view, R.id.background_image);
        if (backgroundImage != null) {
            // The thumbnail is looked up through the badge id, the same id CardImageBinding uses
            // for its badge, so a failure here names badge rather than thumbnail.
            id = R.id.badge;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, R.id.badge);
            if (thumbnail != null) {
                id = R.id.card;
                CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
                if (card != null) {
                    // The root is cast to RelativeLayout only after all three children are found.
                    return new RelativeImageBinding((RelativeLayout) view, backgroundImage, thumbnail, card);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhL").concat(resourceName));
    }
}
