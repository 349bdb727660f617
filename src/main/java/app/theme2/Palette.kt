package app.theme2

import androidx.annotation.ColorRes
import com.evmelin.android.R

/**
 * The colour entries of the button styles (PrimaryStyle, SecondaryStyle, TertiaryStyle): each
 * names the colour resource of its style's text.
 */
enum class Palette(@ColorRes private val colorRes: Int) {
    PRIMARY(R.color.palette_primary),
    SECONDARY(R.color.palette_secondary),
    TERTIARY(R.color.palette_tertiary);

    @ColorRes
    fun getColorRes(): Int = colorRes
}
