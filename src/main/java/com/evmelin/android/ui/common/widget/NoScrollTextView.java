package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that never scrolls its text: a long body is laid out in full by its parent instead.
 */
public class NoScrollTextView extends AppCompatTextView {
    public NoScrollTextView(Context context) {
        this(context, null);
    }

    public NoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The text stays where it was laid out.
    }
}
