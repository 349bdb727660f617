/*
 * Parses JSON text into a FragmentFactory, returning null instead of throwing when parsing fails.
 * Each failure is logged as a warning tagged STORAGE and JSON, with the input and the cause.
 * decode is the Decoder entry point and forwards to parse.
 */
package app.storage

import app.json2.Decoder
import app.logging.Logger2
import app.strings.TextDecoder
import com.google.gson.JsonParseException
import java.util.Locale

class JsonDecoder(
    private val logger: Logger2
) : Decoder {

    override fun decode(json: Any): FragmentFactory? {
        // A non-String argument makes this cast throw ClassCastException, which parse never sees.
        return parse(json as String)
    }

    // Malformed input is logged together with the cause and yields null.
    fun parse(json: String): FragmentFactory? {
        return try {
            FragmentFactory.fromJson(json)
        } catch (e: JsonParseException) {
            logger.log(
                Logger2.Level.WARNING,
                listOf(Logger2.Tag.STORAGE, Logger2.Tag.JSON),
                { String.format(Locale.US, TextDecoder.decode("jhwH"), json) },
                e
            )

            null
        } catch (e: IllegalStateException) {
            logger.log(
                Logger2.Level.WARNING,
                listOf(Logger2.Tag.STORAGE, Logger2.Tag.JSON),
                {
                    String.format(
                        Locale.US,
                        TextDecoder.decode("jhwhI"),
                        json
                    )
                },
                e
            )

            null
        }
    }

    companion object {
    }
}
