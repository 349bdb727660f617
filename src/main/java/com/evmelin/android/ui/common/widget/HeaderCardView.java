package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The card shown as the header of a list or tabbed screen.
 */
public class HeaderCardView extends CardView {
    public HeaderCardView(Context context) {
        this(context, null);
    }

    public HeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
