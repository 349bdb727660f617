/*
 * Holds shared composable lambdas that render a list divider and a single-string link row.
 */
package app.ui.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object LinkComposableSingletons {
    val dividerItem: @Composable (LazyItemScope.() -> Unit) = { Divider() }

    val linkRowItem: @Composable ((String) -> Unit) = { LinkRow(it) }
}
