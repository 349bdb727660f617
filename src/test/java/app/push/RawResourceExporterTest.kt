package app.push

import android.app.Application
import com.evmelin.android.R
import java.io.File
import java.io.IOException
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Exporting the alert sounds to the ringtone folders (RingtoneExportWork): a copy that fails
 * partway leaves no file behind, so the next export writes the sound again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RawResourceExporterTest {

    @Test
    fun aCopyThatFailsPartwayLeavesNoFileBehind() {
        val app = RuntimeEnvironment.getApplication()
        val written = mutableListOf<File>()
        RawResourceExporter(app, mapOf("alert_sound.wav" to R.raw.alert_sound)) { input, output ->
            output.write(input.read())
            throw IOException("No space left on device")
        }.exportAll()

        val dirs = app.externalMediaDirs.toList() + listOfNotNull(app.getExternalFilesDir(null))
        dirs.forEach { dir -> dir.walkTopDown().filter { it.isFile }.forEach { written += it } }
        assertFalse(written.toString(), written.any { it.name == "alert_sound.wav" })
    }
}
