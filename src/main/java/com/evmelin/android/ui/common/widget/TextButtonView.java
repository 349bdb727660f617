/*
 * A text view made clickable and focusable when created, with setters that take a plain string and
 * an optional drawable resource, so a row can bind a label and a background.
 */
package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A flat button that shows a word: rows set its text and, optionally, its background.
 */
public class TextButtonView extends AppCompatTextView {
    public TextButtonView(Context context) {
        this(context, null);
    }

    public TextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable and focusable, so it takes taps and keyboard focus like a button without a
        // button style.
        setClickable(true);
        setFocusable(true);
    }

    @Nullable
    public String getButtonText() {
        CharSequence text = getText();
        // Converting to String hands callers plain text; any styling spans in the text are
        // dropped.
        return text == null ? null : text.toString();
    }

    public void setButtonText(@Nullable String text) {
        setText(text);
    }

    /** Null clears the background. */
    public void setButtonBackgroundRes(@Nullable @DrawableRes Integer res) {
        if (res == null) {
            setBackground(null);
        } else {
            setBackgroundResource(res);
        }
    }
}
