/*
 * Binds the icon_text_row2 layout: a LinearLayout row with a leading icon, a label and a trailing
 * icon. inflate creates the hierarchy and passes it to bind, which looks up all three children
 * before any check. bind throws a NullPointerException naming the first missing id in leading,
 * label, trailing order. Otherwise it returns a binding that keeps the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a horizontal row with an icon on the left, text label, and icon on the right.
 */
public final class IconTextRowBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by leading_icon.
     */
    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView labelText;

    /**
     * Found by trailing_icon.
     */
    @NonNull
    public final ImageView trailingIcon;

    private IconTextRowBinding2(
        @NonNull LinearLayout rootView,
        @NonNull ImageView leadingIcon,
        @NonNull TextView labelText,
        @NonNull ImageView trailingIcon
    ) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.labelText = labelText;
        this.trailingIcon = trailingIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextRowBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent gives layout parameters only; attachment is done afterwards with addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.icon_text_row2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextRowBinding2 bind(@NonNull View rootView) {
        ImageView leadingIcon = ViewBindings.findChildViewById(rootView, R.id.leading_icon);
        TextView labelText = ViewBindings.findChildViewById(rootView, R.id.icon_text_row2_label_text);
        ImageView trailingIcon = ViewBindings.findChildViewById(rootView, R.id.trailing_icon);

        if (leadingIcon == null || labelText == null || trailingIcon == null) {
            String missingId;
            // With the leading icon present but the label and trailing icon missing, the message
            // names only icon_text_row2_label_text.
            if (leadingIcon == null) {
                missingId = rootView.getResources().getResourceName(R.id.leading_icon);
            } else if (labelText == null) {
                missingId = rootView.getResources().getResourceName(R.id.icon_text_row2_label_text);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.trailing_icon);
            }
            // The message is a fixed decoded prefix followed by that resource name.
            throw new NullPointerException(TextDecoder.decode("jOyK").concat(missingId));
        }

        // The root cast runs after the checks, so missing children are reported first.
        return new IconTextRowBinding2(
            (LinearLayout) rootView,
            leadingIcon,
            labelText,
            trailingIcon
        );
    }
}
