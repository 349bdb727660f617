package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.binding.ProgressItemBinding;

/**
 * One check of the notification troubleshooting screen: its row (progress_item: a progress bar while
 * the check runs, else the result icon, and the result text as title), which the screen reaches
 * through {@link #binding}.
 */
public class NotificationTroubleshootingItem extends LinearLayout {
    public final ProgressItemBinding binding;

    public NotificationTroubleshootingItem(Context context) {
        this(context, null);
    }

    public NotificationTroubleshootingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ProgressItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
