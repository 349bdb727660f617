package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

/**
 * Binds a ConstraintLayout root with seven required children of mixed types. Each child's type
 * must match its cast, or bind throws ClassCastException.
 */
public final class ConstraintProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView image;

    public final ProgressBar progress;

    public final TextView descriptionText;

    public final Button actionButton;

    public final TextView leftText;

    public final TextView rightText;

    private ConstraintProgressBinding(ConstraintLayout rootView,
            TextView titleText,
            ImageView image,
            ProgressBar progress,
            TextView descriptionText,
            Button actionButton,
            TextView leftText,
            TextView rightText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.image = image;
        this.progress = progress;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is titleText, image, progress, descriptionText, actionButton, leftText,
     * rightText. The error names only the first missing id, and later children are never searched.
     */
    public static ConstraintProgressBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = 2131361930;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131361930);
        if (titleText != null) {
            id = 2131362875;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131362875);
            if (image != null) {
                id = 2131362937;
                // The cast requires a ProgressBar under this id. Any other type fails with
                // ClassCastException, not through the missing-child path.
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, 2131362937);
                if (progress != null) {
                    id = 2131362971;
                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, 2131362971);
                    if (descriptionText != null) {
                        id = 2131363144;
                        // The cast requires a Button. A TextView under this id throws
                        // ClassCastException.
                        Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131363144);
                        if (actionButton != null) {
                            id = 2131363185;
                            TextView leftText = (TextView) ViewBindings.findChildViewById(view, 2131363185);
                            if (leftText != null) {
                                id = 2131363186;
                                TextView rightText = (TextView) ViewBindings.findChildViewById(view, 2131363186);
                                if (rightText != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // lookups succeed.
                                    return new ConstraintProgressBinding((ConstraintLayout) view, titleText, image,
                                            progress, descriptionText, actionButton, leftText, rightText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // The thrown NullPointerException carries the decoded prefix plus the resource name of the
        // missing child.
        throw new NullPointerException(TextDecoder.decode("jOyh7").concat(resourceName));
    }

    public static ConstraintProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand, so the binding wraps the new view even
        // when attachToParent is true.
        View root = inflater.inflate(2131558795, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
