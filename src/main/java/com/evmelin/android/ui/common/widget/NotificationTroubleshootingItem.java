package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One check of the notification troubleshooting screen.
 */
public class NotificationTroubleshootingItem extends LinearLayout {
    public NotificationTroubleshootingItem(Context context) {
        this(context, null);
    }

    public NotificationTroubleshootingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
