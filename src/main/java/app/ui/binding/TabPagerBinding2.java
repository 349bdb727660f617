/*
 * Binds the tab_pager2 layout: a ConstraintLayout root holding an empty-state text, a
 * PDSwipeRefreshLayout, a TabLayout and a ViewPager2. inflate builds the tree and hands it to
 * bind. bind resolves the four descendants in order and throws a NullPointerException naming the
 * first one absent. contentLayout is not a separate view; bind fills it with the root, so it and
 * getRoot refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

public final class TabPagerBinding2 implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Required like the others, so the layout must keep this text view even when no empty state is
     * showing.
     */
    public final TextView emptyText;
    public final ConstraintLayout contentLayout;
    /**
     * Unlike SwipeRefreshBinding2, where a PDSwipeRefreshLayout is the root, here it is a
     * descendant found by id.
     */
    public final PDSwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private TabPagerBinding2(ConstraintLayout rootLayout, TextView emptyText,
                             ConstraintLayout contentLayout, PDSwipeRefreshLayout refreshLayout,
                             TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, and attaching is done by hand below. A true
        // attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.tab_pager2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.tab_pager2_empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast comes right after the empty-text check. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the refresh, tab or pager
            // ids are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tab_pager2_refresh_layout;
            PDSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_pager2_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_pager2_view_pager;
            // A view under this id of any other type fails with ClassCastException at this
            // assignment, not with the missing-view message.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast again for the root field, giving the same object as contentLayout.
            return new TabPagerBinding2((ConstraintLayout) rootView, emptyText, contentLayout,
                    refreshLayout, tabLayout, viewPager);
        }
        // Reached only through a break, so id is the lookup that failed: if the tab layout is
        // missing, tab_pager2_tab_layout is reported even when the pager is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyc").concat(missingId));
    }
}
