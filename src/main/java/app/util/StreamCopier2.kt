/*
 * Copies a stream in 1024-byte chunks until read returns no bytes, and never flushes or closes
 * either stream.
 */
package app.util

import java.io.InputStream
import java.io.OutputStream

class StreamCopier2 : StreamCopier {
    override fun copy(inputStream: InputStream, outputStream: OutputStream) {
        val buf = ByteArray(1024)
        var len: Int = inputStream.read(buf)
        while (len > 0) {
            outputStream.write(buf, 0, len)
            len = inputStream.read(buf)
        }
    }
}
