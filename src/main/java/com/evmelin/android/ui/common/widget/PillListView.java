/*
 * A LinearLayout for a row of pill labels that adds no behaviour of its own.
 */
package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of pill labels.
 */
public class PillListView extends LinearLayout {
    /**
     * Delegates with null attributes, as when built in code.
     */
    public PillListView(Context context) {
        this(context, null);
    }

    public PillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
