package codec

/**
 * Decodes the base64url text of JWT parts (RFC 7515): "-" and "_" for "+" and "/", padding
 * optional.
 */
object Base64Decoder {
    @JvmStatic
    fun decode(encoded: String): ByteArray = java.util.Base64.getUrlDecoder().decode(encoded)
}
