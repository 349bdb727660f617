/*
 * Renders a scrollable screen from a ScreenState, where the kind of loaded result decides what the
 * column shows and a full-width button is pinned to the bottom once loading has succeeded. The
 * three click callbacks default to no-ops, so callers pass only the ones they handle.
 * state.visible enables the ripple wrapper and also disables the button.
 */
package app.ui5

import com.evmelin.android.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.screen.LoadResult
import app.screen.ScreenState
import app.ui.card.SectionHeader
import app.ui.card.appSurface
import app.ui.widgets.ClickableCard
import app.ui.widgets.drawRippleIcon

/**
 * Each callback goes to exactly one element: primary to the card, secondary to the button and
 * tertiary to the ripple wrapper.
 */
@Composable
fun SampleScreen(
    state: ScreenState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onTertiaryClick: () -> Unit = {}
) {

    Scaffold {
        // All content sits inside drawRippleIcon, which takes state.visible as its enabled flag
        // and onTertiaryClick as its handler.
        drawRippleIcon(
            enabled = state.visible,
            onClick = onTertiaryClick
        ) {
            // The Box scrolls vertically and lets the button align to its bottom center separately
            // from the column's layout.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Padding is given as start, top, end, bottom, so dp24 pads both sides, dp12 the
                // top and dp3 the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            dimensionResource(R.dimen.dp24),
                            dimensionResource(R.dimen.dp12),
                            dimensionResource(R.dimen.dp24),
                            dimensionResource(R.dimen.dp3)
                        )
                ) {
                    // state.result is smart-cast in each branch: success reads key and error,
                    // failure reads only error, and idle draws nothing.
                    when (state.result) {
                        is LoadResult.LoadSuccess -> {
                            appSurface(
                                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.dp12)),
                                padding = PaddingValues(dimensionResource(R.dimen.card_padding))
                            ) {
                                ClickableCard(
                                    stringResource(R.string.home_title),
                                    state.result.key,
                                    action = onPrimaryClick
                                )
                            }
                            // Providing ContentAlpha.medium dims this text, because its color
                            // copies onSurface with LocalContentAlpha.current as the alpha.
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = state.result.error.formatComposable(),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = MaterialTheme.colors.onSurface.copy(alpha = LocalContentAlpha.current),
                                    style = MaterialTheme.typography.body2
                                )
                            }
                        }

                        is LoadResult.LoadFailure -> {
                            // On failure only this header is shown, titled with the formatted
                            // error, and no button follows.
                            SectionHeader(
                                title = state.result.error.formatComposable()
                            )
                        }

                        is LoadResult.LoadIdle -> {}
                    }
                }
                // The action button is only offered once the content has loaded
                if (state.result is LoadResult.LoadSuccess) {
                    // enabled is the inverse of state.visible, so the button and the ripple
                    // wrapper are never enabled at the same time.
                    Button(
                        onClick = onSecondaryClick,
                        enabled = !state.visible,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.dp24))
                            .align(Alignment.BottomCenter),
                        content = ScreenHolder.content
                    )
                }
            }
        }
    }
}
