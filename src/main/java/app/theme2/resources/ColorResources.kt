package app.theme2.resources

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * Colour resources as composables read them, in the current configuration.
 */
object ColorResources {
    @Composable
    fun color(@ColorRes id: Int): Color = colorResource(id)
}
