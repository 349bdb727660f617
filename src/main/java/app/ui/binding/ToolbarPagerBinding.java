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
        // The inflater returns the layout root. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(2131558767, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPagerBinding bind(@NonNull View rootView) {
        // Each lookup is checked immediately, so the first missing view stops binding and later
        // lookups never run.
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, 2131362187);
        if (collapsingToolbar == null) {
            // All six failures share one decoded prefix followed by the missing resource name.
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(2131362187)));
        }

        CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, 2131362230);
        if (tabLayout == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(2131362230)));
        }

        // The header and refresh layout ids are the same ones ListScreenBinding2 looks up.
        HeaderCardView headerCard = ViewBindings.findChildViewById(rootView, 2131362425);
        if (headerCard == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(2131362425)));
        }

        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, 2131362428);
        if (appBar == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(2131362428)));
        }

        PDSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131362970);
        if (refreshLayout == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(2131362970)));
        }

        CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, 2131363424);
        if (viewPager == null) {
            throw new NullPointerException(TextDecoder.decode("jOyR").concat(rootView.getResources().getResourceName(2131363424)));
        }

        // The root is cast last, so a non-LinearLayout root throws ClassCastException only after
        // every child is found.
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
