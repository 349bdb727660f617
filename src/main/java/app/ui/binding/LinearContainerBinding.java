/*
 * View binding with no bound children: it only wraps the root LinearLayout, which comes from
 * inflate or is passed straight to bind.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
    private final LinearLayout rootView;

    private LinearContainerBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static LinearContainerBinding bind(View view) {
        // No child lookup happens here, and the only check is that the root is non-null. A root
        // that is not a LinearLayout fails at the cast with ClassCastException.
        if (view == null) {
            throw new NullPointerException(TextDecoder.decode("jOyhY"));
        }
        return new LinearContainerBinding((LinearLayout) view);
    }

    public static LinearContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // When parent is null, the layout is inflated without parent-generated LayoutParams. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_linear_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
