/*
 * Wraps the icon row layout, a LinearLayout holding an image and a label. Two inflate entry points
 * feed bind: the one-argument form inflates with no parent and never attaches, while the
 * three-argument form lets the caller attach. bind resolves the two children in order and throws
 * for the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    /**
     * Refers to the same object as rootLayout, because bind passes the root for both.
     */
    public final LinearLayout contentLayout;
    public final ImageView iconImage;
    public final TextView labelText;

    private IconRowBinding(LinearLayout rootLayout, LinearLayout contentLayout, ImageView iconImage,
            TextView labelText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static IconRowBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater cannot supply parent layout parameters, and passing
        // false keeps addView from being called on null.
        return inflateInto(inflater, null, false);
    }

    public static IconRowBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_row_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconRowBinding bind(View view) {
        // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
        // even when both children exist.
        LinearLayout rootLayout = (LinearLayout) view;
        int id = R.id.icon_row_layout_icon_image;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.icon_row_layout_label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                return new IconRowBinding(rootLayout, rootLayout, iconImage, labelText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyi").concat(missingId));
    }
}
