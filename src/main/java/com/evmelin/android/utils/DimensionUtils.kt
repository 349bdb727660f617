package com.evmelin.android.utils

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.view.View

/**
 * Pixel conversions and visibility helpers for views built in code.
 */
object DimensionUtils {
    /** Density-independent pixels to raw pixels at the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** Shows the view when visible is true, otherwise removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Removes every notification the app shows. */
    @JvmStatic
    fun clearNotifications(context: Context) {
        context.getSystemService(NotificationManager::class.java)?.cancelAll()
    }
}
