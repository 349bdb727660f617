/*
 * View binding for a list layout under a LinearLayout root. bind finds the RecyclerView and then
 * the ProgressBar, stopping at the first missing one. inflate creates the layout unattached,
 * optionally adds it to the parent, and binds the root.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
    public final ProgressBar loadingBar;
    public final RecyclerView listView;
    private final LinearLayout rootView;

    private RecyclerBinding(LinearLayout linearLayout, RecyclerView recyclerView,
                          ProgressBar progressBar) {
        this.rootView = linearLayout;
        this.listView = recyclerView;
        this.loadingBar = progressBar;
    }

    public static RecyclerBinding bind(View view) {
        // i holds the id being searched. If list_view is missing, the error names list_view and
        // progress_bar is never looked up; if only progress_bar is missing, the error names
        // progress_bar.
        int i = R.id.list_view;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_view);
        if (listView != null) {
            i = R.id.progress_bar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (loadingBar != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout throws ClassCastException here rather than the missing-view
                // message.
                return new RecyclerBinding((LinearLayout) view, listView, loadingBar);
            }
        }
        // getResourceName turns the recorded numeric id into its full resource name for the
        // message.
        throw new NullPointerException(TextDecoder.decode("jOyhN").concat(view.getResources().getResourceName(i)));
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // parent only supplies layout params here. Attachment goes through addView, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_recycler_list, parent, false);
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
