/*
 * Wraps an already inflated row whose root is a ConstraintLayout holding a title, an icon and a
 * value text. Only bind is offered: it casts the root, finds the three children by id and reports
 * the first missing one through a NullPointerException. Otherwise it stores the children, with the
 * root doubling as constraintContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a row with a title, an icon and a value text.
 */
public final class ConstraintRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Same object as rootView: the cast root from bind.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView valueText;

    private ConstraintRowBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView titleText,
        @NonNull ConstraintLayout constraintContainer,
        @NonNull ImageView iconImage,
        @NonNull TextView valueText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.constraintContainer = constraintContainer;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRowBinding bind(@NonNull View rootView) {
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.constraint_row_title_text);
        // The cast happens between lookups and before the null check, so a root of another type
        // ends bind with ClassCastException first.
        ConstraintLayout constraintContainer = (ConstraintLayout) rootView;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
        TextView valueText = ViewBindings.findChildViewById(rootView, R.id.constraint_row_value_text);

        if (titleText == null || iconImage == null || valueText == null) {
            String missingId;
            // Checked in the order title, icon, value, and only the first null one is named. For
            // example, a missing icon and a missing value text give icon_image.
            if (titleText == null) {
                missingId = rootView.getResources().getResourceName(R.id.constraint_row_title_text);
            } else if (iconImage == null) {
                missingId = rootView.getResources().getResourceName(R.id.icon_image);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.constraint_row_value_text);
            }
            // The message is the decoded prefix plus the full resource name of that id.
            throw new NullPointerException(TextDecoder.decode("jOy0").concat(missingId));
        }

        // constraintContainer is passed for both the root and the container argument.
        return new ConstraintRowBinding(
            constraintContainer,
            titleText,
            constraintContainer,
            iconImage,
            valueText
        );
    }
}
