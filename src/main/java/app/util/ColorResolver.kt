package app.util

import androidx.annotation.ColorRes
import com.evmelin.android.R

/**
 * Maps the hex colours the server gives (priorities, badges; "a8171c" or "#a8171c") to the app's
 * colour resources: [resolve] to the nearest colour of the app's palette, [resolveColor] to the text
 * colour that reads on it. A value that is no colour resolves to the neutral grey.
 */
object ColorResolver {

    private val palette: List<Pair<Int, Int>> = listOf(
        0xFFD32F2F.toInt() to R.color.resolver_red,
        0xFFF57C00.toInt() to R.color.resolver_orange,
        0xFFFBC02D.toInt() to R.color.resolver_yellow,
        0xFF388E3C.toInt() to R.color.resolver_green,
        0xFF1976D2.toInt() to R.color.resolver_blue,
        0xFF7B1FA2.toInt() to R.color.resolver_purple,
        0xFF757575.toInt() to R.color.resolver_grey,
    )

    @JvmStatic
    @ColorRes
    fun resolve(hex: String?): Int {
        val rgb = parse(hex) ?: return R.color.resolver_grey
        return palette.minByOrNull { (color, _) -> distance(color, rgb) }!!.second
    }

    /** White text on a dark colour, black text on a light one. */
    @JvmStatic
    @ColorRes
    fun resolveColor(hex: String?): Int {
        val rgb = parse(hex) ?: return R.color.resolver_text_dark
        val r = (rgb shr 16) and 0xFF
        val g = (rgb shr 8) and 0xFF
        val b = rgb and 0xFF
        // Perceived brightness (ITU-R BT.601 weights), 0..255.
        val luma = (299 * r + 587 * g + 114 * b) / 1000
        return if (luma < 140) R.color.resolver_text_light else R.color.resolver_text_dark
    }

    private fun parse(hex: String?): Int? {
        val digits = hex?.trim()?.removePrefix("#") ?: return null
        if (digits.length != 6 || !digits.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) return null
        return digits.toInt(16)
    }

    private fun distance(a: Int, b: Int): Int {
        val dr = ((a shr 16) and 0xFF) - ((b shr 16) and 0xFF)
        val dg = ((a shr 8) and 0xFF) - ((b shr 8) and 0xFF)
        val db = (a and 0xFF) - (b and 0xFF)
        return dr * dr + dg * dg + db * db
    }
}
