package app.incident.mapper

import app.strings.TextDecoder

/**
 * The text of a code outcome as a parameter value (ModelToParamMapper): the fallback text that
 * ItemMapper puts in place of a missing value becomes null again; any other text is kept.
 */
internal fun toParamText(text: String): String? =
    if (text == TextDecoder.decode("j7Yhv")) null else text
