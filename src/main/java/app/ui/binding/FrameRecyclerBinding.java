/*
 * Binds a FrameLayout root that contains a single RecyclerView. bind finds the list by the
 * frame_recycler_list id or throws a NullPointerException naming that id. inflate builds the tree
 * from the frame_recycler layout, may attach it to the parent, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class FrameRecyclerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView list;

    private FrameRecyclerBinding(FrameLayout rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FrameRecyclerBinding bind(View view) {
        // With only one child there is no chain of lookups, so the id is fixed and serves both the
        // search and the error message.
        int id = R.id.frame_recycler_list;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (list == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(TextDecoder.decode("jOyx").concat(resourceName));
        }
        return new FrameRecyclerBinding((FrameLayout) view, list);
    }

    public static FrameRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
