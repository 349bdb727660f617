/*
 * Binds the recycler_frame layout, a FrameLayout root around a single RecyclerView. inflate
 * creates the view and passes it to bind, which finds the RecyclerView by its recycler_frame id.
 * If it is absent, bind throws a NullPointerException with that id's resource name; otherwise it
 * returns both references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a simple RecyclerView in a FrameLayout container.
 */
public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    private RecyclerFrameBinding(
        @NonNull FrameLayout rootView,
        @NonNull RecyclerView recyclerList
    ) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerFrameBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches by itself; addView does that afterwards and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView) {
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.recycler_frame_recycler_list);
        if (recyclerList == null) {
            // The message is the decoded prefix followed by the resource name of
            // recycler_frame_recycler_list.
            throw new NullPointerException(TextDecoder.decode("jOyg").concat(rootView.getResources().getResourceName(R.id.recycler_frame_recycler_list)));
        }

        // Casting the root after the check means a missing RecyclerView is reported even when the
        // root is not a FrameLayout.
        return new RecyclerFrameBinding(
            (FrameLayout) rootView,
            recyclerList
        );
    }
}
