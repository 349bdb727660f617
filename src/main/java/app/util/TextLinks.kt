/*
 * Builds SpannableStrings whose links react to taps. makeLinkText either returns plain text or
 * linkifies it, so that each tap is logged as an analytics event for the given context and then
 * handled by the link's default behaviour. linkifyUrls does the span work, and makeClickable turns
 * a whole string into one tappable target.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import app.strings.TextDecoder

fun makeLinkText(text: String?, contextName: Analytics2.Type): SpannableString {
  return when (contextName) {
    Analytics2.Type.NONE -> {
      SpannableString(text ?: TextDecoder.decode("jQDq6"))
    }

    else -> {
      text.linkifyUrls(false) { handleLinkClick(contextName, it) }
    }
  }
}


fun String?.linkifyUrls(consumeClick: Boolean, linkClick : (String) -> Unit ): SpannableString {

  fun handleClick(span: URLSpan, consumeClick: Boolean, linkClick: (String) -> Unit): (View) -> Unit {
    return {
      linkClick(span.url)
      if (!consumeClick) {
        span.onClick(it)
      }
    }
  }

  this ?: return SpannableString(TextDecoder.decode("jQDqo"))
  val builder = SpannableString(this).apply {
    Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
  }
  // Each URLSpan that Linkify added stays in place, and a ClickableSpan over the same range is
  // laid on top. That span first passes the URL to linkClick and then, unless consumeClick is set,
  // runs the URLSpan's own onClick.
  builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
    builder.setSpan(
        object : ClickableSpan() {
          override fun onClick(view: View) = handleClick(span, consumeClick, linkClick).invoke(view)
        },
        builder.getSpanStart(span), builder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }
  return builder
}

private fun handleLinkClick(contextName: Analytics2.Type, url: String) {
  val isWebLink = Patterns.WEB_URL.matcher(url).matches()
  val isPrefixA = url.startsWith(TextDecoder.decode("jQDqP"))
  val isPrefixB = url.startsWith(TextDecoder.decode("jQDqB"))
  // The web URL match is tried before the two prefixes. A context missing from the chosen map
  // gives a null event, so nothing is logged.
  val event = when {
    isWebLink -> Analytics2.webUrlEvents[contextName]
    isPrefixA -> Analytics2.prefixAEvents[contextName]
    isPrefixB -> Analytics2.prefixBEvents[contextName]
    else -> null
  }
  if (event != null) {
    Analytics.logEvent(event, null)
  }
}

fun String.makeClickable(target: String, linkClick: (String) -> Unit): SpannableString {
  return SpannableString(this).apply {
    setSpan(object : ClickableSpan() {
      override fun onClick(view: View) {
        linkClick(target)
      }
    }, 0, this@makeClickable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
  }
}
