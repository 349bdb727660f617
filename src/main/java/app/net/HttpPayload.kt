/*
 * Groups a named payload's type, encoding, headers, raw body bytes and optional message.
 */
package app.net

data class HttpPayload(
    val name: String,
    val type: String,
    val encoding: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val message: String?,
)
