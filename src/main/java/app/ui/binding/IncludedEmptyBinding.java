package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The empty-state block that nested_refresh includes. It binds no views of its own: the root is
 * the block.
 */
public final class IncludedEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private IncludedEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedEmptyBinding bind(@NonNull View rootView) {
        // A root of another type fails here with ClassCastException.
        return new IncludedEmptyBinding((LinearLayout) rootView);
    }
}
