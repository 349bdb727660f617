/*
 * Sends errors to Logger2 at ERROR level in the default category, with a decoded prefix added to
 * the message. Calls to trace and timing are accepted and discarded.
 */
package app.time2

import app.prefs.ErrorReporter
import app.strings.TextDecoder
import logging.Logger2

internal class ErrorLogger(
    private val logger: Logger2,
): ErrorReporter {
    override fun error(message: String, throwable: Throwable) {
        logger.log(
            level = Logger2.Level.ERROR,
            category = Logger2.Category.DEFAULT,
            msg = { TextDecoder.decode("hZj") + message },
            error = throwable,
        )
    }

    override fun trace(message: String) {
    }

    override fun timing(start: Long, end: Long) {
    }
}
