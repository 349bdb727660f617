package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh container, used as the root or the list wrapper of the refreshable
 * screens.
 */
public class PDSwipeRefreshLayout extends SwipeRefreshLayout {
    public PDSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public PDSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
