/*
 * Builds a row of text tabs from a ViewPager's adapter inside a horizontally scrolling view and
 * keeps the row in step with the pager. setViewPager moves the inner listener to the new pager and
 * rebuilds the tabs. Each tab click sets the pager's current item. The pager's callbacks come back
 * through the inner listener, which marks the selected tab, scrolls to it, redraws the strip and
 * forwards each callback to the caller's listener. The strip draws the line under the selected tab
 * from an index and colour array that the outer class writes.
 */
package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tab titles for a ViewPager: one tab per page, a tap selects the page, and a
 * line in the indicator colour marks the selected tab. Page changes are passed on to the listener
 * set with setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabStrip;
    private boolean distributeEvenly;
    @Nullable
    private ViewPager viewPager;
    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final InternalListener internalListener = new InternalListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width, so with even
        // distribution the weighted tabs have width to share.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Colours of the selection line, used in turn by tab position. */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.colors = colors;
        tabStrip.invalidate();
    }

    /** With true, the tabs share the strip's width equally. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Old tabs are cleared and the inner listener is detached from the previous pager first, so a
     * replaced pager no longer calls into this layout; a null pager leaves an empty strip. The
     * distribute-evenly flag and the pager's adapter are read only here, so set them before this
     * call.
     */
    public void setViewPager(@Nullable ViewPager viewPager) {
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // 16 dp in pixels, truncated: at density 2.0 that is 32 px on every side.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                // Zero width with weight 1 splits the strip's width equally: three tabs in a 900
                // px strip get 300 px each.
                tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            } else {
                tabStrip.addView(tab);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tab.setSelected(i == viewPager.getCurrentItem());
        }
        // The line is not redrawn here; it appears on the strip's next draw.
        tabStrip.selected = viewPager.getCurrentItem();
    }

    private class InternalListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            tabStrip.selected = position;
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            // Null when the position has no tab, for example before any tabs exist; scrolling is
            // then skipped, but the index is still stored above.
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                // Scrolls so the tab's left edge sits at the left of the view, as far as the
                // scroll range allows.
                smoothScrollTo(tab.getLeft(), 0);
            }
            tabStrip.invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private static final class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private int[] colors = new int[0];
        private int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the selection line would never be
            // drawn.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            if (tab == null || colors.length == 0) {
                return;
            }
            // Colours cycle by position: with two colours, tab 3 gets colors[1].
            paint.setColor(colors[selected % colors.length]);
            // The line is 3 dp thick, along the strip's bottom edge, spanning the selected tab
            // from its left to its right.
            float thickness = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }
    }
}
