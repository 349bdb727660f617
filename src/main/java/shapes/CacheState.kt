package shapes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The model of one navigation row (app.widget.ComponentItem): its [position] in the list, which
 * its click reports, and the string and drawable resources of its title and icon.
 */
data class CacheState(
    val position: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
)
