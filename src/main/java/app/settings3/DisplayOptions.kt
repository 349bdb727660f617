/*
 * Holds the display settings for one row as an immutable value with defaults. It has optional
 * icon, label and trailing resource ids, black colors, flags for which parts show and for compact
 * layout, and the expanded, selected and dismissible interaction state.
 */
package app.settings3

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.evmelin.android.R

/**
 * Callers change a setting through copy(), which keeps every other field. The nullable resource
 * ids stay null until set.
 */
data class DisplayOptions(
    // UI
    val iconRes : Int? = null,
    val iconTintRes : Int = R.color.black,
    val showIcon : Boolean = true,
    val showLabel : Boolean = false,
    val showBadge : Boolean = true,
    val showDivider : Boolean = false,
    // Text
    @StringRes
    val labelRes : Int? = null,
    @ColorRes
    val labelColorRes : Int = R.color.black,
    val showSubtext : Boolean = true,
    val showTrailing : Boolean = false,
    val trailingRes : Int? = null,
    @ColorRes
    val trailingColorRes : Int = R.color.black,
    val compact: Boolean = false,
    // Interaction
    val expanded: Boolean = false,
    val selected: Boolean = false,
    val dismissible: Boolean = false,
)
