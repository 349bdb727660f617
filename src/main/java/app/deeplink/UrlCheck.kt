/*
 * Reports whether the query text contains a fixed decoded marker substring.
 */
package app.deeplink

import app.strings.TextDecoder

fun containsMarker(query: QueryText) = query.text.contains(TextDecoder.decode("jZrD"))
