/*
 * Renders an address screen in one of two modes, chosen by state.enabled: a search field above a
 * paged address list, or a list driven by a UI state. snackbarScreen hosts both modes in a
 * Scaffold whose scaffold state also holds the snackbar host used to report failures. itemList is
 * the non-search branch. In both branches a tapped item is drawn through drawScreen and passed to
 * onItemClick.
 */
package app.navigation4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.strings.TextDecoder
import app.ui.card.SectionHeader
import app.contacts.Address
import kotlinx.coroutines.launch
import ui.messages.Message
import app.items2.Failed
import app.items2.ScreenState
import app.items2.UiState
import app.ui.widgets.Content
import app.ui.widgets.SearchField
import app.ui.widgets.TitleBar
import app.ui.widgets.drawRippleIcon
import app.R
import app.navigation4.ScreenScaffold.Companion.drawScreen
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

@Composable
fun snackbarScreen(
    state: ScreenState,
    failures: List<Failed>,
    onBack: () -> Unit,
    onItemClick: (Address) -> Unit,
    onFailure: (Failed) -> Unit,
    onSubmit: (String) -> Unit =  { _ -> },
    onAction: () -> Unit =  {},
    onError: (Throwable) -> Message = { Message.ResourceText(R.string.internal_error) },
) {
    val snack = rememberScaffoldState()
    val snackbarCoroutineScope = rememberCoroutineScope()
    // Only the first failure in the list is reported and shown, once per distinct failure. An
    // empty list shows nothing.
    val error = failures.firstOrNull()
    if (error != null) {
        val text = when (error) {
            is Failed.Reason -> error.reason.formatComposable()
        }
        // Keying the effect on the failure means recomposing with the same failure neither calls
        // onFailure again nor shows the snackbar again; a different first failure restarts the
        // effect.
        LaunchedEffect(error) {
            onFailure(error)
            // The snackbar runs on the remembered scope rather than inside the effect, so it keeps
            // showing even if the effect is cancelled when the failure key changes.
            snackbarCoroutineScope.launch { snack.snackbarHostState.showSnackbar(text) }
        }
    }

    Scaffold(scaffoldState = snack) { _ ->
        if (state.enabled) {
            Column {
                SearchField(
                    state.title,
                    stringResource(R.string.enter_query),
                    onSubmit,
                    onAction,
                )

                TitleBar(
                    TextDecoder.decode("jJPS"),
                    onBack,
                    @Suppress("UNCHECKED_CAST") (state.flow as Flow<PagingData<Address>>),
                    {
                        // Picks the empty-result message: a title such as "elm" yields
                        // nothing_found formatted with "elm", and an empty title yields
                        // result_search_empty.
                        if (state.title.isNotEmpty()) {
                            Message.ResourceText(R.string.nothing_found, state.title)
                        } else {
                            Message.ResourceText(R.string.result_search_empty)
                        }
                    },
                    { f -> f.street },
                    onError,
                ) { value ->
                    drawScreen(value) {
                        onItemClick(value)
                    }
                }
            }
        } else {
            itemList(state, onItemClick, onBack)
        }
    }
}

@Composable
fun itemList ( state: ScreenState, onItemClick: (Address) -> Unit, onBack: () -> Unit ) {

    drawRippleIcon(state.loading, onBack) {
        val uiState = state.state
        Content(TextDecoder.decode("jJPu")) {
            // An Empty state draws no rows, Items draws one row per entry, and Loaded draws only a
            // section header built from its data.
            when (uiState) {
                is UiState.Empty -> {}
                is UiState.Items -> {
                    val data = uiState.items
                    // Each entry is cast to Address, so this list must hold only addresses or the
                    // cast throws ClassCastException.
                    items(data) { item ->
                        drawScreen(item as Address) {
                            onItemClick(item)
                        }
                    }
                }
                is UiState.Loaded -> {
                    item {
                        SectionHeader(title = uiState.data.formatComposable())
                    }
                }
            }
        }
    }
}
