/*
 * Binds a layout whose root is a PDSwipeRefreshLayout to its descendants: a content layout, a
 * scroll view, header, second and footer containers, two lists with their titles, and an included
 * empty state. inflate builds R.layout.nested_refresh and passes the root to bind. bind resolves
 * ten children by id in a fixed order, wraps the empty-state view in an IncludedEmptyBinding, and
 * reuses the root as refreshLayout. All fields are set once in the constructor, and the first id
 * not found ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.R;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.strings.TextDecoder;

public final class NestedRefreshBinding
        implements ViewBinding {
    @NonNull
    private final PDSwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout footerContainer;

    /**
     * The same object as rootView and as the value getRoot returns. bind assigns the cast root
     * here instead of searching for a child.
     */
    @NonNull
    public final PDSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final TextView headerTitle;

    /**
     * Nested binding over the view with id empty_state; its inner views are reached through it,
     * not through fields of this class.
     */
    @NonNull
    public final IncludedEmptyBinding emptyState;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView secondTitle;

    @NonNull
    public final LinearLayout secondContainer;

    /**
     * Takes the views in lookup order, with refreshLayout and scrollView last, and stores each
     * into the field of the same name regardless of parameter position.
     */
    private NestedRefreshBinding(@NonNull PDSwipeRefreshLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout headerContainer,
            @NonNull TextView headerTitle, @NonNull RecyclerView firstList,
            @NonNull IncludedEmptyBinding emptyState, @NonNull LinearLayout secondContainer,
            @NonNull RecyclerView secondList, @NonNull TextView secondTitle,
            @NonNull LinearLayout footerContainer, @NonNull PDSwipeRefreshLayout refreshLayout,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.footerContainer = footerContainer;
        this.refreshLayout = refreshLayout;
        this.firstList = firstList;
        this.headerTitle = headerTitle;
        this.emptyState = emptyState;
        this.contentLayout = contentLayout;
        this.secondList = secondList;
        this.scrollView = scrollView;
        this.headerContainer = headerContainer;
        this.secondTitle = secondTitle;
        this.secondContainer = secondContainer;
    }

    @Override
    @NonNull
    public PDSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds by hand, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.nested_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NestedRefreshBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.first_list;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.empty_state;
            // Found as a plain View because only the nested binding needs its type.
            // IncludedEmptyBinding.bind runs right away, so anything it throws comes before
            // second_container and the later ids are checked.
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            IncludedEmptyBinding binding_emptyState = IncludedEmptyBinding.bind(emptyState);

            id = R.id.second_container;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.second_list;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.second_title;
            TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            id = R.id.footer_container;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds R.id.footer_container. If the root is not
            // a PDSwipeRefreshLayout, this cast throws ClassCastException before scroll_view is
            // checked.
            PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new NestedRefreshBinding((PDSwipeRefreshLayout) rootView, contentLayout,
                    headerContainer, headerTitle, firstList, binding_emptyState, secondContainer,
                    secondList, secondTitle, footerContainer, refreshLayout, scrollView
            );
        }
        // Reached only by break. For example, if every view through footer_container is found but
        // scroll_view is not, the message ends with the resource name for R.id.scroll_view.
        String missingId = TextDecoder.decode("jOyL").concat(rootView.getResources()
                .getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
