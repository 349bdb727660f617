package app.theme2

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * Kotlin form of TertiaryStyle.java (Java can't call ButtonDefaults.textButtonColors, whose
 * inline-class Color parameters give it a mangled JVM name): a text button style whose text takes
 * the tertiary palette entry's colour; the other colours keep their defaults.
 */
data object TertiaryStyle : ItemColors {
    @Composable
    override fun colors(): ButtonColors =
        ButtonDefaults.textButtonColors(contentColor = colorResource(Palette.TERTIARY.getColorRes()))
}
