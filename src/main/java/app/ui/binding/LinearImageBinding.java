/*
 * Binds a LinearLayout row holding an image and a text. bind finds the two in that order and
 * builds the holder, or throws a NullPointerException naming the missing id. Both inflate
 * overloads first build the tree from the linear_image layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class LinearImageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView avatar;

    public final TextView nameText;

    private LinearImageBinding(LinearLayout rootView, ImageView avatar, TextView nameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearImageBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.badge;
        // The image is found through the badge id and the text through the subtitle id, so the
        // error message reports badge or subtitle, not avatar or nameText. Renaming either id in
        // the layout breaks this lookup.
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, R.id.badge);
        if (avatar != null) {
            id = R.id.subtitle;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
            if (nameText != null) {
                return new LinearImageBinding((LinearLayout) view, avatar, nameText);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyJ").concat(resourceName));
    }

    public static LinearImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
