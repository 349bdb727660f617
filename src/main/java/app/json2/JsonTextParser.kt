/*
 * Parses text into a JSON object, returning null instead of throwing when parsing fails. process
 * hands its input straight to parse. Both caught exception types are logged at error level to the
 * JSON and DATA targets, with the original input formatted into the message and the exception
 * attached.
 */
package app.json2

import com.google.gson.JsonParseException
import java.util.Locale
import json.model.JsonObject
import json.model.JsonParser
import logging.Logger2
import app.strings.caQMZ7

class JsonTextParser(private val logger: Logger2) :
    Event<String, JsonObject?> {

    override fun process(input: String): JsonObject? = parse(input)

    /**
     * The message lambda hands formatting to the logger rather than building the string before the
     * call.
     */
    fun parse(string: String): JsonObject? {
        try {

            return JsonParser.parseString(string).asJsonObject
        } catch (e: JsonParseException) {
            logger.log(
                Logger2.Level.ERROR,
                listOf(Logger2.Target.JSON, Logger2.Target.DATA),
                { java.lang.String.format(Locale.US, caQMZ7.fwH5g0("jLpi"), string) },
                e
            )
        } catch (e: IllegalStateException) {
            logger.log(
                Logger2.Level.ERROR,
                listOf(Logger2.Target.JSON, Logger2.Target.DATA),
                {
                    java.lang.String.format(
                        Locale.US,
                        caQMZ7.fwH5g0("jLphS"),
                        string
                    )
                },
                e
            )
        }

        // Reached only after one of the two caught exceptions; any other exception passes to the
        // caller.
        return null
    }
}
