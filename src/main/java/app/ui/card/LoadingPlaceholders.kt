/*
 * Draws a row of bordered boxes behind a single-line text field so that typed characters line up
 * with the boxes, one per box. LabelCard measures one sample character once, then derives box
 * width and letter spacing from the available width and the box count. The text field reports its
 * own height into a remembered int state, and the boxes read that state, so their height follows
 * the field after each layout. PlaceholderBox only draws a border; all sizing comes from the
 * caller.
 */
package app.ui.card

import accessibility.setBackgroundColor
import accessibility.setBorderColor
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.strings.TextDecoder
import app.util.normalizeHeight

@Composable
fun PlaceholderBox(
    modifier: Modifier = Modifier,
    color: Color,
) {
    // The box has no content and no size of its own, so the passed modifier must give it width and
    // height or nothing visible is drawn.
    Box(
        modifier = modifier
            .border(1.5.dp, color, MaterialTheme.shapes.c())
            .semantics { setBorderColor(color) }
            .testTag(TextDecoder.decode("j7pH")),
    )
}

@Composable
fun LabelCard(
    modifier: Modifier = Modifier,
    text: String,
    lines: Int,
    backgroundColor: Color = MaterialTheme.colorScheme.n(),
    color: Color = MaterialTheme.colorScheme.j(),
    textColor: Color = MaterialTheme.colorScheme.i(),
    focusRequester: FocusRequester?,
    onValueChange: (String) -> Unit,
    skipLetterSpacingOffset: Boolean = isSdkBelow35(),
) {
    BoxWithConstraints(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .testTag(TextDecoder.decode("j7p5"))
            .semantics { setBackgroundColor(backgroundColor) },
    ) {
        val baseStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.y.a(),
            fontFamily = FontFamily.b.b(),
        )
        val textMeasurer = rememberTextMeasurer()
        // Width of a single measured character in pixels
        val charWidth = remember(textMeasurer) {
            textMeasurer.measure(AnnotatedString(TextDecoder.decode("j7pD")), style = baseStyle).size.width
        }
        val spacing = 8.dp
        val gap = dimensionResource(2131165297)
        // Starts at 0, so the boxes have zero height until the text field reports its first size.
        // The stored pixel height is later converted to dp for the boxes.
        val boxHeight = remember { mutableIntStateOf(0) }
        val density = LocalDensity.current
        val availableWidth = maxWidth - 2 * spacing
        val boxWidth = (availableWidth - gap * lines) / lines
        // Spread the characters so that each one lands on its own box
        val letterSpacing = (availableWidth - with(density) { charWidth.toDp() } * lines) / lines
        val letterSpacingSp = with(density) { letterSpacing.toSp() }

        val textStyle = baseStyle.copy(color = textColor, letterSpacing = letterSpacingSp)
        val fieldModifier = Modifier
            .onSizeChanged { boxHeight.intValue = normalizeHeight(it.height) }
            .width(maxWidth)
            .testTag(TextDecoder.decode("j7px"))

        BasicTextField(
            value = text.take(lines),
            onValueChange = onValueChange,
            modifier = if (focusRequester != null) fieldModifier.focusRequester(focusRequester) else fieldModifier,
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.b.e(),
                showKeyboardOnFocus = true,
            ),
            singleLine = true,
            cursorBrush = SolidColor(textColor),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.a.d(),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131165297)),
                        verticalAlignment = Alignment.a.k(),
                    ) {
                        // Boxes and text share one Box, so the row sits behind the text field
                        // drawn after it.
                        repeat(lines) {
                            PlaceholderBox(
                                Modifier.width(boxWidth).height(with(density) { boxHeight.intValue.toDp() }),
                                color,
                            )
                        }
                    }
                    // When not skipped, the text moves right by half the letter spacing and is
                    // padded by the same amount at the end; with 59dp spacing that is 29.5dp, so
                    // the start padding is 37.5dp.
                    val offset = if (skipLetterSpacingOffset) 0.dp else letterSpacing / 2
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = spacing + offset,
                                top = dimensionResource(2131165300),
                                end = offset,
                                bottom = dimensionResource(2131165300),
                            ),
                        contentAlignment = Alignment.a.g(),
                    ) {
                        innerTextField()
                    }
                }
            },
        )
    }
}

/**
 * Supplies the default for skipLetterSpacingOffset, so the half-spacing shift is left out on SDK
 * levels below 35 unless the caller overrides it.
 */
private fun isSdkBelow35(): Boolean = Build.VERSION.SDK_INT < 35
