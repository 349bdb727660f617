/*
 * Binds a ConstraintLayout holding a primary text, a frame and a secondary text, and exposes the
 * root twice, as rootView and as container. bind looks up the three children in order and throws a
 * NullPointerException naming the first one missing. Both inflate overloads build the tree from
 * the constraint_text_frame layout and pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ConstraintTextFrameBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final TextView primaryText;

    public final FrameLayout frame;

    public final TextView secondaryText;

    private ConstraintTextFrameBinding(ConstraintLayout rootView,
            ConstraintLayout container,
            TextView primaryText,
            FrameLayout frame,
            TextView secondaryText) {
        this.rootView = rootView;
        this.container = container;
        this.primaryText = primaryText;
        this.frame = frame;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ConstraintTextFrameBinding bind(View view) {
        // Cast up front and reused for both rootView and container, so the two fields are always
        // the same object.
        ConstraintLayout container = (ConstraintLayout) view;
        // id of the child being looked up, reported if it is missing
        int id = R.id.card_text_title_text;
        // The primary text is found through the card_text_title_text id and the secondary text
        // through the subtitle id, the same ids CardTextBinding resolves. The
        // constraint_text_frame layout must carry those id names for these lookups to succeed.
        TextView primaryText = (TextView) ViewBindings.findChildViewById(view, R.id.card_text_title_text);
        if (primaryText != null) {
            id = R.id.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame);
            if (frame != null) {
                id = R.id.subtitle;
                TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                if (secondaryText != null) {
                    return new ConstraintTextFrameBinding(container, container, primaryText, frame, secondaryText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhi").concat(resourceName));
    }

    /**
     * Inflates with no parent and no attach step. With a null parent, the layout attributes on the
     * root produce no parent layout params.
     */
    public static ConstraintTextFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintTextFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_text_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
