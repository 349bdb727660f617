/*
 * Wraps an already inflated two-button bar in a ViewBinding. The static bind casts the given root
 * to LinearLayout and finds the two buttons below it by id. It then either throws a
 * NullPointerException naming a missing id or returns an instance that holds direct references.
 * The root is exposed both through getRoot and as buttonContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a horizontal bar with two buttons.
 */
public final class ButtonBarBinding implements ViewBinding {
    /**
     * Same instance as buttonContainer, since bind passes the one root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button primaryButton;

    private ButtonBarBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout buttonContainer,
        @NonNull Button secondaryButton,
        @NonNull Button primaryButton
    ) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        // The cast runs before the lookups, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing-id check.
        LinearLayout buttonContainer = (LinearLayout) rootView;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
        Button primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);

        if (secondaryButton == null || primaryButton == null) {
            String missingId;
            // When both buttons are missing, only the secondary button's id is named, because it
            // is tested first.
            if (secondaryButton == null) {
                missingId = rootView.getResources().getResourceName(R.id.secondary_button);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.primary_button);
            }
            // The message is a fixed prefix from TextDecoder followed by the full resource name,
            // in the package:type/entry form that getResourceName returns.
            throw new NullPointerException(TextDecoder.decode("jOyhy").concat(missingId));
        }

        return new ButtonBarBinding(
            buttonContainer,
            buttonContainer,
            secondaryButton,
            primaryButton
        );
    }
}
