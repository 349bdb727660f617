/*
 * Renders a contact page from screen state. PageScreen hosts a Scaffold, handles pending view
 * events one at a time and shows a snackbar for errors. It passes the current ViewState to
 * ItemSection inside drawRippleIcon, which is wired to onRefresh. ItemSection picks list content
 * for each state, and Banner maps one contact onto a card.
 */
package app.ui2

import com.evmelin.android.R

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.contacts.Contact
import app.state4.ScreenState
import app.state4.ViewEvent
import app.state4.ViewState
import app.ui.card.CardItem
import app.ui.card.CardItemContent
import app.ui.card.SectionHeader
import app.ui.menu.ActionItem
import app.ui.menu.ActionItemContent
import app.ui.widgets.Content
import app.ui.widgets.DialogState
import app.ui.widgets.drawRippleIcon
import app.ui.widgets.renderCard
import kotlinx.coroutines.launch
import app.strings.caQMZ7

/**
 * Shows only a header with the empty-contacts text. No other function in this file calls it.
 */
@Composable
fun EmptyState() {
    SectionHeader(
        title = stringResource(R.string.empty_contacts)
    )
}

@Composable
fun ItemSection(viewState: ViewState, onClick: (Contact) -> Unit) {
    // Only a Ready state gets the select action, and its click hands back that state's content.
    // Other states pass no trailing slot. DetailViewModel marks a Ready workflow refreshing once it
    // is loaded and clears the mark while a start request runs, so the action is enabled with it.
    val trailing: @Composable (() -> Unit)? = if (viewState is ViewState.Ready) {
        @Composable {
            renderCard {
                ActionItemContent(
                    ActionItem(
                        label = stringResource(R.string.action_select),
                        enabled = viewState.refreshing,
                        onClick = { onClick(viewState.content) }
                    )
                )
            }
        }
    } else null

    Content(
        caQMZ7.fwH5g0("jigV"),
        trailing = trailing,
    ) {
        // While Loading, no item is added and trailing is null, so the list stays empty.
        when (viewState) {
            is ViewState.Loading -> Unit
            is ViewState.Ready -> {
                item {
                    Banner(contact = viewState.content)
                }
            }
            is ViewState.Idle -> item(content = ContentHolder.content)
        }
    }
}

@Composable
fun PageScreen(
    screenState: ScreenState,
    events: List<ViewEvent>,
    onRefresh: () -> Unit,
    onItemClick: (Contact) -> Unit,
    clearEvents: (ViewEvent) -> Unit
) {
    // Both are remembered so that recomposition keeps the same snackbar host and scope.
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // Consume the first pending event, showing a snackbar for errors.
    events.firstOrNull()?.also { event ->
        val message = if (event is ViewEvent.ShowError) event.message.formatComposable() else null

        // The effect is keyed on the event. Once it is cleared, the list's first element changes
        // and the next event starts a fresh effect. For events [error A, B], A is cleared and
        // shown, then B runs.
        LaunchedEffect(event) {
            clearEvents(event)

            if (message != null) {
                // The snackbar is launched in the remembered scope, not the effect's scope.
                // Clearing the event removes this effect, which would cancel a suspended
                // showSnackbar inside it.
                scope.launch {
                    scaffoldState.snackbarHostState.showSnackbar(message = message)
                }
            }
        }
    }

    Scaffold(scaffoldState = scaffoldState) { padding ->
        drawRippleIcon(
            enabled = screenState.loading,
            onClick = onRefresh
        ) {
            ItemSection(
                viewState = screenState.viewState,
                onClick = onItemClick
            )
        }
    }
}

@Composable
fun Banner(contact: Contact) {
    // Uses the email as the card title and the phone as the dialog message. The dialog is always
    // dismissible.
    CardItemContent(
        CardItem(
            title = contact.email,
            content = DialogState(
                title = stringResource(R.string.page_title),
                message = contact.phone,
                hint = stringResource(R.string.dialog_button_done),
                dismissible = true
            )
        )
    )
}
