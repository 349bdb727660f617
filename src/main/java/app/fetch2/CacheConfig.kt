/*
 * Holds a fetch source, name, directory, logger and codec privately, with an empty companion
 * object.
 */
package app.fetch2

import app.codec.Codec
import app.logging.Logger2
import java.io.File

internal class CacheConfig(
    private val source: FetchSource,
    private val name: String,
    private val directory: File,
    private val logger: Logger2,
    private val codec: Codec
) {
    companion object
}
