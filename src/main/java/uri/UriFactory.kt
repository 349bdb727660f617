/*
 * Produces three URIs from query text, all assembled from decoded fragments. toUri wraps the text
 * and adds one fixed query parameter, while toPrimaryUri joins a prefix and a path segment whose
 * form depends on whether the text contains a marker. toFallbackUri appends a suffix to the
 * primary URI's string form, and the helpers prefixFor and segmentFor run the same containsMarker
 * test.
 */
package uri

import android.net.Uri
import app.strings.TextDecoder
import app.deeplink.QueryText
import app.deeplink.containsMarker

/**
 * Builds [Uri]s from a [QueryText].
 */
class UriFactory : BaseUrlProvider {

    private fun segmentFor(queryText: QueryText): String {
        val segment =
            if (containsMarker(queryText)) {
                queryText.text
            }
            else {
                "$TAG".plus(queryText.text)
            }
        return segment
    }

    private fun prefixFor(queryText: QueryText): String {
        val prefix =
            if (containsMarker(queryText)) {
                TAG1
            }
            else {
                TAG2
            }
        return prefix
    }

    override fun toUri(queryText: QueryText): Uri {
        val builder = Uri.parse("$TAG3${queryText.text}$TAG4").buildUpon()
        val newBuilder = builder.appendQueryParameter(TAG5, TAG6)
        val uri = newBuilder.build()
        return uri
    }

    override fun toFallbackUri(queryText: QueryText): Uri {
        val primaryUri = toPrimaryUri(queryText)
        // Works on the string form rather than a builder, so the suffix lands verbatim after
        // whatever the primary URI ends with.
        val uri = "$primaryUri".plus(TAG7)
        val result = Uri.parse(uri)
        return result
    }

    override fun toPrimaryUri(queryText: QueryText): Uri {
        val prefix = prefixFor(queryText)
        val segment = segmentFor(queryText)
        val uri = "$prefix".plus(TAG8).plus(segment)
        val result = Uri.parse(uri)
        return result
    }

    companion object {
        val TAG = TextDecoder.decode("jiGh")

        val TAG1 = TextDecoder.decode("jiGj")

        val TAG2 = TextDecoder.decode("jiGc")

        val TAG3 = TextDecoder.decode("jiGZ")

        val TAG4 = TextDecoder.decode("jiGR")

        val TAG5 = TextDecoder.decode("jiGL")

        val TAG6 = TextDecoder.decode("jiG7")

        val TAG7 = TextDecoder.decode("jiGH")

        val TAG8 = TextDecoder.decode("jiGk")

    }


}
