/*
 * Keeps a fetch source, name, directory, logger and cache source privately, plus one shared empty
 * byte array in its companion.
 */
package app.fetch2

import app.cache.CacheSource
import app.logging.Logger2
import java.io.File

internal class DiskStore(
    private val source: FetchSource,
    private val name: String,
    private val directory: File,
    private val logger: Logger2,
    private val dataSource: CacheSource
) {
    companion object {
        private val EMPTY_BYTES = ByteArray(0)
    }
}
