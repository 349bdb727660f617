package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One notification rule template offered on the notification rules screen.
 */
public class NotificationRuleTemplateItem extends LinearLayout {
    public NotificationRuleTemplateItem(Context context) {
        this(context, null);
    }

    public NotificationRuleTemplateItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
