package com.evmelin.android.ui.schedules;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The month grid of the schedule screens.
 */
public class CalendarView extends LinearLayout {
    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
