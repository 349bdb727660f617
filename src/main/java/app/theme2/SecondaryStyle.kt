package app.theme2

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * Kotlin form of SecondaryStyle.java (Java can't call ButtonDefaults.textButtonColors, whose
 * inline-class Color parameters give it a mangled JVM name): a text button style whose text takes
 * the secondary palette entry's colour; the other colours keep their defaults.
 */
data object SecondaryStyle : ItemColors {
    @Composable
    override fun colors(): ButtonColors =
        ButtonDefaults.textButtonColors(contentColor = colorResource(Palette.SECONDARY.getColorRes()))
}
