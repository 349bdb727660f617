/*
 * A LinearLayout, horizontal by default, with no behaviour of its own; both constructors only pass
 * through, so its content and look come from where it is used.
 */
package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One line of a status update summary.
 */
public class StatusUpdateSummaryItem extends LinearLayout {
    public StatusUpdateSummaryItem(Context context) {
        this(context, null);
    }

    public StatusUpdateSummaryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
