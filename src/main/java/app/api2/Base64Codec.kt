/*
 * Adapts the Kotlin standard library Base64 to the app.lifecycle.flow.Base64Codec interface, using
 * the URL-safe alphabet without padding in both directions.
 */
package app.api2

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
class Base64Codec : app.lifecycle.flow.Base64Codec {

    private val codec =
        Base64
            .UrlSafe
            .withPadding(Base64.PaddingOption.ABSENT)


    override fun encode(data: ByteArray): String {
        return codec.encode(data)
    }

    /**
     * With PaddingOption.ABSENT, decoding input that contains padding characters throws.
     */
    override fun decode(encoded: CharSequence): ByteArray {
        return codec.decode(encoded)
    }

}
