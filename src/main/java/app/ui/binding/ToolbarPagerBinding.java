/*
 * Binds the toolbar_pager layout. Its LinearLayout root contains a collapsing toolbar, a tab
 * layout, a header card, an app bar, a swipe-refresh layout and a view pager. inflate creates the
 * hierarchy and calls bind, which searches for the six views in a fixed order. bind throws a
 * NullPointerException at the first view that is missing, leaving later lookups undone. Once all
 * are found, the binding holds them with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evmelin.android.ui.common.widget.CustomTabLayout;
import com.evmelin.android.ui.common.widget.CustomViewPager;
import com.evmelin.android.ui.common.widget.HeaderCardView;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a toolbar with tab layout and view pager.
 */
public final class ToolbarPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final HeaderCardView headerCard;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final PDSwipeRefreshLayout refreshLayout;

    @NonNull
    public final CustomViewPager viewPager;

    private ToolbarPagerBinding(
        @NonNull LinearLayout rootView,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull CustomTabLayout tabLayout,
        @NonNull HeaderCardView headerCard,
        @NonNull AppBarLayout appBar,
        @NonNull PDSwipeRefreshLayout refreshLayout,
        @NonNull CustomViewPager viewPager
    ) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.tabLayout = tabLayout;
        this.headerCard = headerCard;
        this.appBar = appBar;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPagerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is used only for layout parameters; addView attaches the view afterwards and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPagerBinding bind(@NonNull View rootView) {
        // findChildViewById is generic, so if the view under the toolbar id is not a
        // CollapsingToolbarLayout, this assignment fails with ClassCastException rather than
        // returning null.
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (collapsingToolbar == null) {
            // All six checks share the same decoded prefix; only the appended resource name
            // identifies the missing view.
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }

        CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_pager_tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(R.id.toolbar_pager_tab_layout)));
        }

        // header_card and refresh_layout are the same id constants that ListScreenBinding2 looks
        // up.
        HeaderCardView headerCard = ViewBindings.findChildViewById(rootView, R.id.header_card);
        if (headerCard == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(R.id.header_card)));
        }

        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(R.id.app_bar)));
        }

        PDSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
        if (refreshLayout == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(R.id.refresh_layout)));
        }

        // Checked last, so a missing view pager is reported only when the five earlier views
        // exist.
        CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(R.id.view_pager)));
        }

        // The root is cast only after every check passes, so a missing child is reported before a
        // wrong root type.
        return new ToolbarPagerBinding(
            (LinearLayout) rootView,
            collapsingToolbar,
            tabLayout,
            headerCard,
            appBar,
            refreshLayout,
            viewPager
        );
    }
}
