/*
 * Builds one section row from a SectionConfig in one of two layouts, chosen by renderStateContent,
 * which also sets high content alpha for everything beneath it. Both layouts show optional leading
 * content, a weighted text column with CardTitle and an optional subtitle, and optional trailing
 * content. They differ only in where the trailing content goes. The subtitle goes through
 * renderLabel, which lowers alpha and content color to medium and draws it with either LinkText or
 * Text depending on a flag.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import text.linkify.LinkedText
import app.R
import app.strings.caQMZ7

// Renders the subtitle either as formatted rich text or as a plain single-line text.
@Composable
private fun renderLabel(
    text: String,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle? = null,
    textAlign: FontStyle? = null,
) {
    // The subtitle overrides the LocalContentAlpha value set by renderStateContent, providing
    // ContentAlpha.medium here instead of ContentAlpha.high.
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.medium,
        LocalContentColor provides LocalContentColor.current.copy(alpha = ContentAlpha.medium),
    ) {
        // When the flag is true, the text is parsed by LinkedText.create and shown with LinkText,
        // ellipsized after maxLines. With the default Int.MAX_VALUE there is no line limit. Both
        // branches fall back to bodyMedium and FontStyle.Normal when no style is given.
        if (singleLine) {
            LinkText(
                LinkTextConfig(LinkedText.create(text), maxLines, TextOverflow.Ellipsis),
                Modifier.testTag(caQMZ7.fwH5g0("jJ4p")),
                style ?: MaterialTheme.typography.bodyMedium,
                textAlign ?: FontStyle.Normal,
            )
        } else {
            // Soft wrapping is off here, so text runs past the width and is ellipsized instead of
            // wrapping. This branch uses a different test tag from the LinkText branch, so tests
            // can tell which one rendered.
            Text(
                text = text,
                modifier = Modifier.testTag(caQMZ7.fwH5g0("jJ4F")),
                fontStyle = textAlign ?: FontStyle.Normal,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = maxLines,
                style = style ?: MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * The title and slot content keep full emphasis, and only renderLabel lowers alpha for the
 * subtitle. Each Layout value maps to one private layout function.
 */
@Composable
fun renderStateContent(x: SectionConfig) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
        when (x.layout) {
            SectionConfig.Layout.Compact -> showCompactItem(x)
            SectionConfig.Layout.Card -> showItemCard(x)
        }
    }
}

// Trailing content sits next to the subtitle, below the title.
@Composable
private fun showItemCard(b0: SectionConfig) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Copying the nullable lambda into a local lets the null check smart-cast it so it can be
        // invoked. The spacer after it appears only when leading is present.
        val leading = b0.leading
        if (leading != null) {
            leading()
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0074)))
        }
        // The weight gives the text column all the width that leading and trailing leave, so a
        // long title shrinks instead of pushing the slots off the row.
        Column(modifier = Modifier.weight(1f)) {
            CardTitle(b0.title, b0.titleDetail)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The weighted Column fills the width even when empty, so trailing always sits at the
                // row's end, aligned to the subtitle's bottom.
                Column(modifier = Modifier.weight(1f)) {
                    // Null and empty subtitles are treated the same. For subtitle "", neither the
                    // top spacer nor the label is emitted, so the title stands alone.
                    if (!b0.subtitle.isNullOrEmpty()) {
                        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_00c3)))
                        renderLabel(b0.subtitle, b0.subtitleFormatted, b0.subtitleMaxLines, b0.subtitleStyle, b0.subtitleFontStyle)
                    }
                }
                val trailing = b0.trailing
                if (trailing != null) {
                    // The gap is added only beside a shown subtitle. Otherwise trailing sits flush
                    // against the empty Column.
                    if (!b0.subtitle.isNullOrEmpty()) {
                        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0074)))
                    }
                    trailing()
                }
            }
        }
    }
}

// Trailing content sits at the end of the row, beside the whole text column.
@Composable
private fun showCompactItem(b0: SectionConfig) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val leading = b0.leading
        if (leading != null) {
            leading()
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0074)))
        }
        Column(modifier = Modifier.weight(1f)) {
            CardTitle(b0.title, b0.titleDetail)
            if (!b0.subtitle.isNullOrEmpty()) {
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_00c3)))
                renderLabel(b0.subtitle, b0.subtitleFormatted, b0.subtitleMaxLines, b0.subtitleStyle, b0.subtitleFontStyle)
            }
        }
        val trailing = b0.trailing
        if (trailing != null) {
            // Unlike the card layout, this gap is added whenever trailing exists, with or without
            // a subtitle, and trailing is centered against the whole text column.
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0074)))
            trailing()
        }
    }
}
