/*
 * Gives typed access to seven children of a ConstraintLayout root: a title, an image, a progress
 * bar, a description, an action button and two side texts. inflate builds the tree from the
 * constraint_progress layout, may attach it, and calls bind. bind resolves the children one by one
 * and constructs the holder only when all seven are present. The first absent child stops the
 * search and is reported by resource name inside a NullPointerException.
 */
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

import app.R;
import app.strings.TextDecoder;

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
     * The seven lookups are nested, so each runs only after the previous one succeeded. id is
     * updated before every lookup, so after a failure it holds the failing child's id. For
     * example, if title, image and progress are found but the description is missing, id equals
     * description_text and the remaining three are never searched.
     */
    public static ConstraintProgressBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.constraint_progress_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.constraint_progress_title_text);
        if (titleText != null) {
            id = R.id.constraint_progress_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.constraint_progress_image);
            if (image != null) {
                id = R.id.progress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
                if (progress != null) {
                    id = R.id.description_text;
                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.description_text);
                    if (descriptionText != null) {
                        id = R.id.constraint_progress_action_button;
                        Button actionButton = (Button) ViewBindings.findChildViewById(view, R.id.constraint_progress_action_button);
                        if (actionButton != null) {
                            id = R.id.left_text;
                            TextView leftText = (TextView) ViewBindings.findChildViewById(view, R.id.left_text);
                            if (leftText != null) {
                                id = R.id.right_text;
                                TextView rightText = (TextView) ViewBindings.findChildViewById(view, R.id.right_text);
                                if (rightText != null) {
                                    // The root is cast to ConstraintLayout only here, after every
                                    // child was found. A root of another type that also lacks a
                                    // child therefore reports the missing child rather than a
                                    // ClassCastException.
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
        throw new NullPointerException(TextDecoder.decode("jOyh7").concat(resourceName));
    }

    public static ConstraintProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params while the root stays unattached. The
        // explicit addView then attaches it, and bind runs on the same root either way.
        View root = inflater.inflate(R.layout.constraint_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
