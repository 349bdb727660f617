package com.evmelin.android.utils

import android.graphics.Color
import androidx.annotation.ColorRes

/**
 * Colour helpers for text drawn over a colour that comes from the API.
 */
object ColorUtils {

    /**
     * The text colour that reads on the background [hexColor] (hex without a leading "#", as the
     * API sends priority colours, e.g. "a8171c"): white over a dark colour, black over a light one.
     * A missing or unreadable colour gets black text.
     */
    @JvmStatic
    @ColorRes
    fun contrastTextColorRes(hexColor: String?): Int {
        val color = runCatching { Color.parseColor("#$hexColor") }.getOrNull() ?: return android.R.color.black
        // Perceived brightness (ITU-R BT.601 weights), 0..255.
        val brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
        return if (brightness < BRIGHTNESS_THRESHOLD) android.R.color.white else android.R.color.black
    }

    private const val BRIGHTNESS_THRESHOLD = 128
}
