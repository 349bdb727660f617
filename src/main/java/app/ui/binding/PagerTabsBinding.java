/*
 * Holds the pager-with-tabs layout: a LinearLayout root containing a custom view pager and a
 * sliding tab strip. inflate builds the tree from pager_tabs and calls bind. bind finds the pager
 * first and then the tab strip, throwing for the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evmelin.android.ui.common.widget.CustomViewPager;
import com.evmelin.android.ui.common.widget.SlidingTabLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerTabsBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    /**
     * Same object as rootLayout; both hold the root passed to bind.
     */
    public final LinearLayout contentLayout;
    public final CustomViewPager viewPager;
    public final SlidingTabLayout tabStrip;

    private PagerTabsBinding(LinearLayout rootLayout, LinearLayout contentLayout, CustomViewPager viewPager,
            SlidingTabLayout tabStrip) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.tabStrip = tabStrip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static PagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pager_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PagerTabsBinding bind(View view) {
        // The cast happens first, so a root of the wrong type throws ClassCastException before the
        // child checks run.
        LinearLayout rootLayout = (LinearLayout) view;
        int id = R.id.pager_tabs_view_pager;
        CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(view, id);
        if (viewPager != null) {
            id = R.id.tab_strip;
            SlidingTabLayout tabStrip = (SlidingTabLayout) ViewBindings.findChildViewById(view, id);
            if (tabStrip != null) {
                return new PagerTabsBinding(rootLayout, rootLayout, viewPager, tabStrip);
            }
        }
        // For example, when the pager is present but the tab strip is not, id was last set to
        // tab_strip and that name ends up in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhh").concat(missingId));
    }
}
