package app.theme2

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * The Kotlin form of ThemedColors.java (a Java copy of this composable, which Java can't compile:
 * SwitchDefaults.colors takes inline-class colours, so its JVM name is mangled). A switch's
 * colours from the theme: the checked thumb and track take the scheme's base colour, the
 * unchecked thumb its muted one and the unchecked track its accent; alphas and disabled colours
 * keep Material's defaults.
 */
object ThemedColors {
    @Composable
    fun colors(): SwitchColors {
        val scheme = AppTheme.colorScheme
        return SwitchDefaults.colors(
            checkedThumbColor = scheme.switchThumbChecked,
            checkedTrackColor = scheme.switchThumbChecked,
            uncheckedThumbColor = scheme.switchThumbUnchecked,
            uncheckedTrackColor = scheme.switchTrackUnchecked
        )
    }
}
