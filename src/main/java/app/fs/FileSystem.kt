package app.fs

import app.strings.TextDecoder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/** Models file I/O. */
interface FileSystem {
    /** Reads from `file`. */
    fun source(file: File): Source?

    /**
     * Writes to `file`, discarding any data already present. Creates parent directories if
     * necessary.
     */
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink?

    /**
     * Writes to `file`, appending if data is already present. Creates parent directories if
     * necessary.
     */
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink?

    /** Deletes `file` if it exists. Throws if the file exists and cannot be deleted. */
    fun delete(file: File)

    /** Returns true if `file` exists on the file system. */
    fun exists(file: File): Boolean

    /** Returns the number of bytes stored in `file`, or 0 if it does not exist. */
    fun size(file: File): Long

    /** Renames `from` to `to`. Throws if the file cannot be renamed. */
    fun rename(from: File, to: File)

    /** Recursively delete the contents of `directory`. Throws if any file cannot be deleted.  */
    @Throws(IOException::class)
    fun deleteContents(directory: File)

    companion object {
        /** The host file system, which can read and write arbitrary paths.  */
        @JvmField
        val SYSTEM: FileSystem? = object : FileSystem {
            override fun source(file: File): Source? {
                return file.source()
            }

            @Throws(FileNotFoundException::class)
            override fun sink(file: File): Sink? {
                // Directories are created only after a first failure; if the retry also fails, its
                // exception propagates.
                try {
                    return file.sink()
                } catch (e: FileNotFoundException) {
                    // Maybe the parent directory doesn't exist? Try creating it first.
                    file.parentFile.mkdirs()
                    return file.sink()
                }
            }

            @Throws(FileNotFoundException::class)
            override fun appendingSink(file: File): Sink? {
                try {
                    return file.appendingSink()
                } catch (e: FileNotFoundException) {
                    // Maybe the parent directory doesn't exist? Try creating it first.
                    file.parentFile.mkdirs()
                    return file.appendingSink()
                }
            }

            override fun delete(file: File) {
                // If delete() fails, make sure it's because old file no longer exists!
                if (!file.delete() && file.exists()) {
                    throw IOException(TextDecoder.decode("j0Wk") + file)
                }
            }

            override fun exists(file: File): Boolean {
                return file.exists()
            }

            override fun size(file: File): Long {
                // File.length returns 0 for a missing file, which matches the contract above.
                return file.length()
            }

            override fun rename(from: File, to: File) {
                // The target is removed first because File.renameTo may fail when the destination
                // exists; a failed delete throws before any rename.
                delete(to)
                if (!from.renameTo(to)) {
                    throw IOException(TextDecoder.decode("j0WJ") + from + TextDecoder.decode("j0WH") + to)
                }
            }

            @Throws(IOException::class)
            override fun deleteContents(directory: File) {
                // listFiles returns null when the path is not a readable directory; this is
                // reported as an error, not treated as empty.
                val files: Array<File> = directory.listFiles()
                    ?: throw IOException(TextDecoder.decode("j0WR") + directory)
                // The first failure stops the walk, and deletions already done are kept.
                for (file in files) {
                    if (file.isDirectory) {
                        // Children are emptied first, since File.delete fails on a non-empty
                        // directory.
                        deleteContents(file)
                    }
                    if (!file.delete()) {
                        throw IOException(TextDecoder.decode("j0WZ") + file)
                    }
                }
            }

            override fun toString(): String {
                return TextDecoder.decode("j0W5")
            }
        }
    }
}
