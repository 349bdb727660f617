/*
 * Renders a phone-verification overlay in Compose. showScreen is the entry point: it shows a
 * title, then an error message when the receiver's state is Idle, or PhoneNumberForm when it is a
 * Session. The form builds a bold-highlighted message through formatHighlighted, then shows a code
 * field, a confirm button and a text button driven by the session's fields. Callbacks are passed
 * through unchanged, so each click or edit is handled by the caller.
 */
package app.feedback.ui

import app.R
import app.model2.Payload as PhoneNumber
import app.model2.Status2 as VerificationMode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import buttons.AppButton
import buttons.AppTextButton
import buttons.ButtonState
import buttons.TextButtonState
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import components.ErrorMessage
import components.Overlay
import app.countdown.UiState as ConfirmationContent
import app.countdown.ScreenState as ConfirmationScreenState
import delivery.CodeChannel
import fields.CodeTextField
import java.time.Duration
import java.util.Locale
import phone.PhoneFormatter
import protection.strings.Decryptor
import styles.ButtonStyle
import styles.TextButtonStyle
import ui.messages.Message as UiText

private val defaultState: ConfirmationContent.Session = ConfirmationContent.Session(
    PhoneNumber.Detail(Decryptor.decrypt("jRc4"), 1, Decryptor.decrypt("jRcO")),
    ConfirmationContent.Session.Position(6, Decryptor.decrypt("jRcQ")),
    false,
    Duration.ofSeconds(120L),
    ConfirmationContent.Session.RetryPolicy(
        UiText.RawText(Decryptor.decrypt("jRca")),
        false,
    ),
    VerificationMode.Idle,
)

// Vertical gap whose height comes from a dimension resource.
@Composable
private fun drawLogo(dimenId: Int = R.dimen.spacing_0074) {
    Spacer(modifier = Modifier.height(dimensionResource(dimenId)))
}

/**
 * Lays out one Session: the message, the code entry and two buttons. All values come from
 * position, looping and retryPolicy, and this function keeps no state of its own.
 */
@Composable
fun PhoneNumberForm(
    phoneNumberInput: ConfirmationContent.Session,
    onLineChanged: (String) -> Unit,
    onAboutPhoneClicked: () -> Unit,
    onCodeChanged: () -> Unit,
    focusRequester: FocusRequester,
) {
    val inputCode = phoneNumberInput.source
    // This when is used as an expression with no else branch, so the compiler accepts it only if
    // Detail covers every possible type of source.
    val masqueradeText = when (inputCode) {
        is PhoneNumber.Detail -> {
            val codeLength = phoneNumberInput.position.index
            // The number is formatted with PhoneNumberFormat.INTERNATIONAL from the Detail's key
            // and value, whatever the name formattedNational suggests.
            val formattedNational = PhoneFormatter.format(
                inputCode.key,
                inputCode.value,
                PhoneNumberFormat.INTERNATIONAL,
            )
            // The channel is fixed to CodeChannel.A here, which is the one branch that
            // formatHighlighted upper-cases.
            formatHighlighted(
                codeLength = codeLength,
                formattedNational = formattedNational,
                usagePolicy = CodeChannel.A,
            )
        }
    }
    Text(
        text = masqueradeText,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Left,
        style = MaterialTheme.typography.h6,
    )
    drawLogo()
    // A non-null position.item marks an error. It switches both colours below to the error colour
    // and adds the error text under the field.
    val hasError = phoneNumberInput.position.item != null
    val code = phoneNumberInput.position.label
    val codeLength = phoneNumberInput.position.index
    val indicatorColor = if (hasError) MaterialTheme.colors.error else MaterialTheme.colors.onSurface
    val inputTextColor = if (hasError) MaterialTheme.colors.error else MaterialTheme.colors.primary
    // The field shows position.label at position.index characters. Every edit goes straight to
    // onLineChanged, so the caller must feed the new text back in through the session.
    CodeTextField(
        value = code,
        length = codeLength,
        textColor = inputTextColor,
        indicatorColor = indicatorColor,
        focusRequester = focusRequester,
        onValueChange = onLineChanged,
    )
    val lineError = phoneNumberInput.position.item
    if (lineError != null) {
        // The extra gap is drawn only together with the error text, so the layout does not shift
        // when there is no error.
        drawLogo()
        Text(
            text = lineError.formatComposable(),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.error,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.h5,
        )
    }
    drawLogo(R.dimen.spacing_0070)
    // The confirm button passes looping as ButtonState's second argument. Its click runs
    // onAboutPhoneClicked, which showScreen wires to codeChanged.
    AppButton(
        ButtonState(
            stringResource(R.string.phone_verification_confirm),
            phoneNumberInput.looping,
            ButtonStyle.Primary,
            onAboutPhoneClicked,
        )
    )
    drawLogo()
    // The label and the second argument come from retryPolicy. The click runs onCodeChanged, which
    // showScreen wires to confirmChanged.
    AppTextButton(
        TextButtonState(
            phoneNumberInput.retryPolicy.backoff.formatComposable(),
            phoneNumberInput.retryPolicy.retryable,
            TextButtonStyle.Default,
            onCodeChanged,
        )
    )
}

