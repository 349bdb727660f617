/*
 * Wraps only a private logger, with an empty companion object.
 */
package app.fetch2

import app.logging.Logger2

internal class FetchSource(
    private val logger: Logger2
) {
    companion object
}
