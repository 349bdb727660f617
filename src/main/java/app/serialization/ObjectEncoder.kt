/*
 * Serializes a value through Storage into bytes. Any Throwable is logged at ERROR under
 * serialization and storage tags, with a message formatted using the value's simple class name,
 * and null is returned.
 */
package app.serialization

import L2.Logger2
import app.strings.TextDecoder
import java.util.Locale

object ObjectEncoder {
    fun encode(storage: Storage, x: Any, logger: Logger2): ByteArray? {
        return try {
            storage.serialize(x)?.toByteArray()
        } catch (e: Throwable) {

            logger.log(
                Logger2.Level.ERROR,
                listOf(Logger2.Tag.SERIALIZATION, Logger2.Tag.STORAGE),
                { String.format(Locale.US, TextDecoder.decode("hDh"), x.javaClass.simpleName) },
                e
            )
            null
        }
    }
}
