package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row telling that a list has nothing to show: a [message] beside an [image].
 */
data class EmptyStateInfo(@StringRes val message: Int, @DrawableRes val image: Int)
