/*
 * Generates random keys and derives challenges from them. getKeyName() fills the requested number
 * of random bytes and encodes them with the codec. getProvider() hashes the key's text with the
 * configured digest and encodes the hash as a Token. The random source, digest and charset are
 * constructor parameters with defaults, so they can be replaced. A missing digest algorithm yields
 * NoDigest carrying the plain key, and an UnsupportedEncodingException from the charset provider
 * yields a Failure.
 */
package app.api2

import app.deeplink.CodeChallenge
import app.lifecycle.flow.Base64Codec
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.util.LogRouter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import app.strings.caQMZ7

class TokenGenerator(
    private val randomBytes: (b: ByteArray) -> Unit = { b ->

        val random = SecureRandom()
        random.nextBytes(b)

    },
    private val encoder: Base64Codec,
    private val digestProvider: DigestProvider = DigestProvider {

        MessageDigest.getInstance(
            caQMZ7.fwH5g0("jin7")
        )
    },
    private val charsetProvider: CharsetProvider = CharsetProvider {
        Charset.forName(caQMZ7.fwH5g0("jinJ"))
    },
): KeyedProvider {

    fun interface CharsetProvider {
        fun create(): Charset
    }

    fun interface DigestProvider {
        @Throws(NoSuchAlgorithmException::class)
        fun create(): MessageDigest
    }

    override fun getKeyName(
        length: Int
    ): String {

        // length is a byte count, not a character count, so the returned string's length depends
        // on the encoder.
        val bytes = ByteArray(
            size = length
        )

        randomBytes(
            bytes
        )

        return encoder.encode(
            data = bytes
        )
    }


    override fun getProvider(
        key: String
    ): Result<CodeChallenge> {

        val digest = try {

            digestProvider.create()

        } catch (e: NoSuchAlgorithmException) {

            LogRouter.logErrorWithTag(
                caQMZ7.fwH5g0("jing"),
                e
            )

            // Without a digest, the key itself is handed back unhashed
            return Result.Success(
                value = CodeChallenge.NoDigest(key)
            )
        }

        // Only UnsupportedEncodingException is caught here, and other exceptions from
        // charsetProvider reach the caller.
        val ascii_string = try {
            charsetProvider.create()
        } catch (e: UnsupportedEncodingException) {

            return Result.Failure(
                Failure.ExceptionBase(
                    IllegalStateException(
                        caQMZ7.fwH5g0("jinV"),
                        e
                    )
                )
            )
        }

        // The key is turned into bytes with the provided charset before hashing, so the same key
        // with a different charset can give a different challenge.
        digest.update(
            key
                .toByteArray(
                    charset = ascii_string
                )
        )

        // digest() completes the hash and resets the MessageDigest.
        val bytes = digest
            .digest()

        val result = CodeChallenge.Token(
            encoder.encode(
                bytes
            )
        )

        return Result.Success(
            result
        )

    }

    companion object

}
