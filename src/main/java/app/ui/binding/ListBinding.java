/*
 * Binds the list layout, a LinearLayout root with one RecyclerView child. inflate creates the view
 * detached, adds it to the parent on request, and passes the root to bind. bind throws, naming the
 * RecyclerView id's resource, if that child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.TextDecoder;

/**
 * View binding for the list layout that contains a RecyclerView.
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private ListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // With a single lookup, the id is used directly and no running id variable is needed to
        // report a failure.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String name = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException(TextDecoder.decode("jOyhc").concat(name));
        }
        // The cast comes after the lookup, so a root that is not a LinearLayout throws
        // ClassCastException only once the RecyclerView is found.
        return new ListBinding((LinearLayout) rootView, recyclerView);
    }

    @NonNull
    public static ListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // attachToRoot false returns the list root itself for bind. attach true needs a non-null
        // parent.
        View rootView = inflater.inflate(R.layout.list, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return ListBinding.bind(rootView);
    }
}
