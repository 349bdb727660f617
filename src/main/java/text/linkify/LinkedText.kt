/*
 * Turns plain text into an AnnotatedString in which web URLs, email addresses and phone numbers
 * found by Linkify carry the given style. Linkify runs once in init on a SpannableString of the
 * text, and each URLSpan's offsets become style ranges on the annotated copy. The spannable is
 * kept so that getUrlAt can look up spans later. create is Composable so that its default style
 * can read the Material theme's primary color.
 */
package text.linkify

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.strings.TextDecoder
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.style.TextDecoration

open class LinkedText(
    private val text: String,
    private val style: SpanStyle
) {
    private val spannable = SpannableString(text)

    private val urlSpans: Array<URLSpan>

    val linkedResult: AnnotatedString

    init {
        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)

        // A second pass adds phone links using Patterns.PHONE, Linkify's phone match and transform
        // filters, and the decoded scheme string as each link's URL prefix.
        Linkify.addLinks(
            spannable,
            Patterns.PHONE,
            TextDecoder.decode("ji0c"),
            Linkify.sPhoneNumberMatchFilter,
            Linkify.sPhoneNumberTransformFilter
        )

        // The span offsets index into the same text that the builder appends, so they carry over
        // unchanged.
        urlSpans = spannable.getSpans(0, text.length, URLSpan::class.java)

        val builder = AnnotatedString.Builder()
        builder.append(text)

        for (span in urlSpans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            span.underlying
            // For example, in "see x.com now" a span covering 4 to 9 styles characters 4 to 9 of
            // linkedResult.
            builder.addStyle(style, start, end)
        }

        linkedResult = builder.toAnnotatedString()
    }

    open fun getUrlAt(index: Int): String? {
        val urlSpans = spannable.getSpans(index, index, URLSpan::class.java)
        // This reads the spannable's spans at index, not the urlSpans field. It returns null when
        // no span or more than one span covers the index.
        return urlSpans.singleOrNull()?.url
    }

    companion object {
        @Composable
        fun create(
            text: String,
            style: SpanStyle = SpanStyle(
                color = MaterialTheme.colors.primary,
                textDecoration = TextDecoration.Underline
            )
        ): LinkedText {
            return LinkedText(text, style)
        }
    }
}
