/*
 * Parses a JSON string into Options, logging the raw input to maintainer and telemetry targets and
 * returning null when parsing throws JsonParseException.
 */
package app.settings5

import app.json2.JsonParser
import app.strings.TextDecoder
import com.google.gson.JsonParseException
import java.util.Locale
import logging.Logger2
import model.Options

class StateJsonParser(private val logger: Logger2) : JsonParser {

    override fun parse(json: Any?): Options? {
        // The argument is cast to String, so a null or non-String input throws here instead of
        // returning null.
        return parseState(json as String)
    }

    fun parseState(json: String): Options? {
        try {
            return Options.parse(json)
        } catch (e: JsonParseException) {
            logger.log(
                Logger2.Level.ERROR,
                listOf(Logger2.Target.MAINTAINER, Logger2.Target.TELEMETRY),
                { String.format(Locale.US, TextDecoder.decode("hH7"), json) },
                e
            )
            return null
        }
    }

    companion object
}
