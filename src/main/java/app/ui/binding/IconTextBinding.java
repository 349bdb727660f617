/*
 * Wraps an existing icon-and-label row. It finds an ImageView and a TextView under the root by
 * their icon_row_layout ids and keeps them alongside the root cast to LinearLayout. Only bind is
 * offered, so the caller must supply a view already inflated from a matching layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a simple icon plus label pair.
 */
public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    private IconTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView iconImage,
        @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_row_layout_icon_image);
        TextView labelText = ViewBindings.findChildViewById(rootView, R.id.icon_row_layout_label_text);

        // If both views are missing, only the icon's id is named, since it is tested first.
        if (iconImage == null || labelText == null) {
            String missingId;
            if (iconImage == null) {
                missingId = rootView.getResources().getResourceName(R.id.icon_row_layout_icon_image);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.icon_row_layout_label_text);
            }
            // The decoded prefix is joined with the full resource name of the missing id.
            throw new NullPointerException(TextDecoder.decode("jOy8").concat(missingId));
        }

        // The root is cast only here, after the checks, so a missing child is reported ahead of a
        // wrong root type.
        return new IconTextBinding(
            (LinearLayout) rootView,
            iconImage,
            labelText
        );
    }
}
