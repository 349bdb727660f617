package theme

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProviders

/** The on-call widget's colours: Glance's theme (the device's dynamic colours where it has them). */
object GlanceAppTheme {
    val colors: ColorProviders
        @Composable get() = GlanceTheme.colors
}
