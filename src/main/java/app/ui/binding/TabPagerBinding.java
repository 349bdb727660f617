/*
 * Binds the tab-pager layout: a ConstraintLayout root with a title, a subtitle, a Material
 * TabLayout and a ViewPager. inflate builds the tree from tab_pager_layout and calls bind. bind
 * looks up the four children in order and builds the binding only when all are present; otherwise
 * it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TabLayout tabLayout;
    public final ViewPager pager;

    private TabPagerBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText,
            TabLayout tabLayout, ViewPager pager) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the parent's layout parameters while leaving the attach
        // decision to the flag. With attachToParent true, the view is added before bind checks its
        // children.
        View root = inflater.inflate(R.layout.tab_pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View view) {
        int id = R.id.tab_pager_layout_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.tab_pager_layout_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.tab_pager_layout_tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = R.id.pager;
                    ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, id);
                    if (pager != null) {
                        // The root is cast to ConstraintLayout only here, after all four lookups
                        // succeed, so a missing child is always reported before a wrong root type.
                        return new TabPagerBinding(
                                (ConstraintLayout) view,
                                titleText,
                                subtitleText,
                                tabLayout,
                                pager);
                    }
                }
            }
        }
        // For example, if the tab layout is found but the pager is not, id was last set to pager,
        // and getResourceName returns that id's resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhD").concat(missingId));
    }
}
