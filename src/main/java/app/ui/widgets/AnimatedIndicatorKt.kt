/*
 * Shows one text label whose font size starts at state.second.value and drops by state.third.value
 * after each layout that overflows. Shrinking stops once the text fits or the size reaches
 * state.first.value. The layout callback and the draw modifier share one remembered flag. The
 * callback sets the flag when sizing ends, and drawing is skipped until then, so in-between sizes
 * are never painted.
 */
package app.ui.widgets

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun renderAnimatedIndicator(
    label: String,
    state: ColorTriple,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    width: TextOverflow = TextOverflow.Clip,
    height: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Nothing sets this flag back to false, so once sizing ends, later layouts leave the size
    // alone and the text keeps drawing.
    val thresholdHit = remember { mutableStateOf(false) }
    // Current font size in sp, shrunk step by step until the text fits
    val fraction = remember { mutableStateOf(state.second.value) }


    val progress = remember(state) {
        advanceProgress(thresholdHit = thresholdHit, fraction = fraction, state = state)
    }

    // The text is only drawn once its final size is known
    val contentModifier = modifier.drawWithContent(remember { dismissIfFlagged(thresholdHit) })

    Text(
        text = label,
        modifier = contentModifier,
        color = color,
        fontSize = fraction.value.sp,
        overflow = width,
        maxLines = height,
        onTextLayout = progress,
        style = textStyle
    )
}

/**
 * Each change to the font size recomposes Text and brings a new layout, which calls this lambda
 * again; the loop ends when the flag is set.
 */
private fun advanceProgress(
    thresholdHit: MutableState<Boolean>,
    fraction: MutableState<Float>,
    state: ColorTriple
): (TextLayoutResult) -> Unit = {
    if (!it.hasVisualOverflow || thresholdHit.value) {
        thresholdHit.value = true
    } else {
        val newProgress = fraction.value - state.third.value
        // With start 20, step 2 and floor 15, layouts that overflow give 18, 16 and then 14, which
        // is clamped to 15 and ends the shrinking even if the text still overflows.
        fraction.value = if (newProgress <= state.first.value) {
            thresholdHit.value = true
            state.first.value
        } else {
            newProgress
        }

    }
}

private fun dismissIfFlagged(
    thresholdHit: MutableState<Boolean>
): ContentDrawScope.() -> Unit {
    return {
        if (thresholdHit.value) {
            drawContent()
        }

    }
}
