/*
 * Wraps a ConstraintLayout root that has no looked-up children, so binding reduces to a null check
 * and a cast. inflate creates the tree from the constraint layout and may add it to the parent
 * before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.strings.TextDecoder;

public final class ConstraintBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ConstraintBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ConstraintBinding bind(View view) {
        // There is no child id to report here, so a null view throws with only the text returned
        // by TextDecoder.decode.
        if (view == null) {
            throw new NullPointerException(TextDecoder.decode("jOyhB"));
        }
        return new ConstraintBinding((ConstraintLayout) view);
    }

    public static ConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
