/*
 * Binds a LinearLayout holding a label and a RecyclerView, and exposes the root both as rootView
 * and as container. bind casts the root and finds the label, then the list. It either builds the
 * holder or throws a NullPointerException naming the missing id. inflate builds the tree from the
 * linear_recycler layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class LinearRecyclerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final TextView label;

    public final RecyclerView list;

    private LinearRecyclerBinding(LinearLayout rootView,
            LinearLayout container,
            TextView label,
            RecyclerView list) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearRecyclerBinding bind(View view) {
        // Cast before the lookups, so a root of another type fails with ClassCastException even if
        // both children exist. The same reference fills rootView and container.
        LinearLayout container = (LinearLayout) view;
        // id of the child being looked up, reported if it is missing
        int id = R.id.label;
        // If the label is missing, id still holds the label id and the list is never searched.
        TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.label);
        if (label != null) {
            id = R.id.linear_recycler_list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.linear_recycler_list);
            if (list != null) {
                return new LinearRecyclerBinding(container, container, label, list);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhO").concat(resourceName));
    }

    public static LinearRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
