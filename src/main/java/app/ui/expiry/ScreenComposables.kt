/*
 * Holds four fixed composable lambdas as vals, so each one is made once and the same instance is
 * reused. Three of them run in a LazyItemScope: a section header, a call to showEmptyState, and a
 * Divider. The fourth shows a block of text and takes no receiver.
 */
package app.ui.expiry

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.R
import androidx.compose.ui.res.stringResource
import app.ui.card.SectionHeader
import app.ui.widgets.Divider
import app.ui.widgets.TextBlock

internal object ScreenComposables {

    val toolbarLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(R.string.screen_technical_expiry_title),
        )
    }

    val bodyLambda: @Composable LazyItemScope.() -> Unit = {
        showEmptyState()
    }

    val footerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val dividerLambda: @Composable () -> Unit = {
        TextBlock(
            text = stringResource(R.string.technical_expiry_empty_text)
        )
    }
}
