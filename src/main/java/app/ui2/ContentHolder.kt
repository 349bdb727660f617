/*
 * Keeps one lazy-list item lambda that only renders EmptyState.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ContentHolder {

    val content: @Composable LazyItemScope.() -> Unit = {
        EmptyState()
    }
}
