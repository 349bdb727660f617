/*
 * Base for screens that use a view pager with a sliding tab strip. onCreateView inflates the
 * layout, finds both views, asks the subclass for an adapter and wires the tab strip only when
 * there are several pages. onViewCreated then calls setUpTabs. Page changes come back through a
 * weakly held listener into the subclass's onPageSelected.
 */
package app.ui6;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evmelin.android.R;
import com.evmelin.android.ui.common.widget.CustomViewPager;
import com.evmelin.android.ui.common.widget.SlidingTabLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseTabbedFragment extends BaseFragment {
    protected FragmentPagerAdapter pagerAdapter;
    protected SlidingTabLayout tabLayout;
    protected CustomViewPager viewPager;

    public static class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Held weakly so the listener attached to the tab strip does not keep the fragment
         * reachable. Once the fragment is collected, page changes are dropped.
         */
        private final Reference fragmentRef;

        public TabPageChangeListener(BaseTabbedFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            BaseTabbedFragment fragment = (BaseTabbedFragment) this.fragmentRef.get();
            // Forwards only while the fragment still exists and is added, so a detached fragment
            // never receives onPageSelected.
            if (fragment != null && fragment.isReadyToInteract()) {
                fragment.onPageSelected(position);
            }
        }
    }

    protected abstract FragmentPagerAdapter createPagerAdapter();

    /**
     * An override must still contain R.id.tabs and R.id.tab_viewpager of the cast types, or
     * onCreateView fails.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_base_tabbed;
    }

    protected abstract void onPageSelected(int position);

    protected abstract void setUpTabs();

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item present after super.onCreateOptionsMenu, so the tabbed screen shows an empty menu.
        menu.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        this.tabLayout = (SlidingTabLayout) v.findViewById(R.id.tabs);
        this.viewPager = (CustomViewPager) v.findViewById(R.id.tab_viewpager);
        this.pagerAdapter = createPagerAdapter();
        // With no adapter, neither view is wired and the tab strip stays visible. pagerAdapter
        // stays null for later code.
        if (this.pagerAdapter == null) {
            return v;
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        // The tab strip is wired only when getCount() exceeds 1. Otherwise it is hidden (8, View.GONE).
        if (this.pagerAdapter.getCount() > 1) {
            this.tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.tab_indicator));
            this.tabLayout.setDistributeEvenly(true);
            this.tabLayout.setViewPager(this.viewPager);
            this.tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
        } else {
            this.tabLayout.setVisibility(8);
        }
        return v;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView set tabLayout and viewPager. pagerAdapter may still be null here.
        setUpTabs();
    }
}
