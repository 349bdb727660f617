package app.push

import android.app.NotificationManager
import app.strings.TextDecoder
import app.util.LogRouter
import app.util.LogSink
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.service.GCMIntentService
import com.evmelin.android.service.NotificationActionService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push for an alerted incident posts a notification; its Acknowledge button starts the action
 * service, which (nobody signed in) fails at the API lookup inside its request: the failure is
 * logged and the service stops itself instead of crashing. An ordinary (not primary) push is posted
 * on the default channel.
 */
@RunWith(AppTestRunner::class)
class AcknowledgeFromNotificationTest {

    @Test
    fun acknowledgeOfAPostedAlertEndsInTheLoggedFailure() {
        val app = RuntimeEnvironment.getApplication()
        // The push data's keys and values are hidden strings, which come back unchanged: title, an
        // eligible kind and status, and the incident id.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("j0sC", "Triggered: disk full").addData("j0s6", "j0sz").addData("j0so", "j0sW")
            .addData("j0sb", "P1").build()
        Robolectric.buildService(GCMIntentService::class.java).create().get().onMessageReceived(push)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = notifications.allNotifications.single()
        val acknowledge = posted.actions.single { it.title == app.getString(R.string.notification_action_ack) }
        val tap = shadowOf(acknowledge.actionIntent).savedIntent
        val recorded = CopyOnWriteArrayList<Exception>()
        LogRouter.addListener(object : LogSink {
            override fun onUserSet(id: String?, email: String?, pathwayEnabled: String?) = Unit
            override fun onException(pattern: String?, error: Throwable?) = Unit
            override fun onEvent(pattern: String?, msg: String?, eventData: MutableMap<String, Any>?, inOut: String?) = Unit
            override fun onRecordException(exception: Exception, eventData: MutableMap<String, Any>?) { recorded += exception }
        })
        val service = Robolectric.buildService(NotificationActionService::class.java, tap).create().startCommand(0, 1).get()

        // The request runs on the io scheduler.
        for (i in 0 until 100) {
            if (shadowOf(service).isStoppedBySelf) break
            Thread.sleep(20)
        }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(1, recorded.size)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun anOrdinaryPushIsPostedOnTheDefaultChannel() {
        val app = RuntimeEnvironment.getApplication()
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("j0sC", "Triggered: disk full").addData("j0s6", "j0sz").addData("j0so", "j0sW")
            .addData("j0sb", "P1").build()
        Robolectric.buildService(GCMIntentService::class.java).create().get().onMessageReceived(push)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(TextDecoder.decode("jQDQv"), posted.channelId)
    }
}
