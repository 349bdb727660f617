package app.lifecycle.flow

/** Base64 encoding and decoding of raw bytes. */
interface Base64Codec {
    fun encode(data: ByteArray): String

    fun decode(encoded: CharSequence): ByteArray
}
