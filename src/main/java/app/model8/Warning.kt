package app.model8

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/** A warning shown to the user: its text and the colour it is shown in. */
data class Warning(@StringRes val message: Int, @ColorRes val color: Int)