@Composable
fun ConfirmationScreenState.showScreen(
    lineChanged: (String) -> Unit,
    codeChanged: () -> Unit,
    confirmChanged: () -> Unit,
    lineFocusRequester: FocusRequester,
) {
    // visible comes from the receiver, and the back button is always hidden on this overlay.
    Overlay(visible, showBackButton = false) {
        Surface {
            Column(
                modifier = Modifier.padding(
                    PaddingValues(
                        vertical = dimensionResource(R.dimen.spacing_0074),
                        horizontal = dimensionResource(R.dimen.spacing_00b8),
                    )
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.phone_verification_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.h2,
                )
                drawLogo()
                // An Idle state shows only a fixed error string, with no form and no buttons.
                when (state) {
                    is ConfirmationContent.Idle -> ErrorMessage(
                        text = stringResource(R.string.phone_verification_error),
                    )
                    is ConfirmationContent.Session -> PhoneNumberForm(
                        phoneNumberInput = state as ConfirmationContent.Session,
                        onLineChanged = lineChanged,
                        onAboutPhoneClicked = codeChanged,
                        onCodeChanged = confirmChanged,
                        focusRequester = lineFocusRequester,
                    )
                }
            }
        }
    }
}

// Builds the localized message and emphasizes the phone number and the channel inside it.
@Composable
fun formatHighlighted(
    codeLength: Int,
    formattedNational: String,
    usagePolicy: CodeChannel,
): AnnotatedString {
    val phoneNumberForPolicy = when (usagePolicy) {
        // Locale.ROOT keeps the upper-casing independent of the device locale, so locale-specific
        // case rules such as the Turkish dotted i never change the channel text.
        CodeChannel.A -> usagePolicy.toString().uppercase(Locale.ROOT)
        CodeChannel.x,
        CodeChannel.y,
        CodeChannel.z,
        CodeChannel.B,
        CodeChannel.C -> usagePolicy.toString()
    }
    // The three values fill the message's format arguments in order: code length, number, channel.
    // The highlighting below then searches for the same strings in the result.
    val text = stringResource(
        R.string.phone_verification_message,
        codeLength,
        formattedNational,
        phoneNumberForPolicy,
    )
    with(AnnotatedString.Builder()) {
        // indexOf finds only the first occurrence of the number, and the channel is searched for
        // only after it. If either piece is missing from the localized text, the else branch
        // appends the whole message with no emphasis.
        val badHighlightStart = text.indexOf(formattedNational)
        // The channel is searched for only after the end of the number. A translation that puts
        // the channel before the number therefore gets no emphasis at all.
        val badHighlightStartPolicy = if (badHighlightStart == -1) -1 else
            text.indexOf(phoneNumberForPolicy, badHighlightStart + formattedNational.length)
        if ((badHighlightStart != -1) && (badHighlightStartPolicy != -1)) {
            // Take the text "abcNUMdefCH!" with number "NUM" and channel "CH". The number is found
            // at 3 and the search resumes at 6, finding CH at 9. The pieces are then "abc", bold
            // "NUM", "def", bold "CH" and "!".
            val firstPartStart = badHighlightStart
            append(text.substring(0, firstPartStart))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(formattedNational)
            }
            append(text.substring(firstPartStart + formattedNational.length, badHighlightStartPolicy))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(phoneNumberForPolicy)
            }
            append(text.substring(badHighlightStartPolicy + phoneNumberForPolicy.length))
        } else {
            append(text)
        }
        // This return leaves formatHighlighted itself, not just the with block, and hands back the
        // finished string.
        return toAnnotatedString()
    }
}
