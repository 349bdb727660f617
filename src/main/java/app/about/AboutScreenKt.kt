/*
 * Builds the about screen from a SessionState. A scrolling surface holds a column of rows and
 * cards filled from the profile, and a full-width button sits over the bottom of the same box.
 * Every interaction leaves through callback parameters, so the screen keeps no state beyond the
 * remembered scaffold and scroll state. Two cards appear only when isVerified or isActive is set,
 * and the button is enabled only while isSignedIn is true.
 */
package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.auth.state.SessionState
import app.ui.card.appSurface
import app.ui.widgets.ClickableCard as DismissibleCard
import app.ui.widgets.LabeledTextItem
import app.ui.widgets.ListItemState
import androidx.compose.material3.HorizontalDivider
import com.evmelin.android.R

/**
 * Every callback defaults to a no-op, so a caller passes only the ones it handles. onValueClick
 * and onLinkClick receive the string their row reports back.
 */
@Composable
fun AboutScreen(
    sessionState: SessionState,
    onValueClick: (String) -> Unit = { },
    onLinkClick: (String) -> Unit = { },
    onFirstAction: () -> Unit = { },
    onSecondAction: () -> Unit = { },
    onThirdAction: () -> Unit = { },
    onCloseAction: () -> Unit = { },
    onConfirmAction: () -> Unit = { }
) {
    Scaffold(
        scaffoldState = rememberScaffoldState()
    ) {
        // The Box stacks its children, so the Button declared after the surface is drawn on top of
        // it and stays at the bottom instead of scrolling with the content.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom padding uses the small action size rather than the horizontal padding, so
            // the last rows do not end flush under the bottom-aligned button. The padding argument
            // is separate from this outer modifier padding.
            appSurface(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = dimensionResource(R.dimen.dimen_horizontal_padding),
                        top = dimensionResource(R.dimen.dimen_horizontal_padding),
                        end = dimensionResource(R.dimen.dimen_horizontal_padding),
                        bottom = dimensionResource(R.dimen.dimen_small_action_size),
                    ),
                padding = PaddingValues(
                    dimensionResource(id = R.dimen.dimen_default_padding)
                ),
                viewHolder = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only this row is dismissible and uses ImeAction.Next. The description
                        // row below keeps the default IME action.
                        InfoRowContent(
                            title = stringResource(R.string.string_app_name),
                            value = sessionState.profile.title,
                            onClick = onValueClick,
                            dismissible = true,
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Sentences,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            )
                        )
                        // Each optional card carries its own divider inside the condition, so
                        // hiding the card never leaves two dividers next to each other.
                        if (sessionState.isVerified) {
                            HorizontalDivider()
                            // The label falls back to the not-available string when triple or its
                            // second value is null. The same elvis fallback applies to every card
                            // below.
                            DismissibleCard(
                                key = stringResource(R.string.string_button_state_active),
                                label = sessionState.profile.triple?.second
                                    ?: stringResource(R.string.string_action_na),
                                action = onFirstAction
                            )
                        }
                        HorizontalDivider()
                        // This card is always shown, and it is the only one that passes expanded =
                        // true.
                        DismissibleCard(
                            key = stringResource(R.string.string_label_email),
                            label = sessionState.profile.pair?.second
                                ?: stringResource(R.string.string_action_na),
                            expanded = true,
                            action = onSecondAction
                        )
                        HorizontalDivider()
                        InfoRowContent(
                            title = stringResource(R.string.string_app_desc),
                            value = sessionState.profile.subtitle,
                            onClick = onLinkClick,
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Sentences,
                                keyboardType = KeyboardType.Text
                            )
                        )
                        HorizontalDivider()
                        DismissibleCard(
                            key = stringResource(R.string.string_label_help),
                            label = sessionState.profile.choice?.second
                                ?: stringResource(R.string.string_action_na),
                            action = onThirdAction
                        )
                        // The logout card reads the third value of trio rather than a second
                        // value, and it is shown only while isActive is true.
                        if (sessionState.isActive) {
                            HorizontalDivider()
                            DismissibleCard(
                                key = stringResource(R.string.action_logout),
                                label = sessionState.profile.trio?.third
                                    ?: stringResource(R.string.string_action_na),
                                action = onCloseAction
                            )
                        }
                    }
                }
            )
            // Because enabled follows isSignedIn, a signed-out session still shows the button, but
            // onConfirmAction cannot fire.
            Button(
                onClick = onConfirmAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.dimen_horizontal_padding))
                    .align(Alignment.BottomCenter),
                enabled = sessionState.isSignedIn,
                content = AboutComposables.titleComposable
            )
        }
    }
}

/**
 * Pads a single LabeledTextItem row and adapts the screen's callback to the lambda that renderItem
 * expects. dismissible stays false unless a caller sets it.
 */
@Composable
private fun InfoRowContent(
    title: String,
    value: String,
    onClick: (String) -> Unit,
    dismissible: Boolean = false,
    keyboardOptions: KeyboardOptions,
) {
    Box(
        modifier = Modifier.padding(
            dimensionResource(R.dimen.dimen_horizontal_padding)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The lambda passes whatever string renderItem gives back straight to onClick.
        LabeledTextItem.renderItem(
            ListItemState(
                key = title,
                label = value,
                dismissible = dismissible
            ),
            { key -> onClick(key) },
            keyboardOptions
        )
    }
}
