/*
 * Wraps another SupportOpenHelper so that, on the first writable access after construction or
 * close, a prebuilt database file is put in the app's database directory before the delegate opens
 * it. Preparation runs under a SharedFileLock. It copies from an asset path, a file or a Callable
 * stream when no file exists, and copies again when the stored version differs and the
 * MigrationContainer reports no migration path. configure must be called before writableDatabase,
 * because preparation reads the lateinit container.
 */
package app.db

import android.content.Context
import app.dbutil.ChannelCopier
import app.dbutil.DatabaseVersion
import app.filelock.SharedFileLock
import app.strings.TextDecoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.Callable
import sqlite.SupportDatabase
import sqlite.SupportOpenHelper

class AssetCopyOpenHelper(
    private val context: Context,
    private val assetPath: String?,
    private val databaseFile: File?,
    private val callable: Callable<InputStream>?,
    private val version: Int,
    override val delegate: SupportOpenHelper
) : SupportOpenHelper, ManagedOpenHelper {

    /**
     * Set only through configure. Reading it earlier throws UninitializedPropertyAccessException,
     * and both validateDatabaseFile and prepareDatabase read it.
     */
    private lateinit var migrationContainer: MigrationContainer
    /**
     * Guarded by the instance monitor through the synchronized close and getter. False means the
     * next writable access runs prepareDatabase again.
     */
    private var opened = false

    override val databaseName: String?
        get() = delegate.databaseName

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        delegate.setWriteAheadLoggingEnabled(enabled)
    }

    @Synchronized
    override fun close() {
        delegate.close()
        opened = false
    }

    override val writableDatabase: SupportDatabase
        /**
         * Synchronized so that two threads on this instance cannot both see opened as false and
         * copy at the same time.
         */
        @Synchronized get() {
            if (!opened) {
                prepareDatabase(true)
                opened = true
            }
            return delegate.writableDatabase
        }

    fun configure(migrationContainer: MigrationContainer) {
        this.migrationContainer = migrationContainer
    }

    /**
     * Copies the database file at the specified location over the current
     * internal application database.
     */
    private fun copyToDatabaseFile(destinationFile: File, writable: Boolean): Unit {
        val inputChannel: ReadableByteChannel
        // Sources are tried in a fixed order: assetPath wins over databaseFile, which wins over
        // callable. With none of them set, an IllegalStateException is thrown.
        if (assetPath != null) {
            inputChannel = Channels.newChannel(context.assets.open(assetPath))
        } else if (databaseFile != null) {
            inputChannel = FileInputStream(databaseFile).channel
        } else {
            val c = callable ?: throw IllegalStateException(TextDecoder.decode("jjtw"))
            val inputStream = try {
                // Any failure from the callable, including a result that is not an InputStream, is
                // rethrown as IOException, so prepareDatabase wraps it in its RuntimeException.
                c.call() as InputStream
            } catch (e: Exception) {
                throw IOException(TextDecoder.decode("jjt2"), e)
            }
            inputChannel = Channels.newChannel(inputStream)
        }
        // Data is first written to a temp file in the cache directory and only renamed into place
        // afterwards, so a failed copy leaves the destination untouched.
        val tmpFile = File.createTempFile(TextDecoder.decode("jjtX"), TextDecoder.decode("jjtr"), context.cacheDir)
        tmpFile.deleteOnExit()
        ChannelCopier.copy(inputChannel, FileOutputStream(tmpFile).channel)

        // Check that the directory was created and is writable
        val parent = destinationFile.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw IOException(TextDecoder.decode("jjtD") + destinationFile.absolutePath)
        }

        validateDatabaseFile(tmpFile, writable)
        // renameTo returns false instead of throwing, so that failure is turned into an
        // IOException here.
        if (tmpFile.renameTo(destinationFile)) {
            return
        } else {
            throw IOException(
                TextDecoder.decode("jjty") + tmpFile.absolutePath + TextDecoder.decode("jjtu") +
                destinationFile.absolutePath + TextDecoder.decode("jjt8")
            )
        }
    }

    /**
     * Requires the migration container to be set before the copied [databaseFile] is used.
     */
    private fun validateDatabaseFile(databaseFile: File, writable: Boolean) {
        migrationContainer
    }

    private fun prepareDatabase(writable: Boolean): Unit {
        val databaseName = this.databaseName
            ?: throw IllegalStateException(TextDecoder.decode("jjtl"))

        val databaseFile = context.getDatabasePath(databaseName)
        // Whether the lock is exclusive comes from the migration container, so configure must have
        // been called first.
        val exclusive = migrationContainer.exclusive
        val fileLock = SharedFileLock(databaseName, context.filesDir, exclusive)
        try {
            fileLock.lock()

            val databaseExists = databaseFile.exists()
            if (!databaseExists) {
                // No database file found, copy and be done.
                try {
                    copyToDatabaseFile(databaseFile, writable)
                    return
                } catch (e: IOException) {
                    throw RuntimeException("Unable to copy database file.", e)
                }
            }

            // Check the version of the database copied
            val version: Int
            try {
                // The version is read from the file on disk. For example, a stored 3 with
                // this.version 5 goes to canMigrate(3, 5): true returns and keeps the file, while
                // false falls through to delete and copy again.
                version = DatabaseVersion.read(databaseFile)
            } catch (e: IOException) {
                // The version could not be read; leave the database as it is.
                return
            }

            if (version == this.version) {
                // Current version is up to date, skipping migrations.
                return
            } else if (this.migrationContainer.canMigrate(version, this.version)) {
                return
            }

            // From here on the database needs to be overwritten.
            if (context.deleteDatabase(databaseName)) {
                // Deleted successfully, copy the file again.
                try {
                    // A new copy is made only when deleteDatabase reports success.
                    copyToDatabaseFile(databaseFile, writable)
                    return
                } catch (e: IOException ){
                    throw RuntimeException("Unable to copy database file.", e)

                }
            }
        } finally {
            // Released in finally, so early returns and thrown copy errors still free the lock.
            fileLock.release()
        }
    }
}
