/*
 * Builds a one-line text description of an OkHttp request: method and URL, followed by the body
 * length and content type when the body has either.
 */
package telemetry.encode

import app.strings.TextDecoder
import okhttp3.Request
import java.io.IOException

object RequestFormatter {
    fun describe(request: Request): String {
        val separator = TextDecoder.decode("jR9q")
        return buildString {
            append(request.method)
            append(separator)
            append(request.url)
            // A request without a body yields only the method and URL.
            val body = request.body ?: return@buildString
            val length =
                try {
                    body.contentLength()
                } catch (_: IOException) {
                    // A length that cannot be read counts as 0, the same as an empty body.
                    0L
                }
            val type = body.contentType()
            // The pair is skipped only when the type is null and the length is exactly 0; a length
            // of -1 still prints, and a null type is appended as "null".
            if (type != null || length != 0L) {
                append(separator)
                append(length)
                append(separator)
                append(type)
            }
        }
    }
}
