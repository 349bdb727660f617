/*
 * Copies each raw resource in resourceMap, by file name, into a notifications directory and a
 * ringtones directory on external storage. After each pass it sends one media-scan broadcast per
 * newly written file. Files that already exist are left alone and not rescanned, so calling
 * exportAll again only fills gaps.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import app.strings.TextDecoder
import app.util.LogRouter
import app.util.StreamCopier
import app.util.StreamCopier2
import com.evmelin.android.PagerDutyConstants
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class RawResourceExporter(
    private val context: Context,
    private val resourceMap: Map<String, Int> = PagerDutyConstants.resourceIdMap as Map<String, Int>,
    private val fileCopier: StreamCopier = StreamCopier2()
) {

    /**
     * Returns null when there is no directory, the file already exists or the copy fails, so only
     * files written now reach the scan.
     */
    private fun writeResourceToFile(name: String, resId: Int, dir: File?): File? {
        if (dir == null) {
            return null
        }
        dir.mkdirs()
        val outputFile = File(dir, name)

        if (outputFile.exists()) {
            return null
        }

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            val res = context.resources
            inputStream = res.openRawResource(resId)
            outputStream = FileOutputStream(outputFile)

            fileCopier.copy(inputStream, outputStream)
        } catch (e: Exception) {
            LogRouter.logApiError(e)
            // A non-null stream means the file was created, so the partial copy is removed and a
            // later export retries it.
            if (outputStream != null) {
                outputFile.delete()
            }
            return null
        } finally {
            inputStream?.close()
            outputStream?.close()
        }

        return outputFile
    }

    private fun getNotificationsDir(): File? {
        // Prefers the first external media directory; otherwise uses the app's external files
        // directory, which may be null when storage is unavailable.
        val media = context.externalMediaDirs
        if (media.isNotEmpty()) {
            return File(context.externalMediaDirs[0], Environment.DIRECTORY_NOTIFICATIONS)
        }
        return context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS)
    }

    private fun getRingtonesDir(): File? {
        val media = context.externalMediaDirs
        if (media.isNotEmpty()) {
            return File(context.externalMediaDirs[0], Environment.DIRECTORY_RINGTONES)
        }
        return context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)
    }

    private fun broadcastMediaScan(files: List<File>) {
        files.forEach {
            val scanIntent = Intent(TextDecoder.decode("jOCR"))
            scanIntent.data = Uri.fromFile(it)
            context.sendBroadcast(scanIntent)
        }

    }

    /**
     * Write out all of the raw resources to the notifications and ringtones directories
     */
    fun exportAll() {
        // One slot per entry: with three resources of which one already exists, the list is [File,
        // null, File] and two broadcasts follow.
        val files = resourceMap.mapTo(ArrayList(resourceMap.size)) {
           writeResourceToFile(it.key, it.value, getNotificationsDir())
        }
        broadcastMediaScan(files.filterNotNull())

        val outputRingtoneFiles = resourceMap.mapTo(ArrayList(resourceMap.size)) {
            writeResourceToFile(it.key, it.value, getRingtonesDir())
        }
        broadcastMediaScan(outputRingtoneFiles.filterNotNull())
    }
}
