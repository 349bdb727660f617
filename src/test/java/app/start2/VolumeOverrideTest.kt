package app.start2

import android.content.Context
import android.media.AudioManager
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.work.WorkManagerProvider
import com.evmelin.android.VolumeResetWork
import com.evmelin.android.data.model.notifications.NotificationVolumeOverrider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification volume override: the first alert saves and raises, later ones only push the reset back, the reset restores once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VolumeOverrideTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val prefs = context.getSharedPreferences("volume-override-test", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0)
    }

    @Test
    fun overrideRaisesOnceAndResetRestoresTheSavedState() {
        val overrider = NotificationVolumeOverrider(audio, prefs, WorkManagerProvider(context))
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)

        overrider.handleVolumeOverride("first")
        assertTrue(overrider.isOverrideActive())
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)

        // A second alert while the override runs must not save the raised volume as the original.
        overrider.handleVolumeOverride("second")
        val resets = WorkManager.getInstance(context).getWorkInfosForUniqueWork(VolumeResetWork.WORK_NAME).get()
        assertEquals(1, resets.count { it.state == WorkInfo.State.ENQUEUED })

        overrider.resetVolume()
        assertFalse(overrider.isOverrideActive())
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)

        // A reset with no override running leaves the volume alone.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0)
        overrider.resetVolume()
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
    }
}
