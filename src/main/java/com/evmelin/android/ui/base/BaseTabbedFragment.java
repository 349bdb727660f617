package com.evmelin.android.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;

import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.common.widget.CustomViewPager;

import app.ui6.BaseResourceTabAdapter;

/**
 * The tabbed screens whose tabs are a {@link BaseResourceTabAdapter} (mine / my teams / all): an
 * {@link app.ui6.BaseTabbedFragment} that keeps its adapter as tabsAdapter and its pager as
 * swipeablePager, hides the tabs when {@link #shouldShowTabs()} says so, and tracks the screen and
 * subscribes to its events once the tabs are set up.
 */
public abstract class BaseTabbedFragment extends app.ui6.BaseTabbedFragment {

    protected BaseResourceTabAdapter tabsAdapter;
    protected CustomViewPager swipeablePager;

    protected abstract BaseResourceTabAdapter createTabsAdapter();

    protected abstract void onTabSelected(int position);

    protected abstract void trackScreen();

    protected abstract boolean shouldShowTabs();

    /** Subscribes to what the screen follows while shown; disposables are cleared with the view. */
    protected void subscribeToEvents() {
    }

    /** Reloads the screen; the tabbed screens reload their pages. */
    public void refresh() {
    }

    /** The activity that opens incidents and knows the live connection. */
    protected MainActivity getPresenter() {
        return getMainActivity();
    }

    /** The adapter is made here, before restored tab pages attach (they ask for it). */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tabsAdapter = createTabsAdapter();
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        return tabsAdapter;
    }

    @Override
    protected void onPageSelected(int position) {
        onTabSelected(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swipeablePager = viewPager;
        if (!shouldShowTabs()) {
            tabLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected void setUpTabs() {
        trackScreen();
        subscribeToEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    /** Tells the screen which page the user selected. */
    public static class PageChangeListener extends TabPageChangeListener {
        public PageChangeListener(BaseTabbedFragment fragment) {
            super(fragment);
        }
    }
}
