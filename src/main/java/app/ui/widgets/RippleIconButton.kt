/*
 * Wraps any content in a pull-to-refresh container. The spinner follows the enabled flag, and
 * pulling past the threshold fires onClick.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.AppTheme
import app.strings.caQMZ7

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun drawRippleIcon(
    enabled: Boolean,
    onClick: () -> Unit = {},
    clickable: Boolean = true,
    content: @Composable () -> Unit
) {
    // enabled serves as the refreshing flag and onClick as the refresh callback. The state is
    // remembered across recompositions.
    val state = rememberPullRefreshState(enabled, onClick)
    // With clickable false, no pull gesture is attached, so onClick can never fire, yet the
    // indicator below still shows whenever enabled is true.
    Box(
        modifier = (if (clickable) Modifier.pullRefresh(state) else Modifier)
            .testTag(caQMZ7.fwH5g0("jJ4hK")),
        contentAlignment = Alignment.Center
    ) {
        content()
        // Drawn after content so it sits on top of it. scale shrinks the indicator while it
        // appears and while it leaves.
        PullRefreshIndicator(
            enabled,
            state,
            Modifier.align(Alignment.TopCenter),
            backgroundColor = MaterialTheme.colorScheme.surface,
            contentColor = AppTheme.colors.accent,
            scale = true,
        )
    }
}
