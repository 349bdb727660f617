package app.start2

import android.content.Context
import android.media.AudioManager
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.work.WorkManagerProvider
import com.evmelin.android.VolumeResetWork
import app.incident.actions3.PrefKey
import app.links.DeviceInfo
import app.lookup.DefaultSoundSupplier
import app.lookup.PrefFlagReader
import app.lookup.SoundUriResolver
import app.notifications.alarm.RingtoneProvider
import app.notifications.alarm.ConditionalAlarmOverrider
import app.lookup.AvailabilityCheck
import gateway.Coordinator
import app.velvadex.FeatureFlags
import com.evmelin.android.feature.notifications.override.AlarmStreamVolumeOverrider
import com.evmelin.android.feature.notifications.override.StreamVolumeResetWork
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
        // WorkManager keeps its instance in a static: drop the previous test's before starting one for this application.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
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

    @Test
    fun alarmOverrideRunsOnlyWhileAvailableAndPreferredAndTheResetPutsTheAlarmVolumeBack() {
        // A stored sound, so the resolver doesn't look for the alert channel's.
        prefs.edit().putBoolean(PrefKey.NOTIFICATION_SOUND_INITIALIZED.toString(), true)
            .putString(PrefKey.NOTIFICATION_SOUND_URI.toString(), "content://media/internal/audio/media/1").apply()
        val sounds = SoundUriResolver(prefs, DefaultSoundSupplier())
        val flags = object : FeatureFlags {
            override val isVelvaDexSupported = false
            override val isManagedDevice = false
        }
        val overrider = AlarmStreamVolumeOverrider(
            audio, RingtoneProvider(context, sounds), prefs, DeviceInfo(), flags, PrefFlagReader(prefs), WorkManagerProvider(context),
        )
        // The push service reaches the overrider through the coordinator, which asks the availability check each time.
        var available = false
        val coordinator = Coordinator(ConditionalAlarmOverrider(overrider, AvailabilityCheck { available }))
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0)
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        prefs.edit().putBoolean(PrefKey.FLAG_ENABLED.toString(), true).apply()

        // Not available: nothing changes.
        coordinator.onVolumeOverride()
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM))

        // Available but the preference off: nothing changes either.
        available = true
        prefs.edit().putBoolean(PrefKey.FLAG_ENABLED.toString(), false).apply()
        coordinator.onVolumeOverride()
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM))

        prefs.edit().putBoolean(PrefKey.FLAG_ENABLED.toString(), true).apply()
        coordinator.onVolumeOverride()
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        // A second alert keeps the first saved volume and replaces the pending reset.
        coordinator.onVolumeOverride()
        val resets = WorkManager.getInstance(context).getWorkInfosForUniqueWork(StreamVolumeResetWork.WORK_NAME).get()
        assertEquals(1, resets.count { it.state == WorkInfo.State.ENQUEUED })

        coordinator.onVolumeReset("0")
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        // With nothing saved, a reset leaves the volume alone.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0)
        overrider.handleVolumeReset()
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }
}
