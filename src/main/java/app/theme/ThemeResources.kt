package app.theme

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * The app's resources as composables read them: dimensions in Dp and drawables as painters, from
 * the current configuration.
 */
object ThemeResources {
    @Composable
    fun dimension(@DimenRes id: Int): Dp = dimensionResource(id)

    @Composable
    fun drawable(@DrawableRes id: Int): Painter = painterResource(id)
}
