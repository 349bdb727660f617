package com.evmelin.android.ui.common.widget

import android.graphics.Color
import android.view.View
import com.evmelin.api.v2.resources.incidents.Priority

/**
 * Binds a pill to what it shows (incident rows: the priority and incident-type pills).
 */
object PillTextBinder {

    /**
     * A null style hides the pill and drops its text and colour; otherwise the pill shows the
     * style's text in its mode, coloured by the style's colour or, without one, by the pill's own
     * colours.
     */
    fun bindStyle(pill: PillTextView, style: PillTextView.Style?) {
        if (style == null) {
            pill.text = null
            pill.setModeColor(null)
            pill.visibility = View.GONE
            return
        }
        pill.text = style.text
        val color = style.color
        if (color != null) {
            pill.setModeAndColor(color, style.mode)
        } else {
            pill.setModeColor(null)
            pill.mode = style.mode
        }
        pill.visibility = View.VISIBLE
    }

    /**
     * The legacy priority: its name on a pill filled with its colour (a hex value, with or without
     * the leading '#'). No priority, or an empty one, hides the pill; a colour that doesn't parse
     * leaves the pill's own colours.
     */
    fun bindPriority(pill: PillTextView, priority: Priority?) {
        if (priority == null || priority.isEmpty || priority.name.isNullOrEmpty()) {
            bindStyle(pill, null)
            return
        }
        bindStyle(pill, PillTextView.Style.Priority(priority.name, parseColor(priority.color)))
    }

    private fun parseColor(value: String?): Int? {
        if (value.isNullOrBlank()) return null
        val hex = if (value.startsWith("#")) value else "#$value"
        return try {
            Color.parseColor(hex)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
