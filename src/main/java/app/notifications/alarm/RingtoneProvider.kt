/*
 * Resolves the currently configured sound URI through uriSource and either turns it into a
 * playable Ringtone or measures the sound's length in milliseconds. Failures are reported as
 * analytics error events and turned into a null ringtone or a 0L duration rather than being
 * thrown. getDuration relies on resolveRingtoneUri to replace the system default-setting URIs with
 * the concrete sound URI stored in Settings.System. uriSource is queried again on every call, so a
 * change of sound takes effect on the next call.
 */
package app.notifications.alarm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import app.lookup.SoundUriResolver
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.LogRouter
import com.segment.analytics.Properties

class RingtoneProvider(
    private val context: Context,
    private val uriSource: SoundUriResolver
) {

    /**
     * By default the ringtone plays on the alarm stream with alarm usage and loops. It returns
     * null when RingtoneManager yields no ringtone, after tracking an error that records the URI
     * as text.
     */
    fun createRingtone(
        streamType: Int = AudioManager.STREAM_ALARM,
        usage: Int = AudioAttributes.USAGE_ALARM,
        looping: Boolean = true
    ): Ringtone? {
        val ringtoneUri = uriSource(context)
        val ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
        // The block ends in an assignment and so yields Unit for a non-null ringtone, which means
        // the elvis branch runs only when getRingtone returned null.
        ringtone?.run {
            audioAttributes = AudioAttributes.Builder()
                    .setLegacyStreamType(streamType)
                    .setUsage(usage)
                    .build()
            isLooping = looping
        } ?: run {
            val properties = Properties()
                    .putValue(AnalyticsProperty.REASON.key(), TextDecoder.decode("jZfZ"))
                    .putValue(AnalyticsProperty.URI.key(), "$ringtoneUri")
            Analytics.trackEvent(
                AnalyticsEvent.ERROR,
                AnalyticsCategory.RINGTONE,
                AnalyticsScreen.ALARM,
                TextDecoder.decode("jZfR"),
                properties = properties
            )
        }
        return ringtone
    }

    @Suppress("DEPRECATION")
    fun getDuration(): Long {
        val unknownError = TextDecoder.decode("jZfL")
        // Declared var because it is replaced by the resolved URI below; a null from uriSource
        // returns 0L early.
        var uri: Uri = uriSource(context) ?: run {
            val properties = Properties()
                    .putValue(AnalyticsProperty.REASON.key(), TextDecoder.decode("jZf7"))
            Analytics.trackEvent(
                AnalyticsEvent.ERROR,
                AnalyticsCategory.RINGTONE,
                AnalyticsScreen.ALARM,
                TextDecoder.decode("jZfi"),
                properties = properties
            )
            return 0L
        }

        // Default setting URIs are mapped to the sound they point to
        uri = when {
            uri == Settings.System.DEFAULT_NOTIFICATION_URI -> resolveRingtoneUri(TextDecoder.decode("jZfJ"))
            uri == Settings.System.DEFAULT_ALARM_ALERT_URI -> resolveRingtoneUri(TextDecoder.decode("jZfH"))
            else -> uri
        } ?: run {
            val properties = Properties()
                    .putValue(AnalyticsProperty.REASON.key(), TextDecoder.decode("jZft"))
            Analytics.trackEvent(
                AnalyticsEvent.ERROR,
                AnalyticsCategory.RINGTONE,
                AnalyticsScreen.ALARM,
                TextDecoder.decode("jZfk"),
                properties = properties
            )
            return 0L
        }

        // Created outside the try so that release below runs after both the success path and the
        // exception path.
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(context, uri)
            // The duration metadata is a millisecond string, for example "3500" gives 3500L; a
            // missing or non-numeric value is tracked and becomes 0L.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?: run {
                    val properties = Properties()
                            .putValue(AnalyticsProperty.REASON.key(), "duration is null")
                    Analytics.trackEvent(
                        AnalyticsEvent.ERROR,
                        AnalyticsCategory.RINGTONE,
                        AnalyticsScreen.ALARM,
                        "to get ringtone duration",
                        properties = properties
                    )
                    0L
                }
        } catch (unknown: Exception) {
            LogRouter.logError(unknown)
            val properties = Properties()
                    .putValue(AnalyticsProperty.REASON.key(), unknown.message ?: unknownError)
            Analytics.trackEvent(
                AnalyticsEvent.ERROR,
                AnalyticsCategory.RINGTONE,
                AnalyticsScreen.ALARM,
                TextDecoder.decode("jZfV"),
                properties = properties
            )
            0L
        }
        // A failure to release is tracked but does not change the duration already computed.
        try {
            retriever.release()
        } catch (unknown: Exception) {
            LogRouter.logError(unknown)
            val properties = Properties()
                    .putValue(AnalyticsProperty.REASON.key(), unknown.message ?: unknownError)
            Analytics.trackEvent(
                AnalyticsEvent.ERROR,
                AnalyticsCategory.RINGTONE,
                AnalyticsScreen.ALARM,
                TextDecoder.decode("jZfg"),
                properties = properties
            )
        }
        return duration
    }

    /**
     * Reads a Settings.System string by name and parses it; a null or empty value, or any
     * exception, is tracked and yields null.
     */
    fun resolveRingtoneUri(sound: String): Uri? {
        return try {
            val uri = android.provider.Settings.System.getString(context.contentResolver, sound)
            if (uri != null && uri.isNotEmpty()) {
                Uri.parse(uri)
            } else {
                val properties = Properties()
                        .putValue(AnalyticsProperty.REASON.key(), "null or empty sound string")
                Analytics.trackEvent(
                    AnalyticsEvent.ERROR,
                    AnalyticsCategory.RINGTONE,
                    AnalyticsScreen.ALARM,
                    "to resolve ringtone uri",
                    properties = properties
                )
                null
            }
        } catch (exception: Exception) {
            LogRouter.logError(exception)
            val properties = Properties()
                    .putValue(AnalyticsProperty.REASON.key(), exception.message ?: TextDecoder.decode("jZf0"))
            Analytics.trackEvent(
                AnalyticsEvent.ERROR,
                AnalyticsCategory.RINGTONE,
                AnalyticsScreen.ALARM,
                TextDecoder.decode("jZfO"),
                properties = properties
            )
            null
        }
    }
}
