/*
 * Pairs a ReentrantLock, kept per absolute path in a process-wide map, with an optional
 * FileChannel lock. acquire and release must come in pairs on one thread, because release unlocks
 * the ReentrantLock.
 */
package app.filelock

import app.strings.TextDecoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Guards a file path with a lock shared inside the process and, when requested,
 * with a file lock that also holds across processes.
 */
class SharedFileLock(
    name: String,
    dir: File,
    private val exclusive: Boolean
) {
    private val file = File(dir, "$name${TextDecoder.decode("hac")}")
    private val lock = obtainLock(file.absolutePath)
    private var channel: FileChannel? = null

    /**
     * The in-process lock is taken first. When exclusive is set, which defaults to the constructor
     * value, the file is then created and the call waits for its channel lock.
     */
    fun acquire(exclusive: Boolean = this.exclusive) {
        lock.lock()
        if (exclusive) {
            var opened: FileChannel? = null
            try {
                file.parentFile?.mkdirs()
                opened = FileOutputStream(file).channel
                opened.lock()
                channel = opened
            } catch (_: IOException) {
                try {
                    opened?.close()
                } catch (_: IOException) {
                }
                channel = null
            }
        }
    }

    fun release() {
        try {
            channel?.close()
        } catch (_: IOException) {
        }
        lock.unlock()
    }

    companion object {
        private val locks = HashMap<String, Lock>()

        private fun obtainLock(name: String): Lock =
            synchronized(locks) { locks.getOrPut(name) { ReentrantLock() } }
    }
}
