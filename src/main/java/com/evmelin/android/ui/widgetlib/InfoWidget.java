/*
 * A card holding one text view whose text setInfoMessage replaces; both constructors end in the
 * two-argument one, which builds and pads the text view.
 */
package com.evmelin.android.ui.widgetlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * A card that shows one information message, e.g. at the end of a list.
 */
public class InfoWidget extends CardView {
    private final TextView messageView;

    public InfoWidget(Context context) {
        this(context, null);
    }

    public InfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        // 16dp in pixels, truncated to an int; at density 2.0 that is 32px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        addView(messageView);
    }

    public void setInfoMessage(CharSequence message) {
        messageView.setText(message);
    }
}
