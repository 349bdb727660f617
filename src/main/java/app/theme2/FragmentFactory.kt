package app.theme2

import androidx.annotation.ColorRes
import com.evmelin.android.R

/**
 * The colour tokens of the chip styles: each constant names the colour resource of a selected
 * chip's content (ChipDefaults.SelectedVariant reads DEFAULT's).
 */
enum class FragmentFactory(@ColorRes private val tokens: Int) {
    DEFAULT(R.color.fab_color);

    @ColorRes
    fun getTokens(): Int = tokens
}
