/*
 * Renders a change list in Compose. showScreen wraps showState in a Scaffold and drawRippleIcon,
 * driven by the screen's refreshing flag. showState turns each ChangesState case into lazy list
 * entries inside Content. Success emits one StatusItemRow per item, Empty emits a single loading
 * header, and Failure emits nothing.
 */
package app.listing2

import com.evmelin.android.R

import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.fetch3.StatusItem
import app.model7.ChangesState
import app.model7.ScreenState
import app.strings.TextDecoder
import app.ui.card.SectionHeader
import app.ui.widgets.Content
import app.ui.widgets.drawRippleIcon

@Composable
fun showState(
    state: ChangesState,
    onClick: (StatusItem) -> Unit,
    onItems: (List<StatusItem>) -> Unit
) {

    Content(
        title = TextDecoder.decode("jtRO"),
    ) {

        when (state) {

            is ChangesState.Success -> {

                val items = state.items

                // This runs each time the content lambda executes with a Success state, so onItems
                // may receive the same list again on recomposition.
                onItems(items)

                items(items) { item ->

                    // one click handler per item, kept across recompositions
                    val action = remember(onClick, item) {
                        { onClick(item) }
                    }

                    StatusItemRow(
                        item,
                        action
                    )
                }
            }

            is ChangesState.Empty -> {

                // Empty is shown as one loading row rather than as a blank list.
                item {
                    showLoading()
                }
            }

            is ChangesState.Failure -> {}
        }
    }
}

@Composable
fun showScreen(
    screen: ScreenState,
    onClick: (StatusItem) -> Unit,
    onItems: (List<StatusItem>) -> Unit
) {

    Scaffold { paddingValues ->

        drawRippleIcon(
            isRefreshing = screen.isRefreshing,
            enabled = false
        ) {

            showState(
                screen.state,
                onClick,
                onItems
            )
        }
    }
}

@Composable
fun showLoading() {

    SectionHeader(
        message = stringResource(R.string.cmn_loading)
    )
}
