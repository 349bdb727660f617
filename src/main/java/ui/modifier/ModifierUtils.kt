package ui.modifier

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

// Animates colors through Oklab and converts the result back into the requested color space.
private val COLOR_TRANSFORM: (ColorSpace) -> TwoWayConverter<Color, AnimationVector4D> = { colorSpace ->
    TwoWayConverter(RectFromSizeLambda, RectToColorLambda(colorSpace))
}

/**
 * Returns one shared factory; each call to it builds a new converter for the given space.
 */
fun Color.Companion.getTransform(): (ColorSpace) -> TwoWayConverter<Color, AnimationVector4D> {
    return COLOR_TRANSFORM
}

// Maps a color to its Oklab components as (alpha, red, green, blue).
private object RectFromSizeLambda : (Color) -> AnimationVector4D {
    override fun invoke(p1: Color): AnimationVector4D {
        val oklab = p1.convert(ColorSpaces.Oklab)
        val red = oklab.red
        val green = oklab.green
        val blue = oklab.blue
        val alpha = oklab.alpha
        // Alpha comes first, so v1 is alpha and v2 to v4 are the Oklab components, read back in
        // that order.
        return AnimationVector4D(alpha, red, green, blue)
    }
}

// Clamps the vector to the Oklab range before converting back to the target color space.
private class RectToColorLambda(private val colorSpace: ColorSpace) : (AnimationVector4D) -> Color {
    /**
     * Animated values can leave the valid range, so lightness and alpha stay within 0..1 and the
     * other two within -0.5..0.5.
     */
    override fun invoke(p1: AnimationVector4D): Color =
        Color(
            p1.v2.coerceIn(0.0f, 1.0f),
            p1.v3.coerceIn(-0.5f, 0.5f),
            p1.v4.coerceIn(-0.5f, 0.5f),
            p1.v1.coerceIn(0.0f, 1.0f),
            ColorSpaces.Oklab
        ).convert(colorSpace)
}
