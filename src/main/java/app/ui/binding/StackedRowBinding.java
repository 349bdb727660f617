/*
 * Binds the stacked_row layout, a LinearLayout root with an image button, a StackedImageView and a
 * label. The one-argument inflate forwards with a null parent and no attaching. The three-argument
 * one inflates and calls bind, which looks up all three children and reports the first missing one
 * through a NullPointerException. Otherwise bind builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.StackedImageView;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a row with an action button, a stacked image and a label.
 */
public final class StackedRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final StackedImageView stackedImage;

    /**
     * Looked up by the subtitle id, the same constant CardRowBinding uses for its detailText.
     */
    @NonNull
    public final TextView labelText;

    private StackedRowBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageButton actionButton,
        @NonNull StackedImageView stackedImage,
        @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.stackedImage = stackedImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StackedRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout parameters and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StackedRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only shapes layout parameters here; addView attaches the view afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.stacked_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StackedRowBinding bind(@NonNull View rootView) {
        // All three lookups run before any check.
        ImageButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        StackedImageView stackedImage = ViewBindings.findChildViewById(rootView, R.id.stacked_image);
        TextView labelText = ViewBindings.findChildViewById(rootView, R.id.subtitle);

        if (actionButton == null || stackedImage == null || labelText == null) {
            String missingId;
            // Reported in the order action button, stacked image, label. For example, if the
            // stacked image and label are both missing, only stacked_image is named.
            if (actionButton == null) {
                missingId = rootView.getResources().getResourceName(R.id.action_button);
            } else if (stackedImage == null) {
                missingId = rootView.getResources().getResourceName(R.id.stacked_image);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.subtitle);
            }
            // The decoded prefix is joined with the missing id's full resource name.
            throw new NullPointerException(TextDecoder.decode("jOyhE").concat(missingId));
        }

        // The root cast comes after the checks, so missing children are reported first.
        return new StackedRowBinding(
            (LinearLayout) rootView,
            actionButton,
            stackedImage,
            labelText
        );
    }
}
