/*
 * Handles alarm notification events. Volume override and reset are tracked and then passed to the
 * handler that the overrider currently returns; when there is none, an error event is tracked
 * instead. onSubmit tracks the push and returns at once, while a Submit command is processed later
 * on the coroutine scope by a CacheSource whose stream is exposed as flow. The cache and its
 * stream are created once for each instance.
 */
package gateway

import app.model8.PushNotification
import app.notifications.alarm.ConditionalAlarmOverrider
import app.strings.TextDecoder
import app.util.Analytics
import app.util.LogRouter
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class Coordinator(
    private val overrider: ConditionalAlarmOverrider,
    scope: CoroutineScope? = null
) {
    /**
     * Without a given scope, MainScope is used: the main dispatcher with a SupervisorJob, so one
     * failed launch does not cancel the others.
     */
    private val scope = scope ?: MainScope()

    private val cache = CacheSource()
    /**
     * Taken once, so flow returns the same stream object on every read.
     */
    private val stream = cache.stream()

    open val flow get() = stream

    /** Notes a step of the push flow (a notification opened, the home shown) in the log. */
    open fun mark(step: String) {
        LogRouter.logMessage(step)
    }

    private suspend fun process(command: Command) {
        // Submit is a plain class, so the logged text is its default class name and hash, not the
        // payload.
        LogRouter.logMessage(TextDecoder.decode("jjfZ") + command)
        cache.process(command)
    }

    open fun onVolumeOverride() {
        // The attempt is tracked before the handler is looked up, so every call records
        // VOLUME_OVERRIDE even when no handler exists.
        Analytics.client.track(
            Analytics.AnalyticsEvent.ALARM_NOTIFICATIONS, Analytics.AnalyticsScreen.ALARM_NOTIFICATIONS,
            Analytics.AnalyticsAction.VOLUME_OVERRIDE, TextDecoder.decode("jjfR"),
            TextDecoder.decode("jjfL")
        )

        // Looked up on each call, so the handler in use can change between calls.
        val handler = overrider.getOverrider()
        if (handler != null) {
            handler.handleVolumeOverride()
        } else {
            // No handler available: only the failed attempt is tracked
            val props =
                Properties().putValue(Analytics.AnalyticsProperty.DETAIL.key, TextDecoder.decode("jjf7"))
            Analytics.client.track(
                Analytics.AnalyticsEvent.ALARM_NOTIFICATIONS, Analytics.AnalyticsScreen.ALARM_NOTIFICATIONS,
                Analytics.AnalyticsAction.ERROR, TextDecoder.decode("jjfi"),
                TextDecoder.decode("jjfJ"), props
            )
        }
    }

    open fun onVolumeReset(timeAMillis: String) {
        // The time string is put as the detail exactly as given, without being parsed.
        val props = Properties().putValue(Analytics.AnalyticsProperty.DETAIL.key, timeAMillis)
        Analytics.client.track(
            Analytics.AnalyticsEvent.ALARM_NOTIFICATIONS, Analytics.AnalyticsScreen.ALARM_NOTIFICATIONS,
            Analytics.AnalyticsAction.VOLUME_RESET, TextDecoder.decode("jjft"),
            TextDecoder.decode("jjfk"), props
        )

        val handler = overrider.getOverrider()
        if (handler != null) {
            handler.handleVolumeReset()
        } else {
            // This props shadows the outer one within the else block only.
            val props =
                Properties().putValue(Analytics.AnalyticsProperty.DETAIL.key, TextDecoder.decode("jjfV"))
            Analytics.client.track(
                Analytics.AnalyticsEvent.ALARM_NOTIFICATIONS, Analytics.AnalyticsScreen.ALARM_NOTIFICATIONS,
                Analytics.AnalyticsAction.ERROR, TextDecoder.decode("jjfg"),
                TextDecoder.decode("jjf5"), props
            )
        }
    }

    open fun onSubmit(payload: PushNotification) {
        Analytics.client.track(
            Analytics.AnalyticsEvent.ALARM_NOTIFICATIONS,
            Analytics.AnalyticsScreen.ALARM_NOTIFICATIONS,
            Analytics.AnalyticsAction.PUSH_NOTIFICATION,
            TextDecoder.decode("jjfO"),
            TextDecoder.decode("jjf4")
        )
        // Runs on the scope's dispatcher; an exception from process goes to that scope rather than
        // to the caller.
        scope.launch {
            process(Command.Submit(payload))
        }
    }
}
