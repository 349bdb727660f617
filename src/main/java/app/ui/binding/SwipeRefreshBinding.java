/*
 * Binds a PDSwipeRefreshLayout root holding a RecyclerView and a FrameLayout, and exposes the root
 * both as rootView and as refreshLayout. bind finds the list, then the empty container, casts the
 * root and builds the holder. If either child is missing, it throws a NullPointerException naming
 * the first id not found. inflate builds the tree from the swipe_refresh layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

public final class SwipeRefreshBinding implements ViewBinding {
    private final PDSwipeRefreshLayout rootView;

    public final RecyclerView list;

    public final FrameLayout emptyContainer;

    public final PDSwipeRefreshLayout refreshLayout;

    private SwipeRefreshBinding(PDSwipeRefreshLayout rootView,
            RecyclerView list,
            FrameLayout emptyContainer,
            PDSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.emptyContainer = emptyContainer;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public PDSwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    public static SwipeRefreshBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.swipe_refresh_list;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.swipe_refresh_list);
        if (list != null) {
            id = R.id.empty_container;
            FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.empty_container);
            if (emptyContainer != null) {
                // The root is cast only after both children were found, and the one reference
                // fills rootView and refreshLayout, so the two fields are always the same object.
                PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) view;
                return new SwipeRefreshBinding(refreshLayout, list, emptyContainer, refreshLayout);
            }
        }
        // Reached when either lookup returns null. id then holds swipe_refresh_list or
        // empty_container, whichever was searched last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyht").concat(resourceName));
    }

    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.swipe_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
