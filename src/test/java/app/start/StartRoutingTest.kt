package app.start

import accounts.AccountProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.contactsync.ContactSyncWorkSpec
import app.links.AccountRepository
import app.model8.OnCallRequest
import app.util.Analytics
import app.util.NotificationHelper
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.auth.view.ui.AuthActivity
import com.evmelin.android.feature.main.workers.DeviceRegistrationWorker
import com.evmelin.android.feature.main.view.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start as HomeViewModel routes it, the whole app running. A link of the app's region opens
 * MainActivity through the manifest; with nobody signed in, the start asks for the sign-in (the
 * view model's Setup state), the contact sync and the device registration it schedules are in
 * WorkManager and its reminder checks run. A tapped push of a signed-in account loads the account's
 * session down to its launch lookup, which can't reach the server here, and the view model's failure
 * dialog shows.
 */
@RunWith(AppTestRunner::class)
class StartRoutingTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aLinkOnAFreshStartAsksForTheSignInAndTheWorkIsScheduled() {
        // An incident's link (the router's triage shape, spelled with its keys) on an account's
        // subdomain of the server's domain.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/jithu/jitht/P1X2"))
        val handlers = context.packageManager.queryIntentActivities(link, 0)
        assertEquals(listOf(MainActivity::class.java.name), handlers.map { it.activityInfo.name })

        val tracked = mutableListOf<Analytics.Recorded>()
        val listener: (Analytics.Recorded) -> Unit = { tracked.add(it) }
        Analytics.addListener(listener)
        Robolectric.buildActivity(MainActivity::class.java, link.setClass(context, MainActivity::class.java)).setup().use {
            val started = shadowOf(it.get()).nextStartedActivityForResult
            assertEquals(AuthActivity::class.java.name, started.intent.component?.className)

            val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(ContactSyncWorkSpec.tag).get()
            assertTrue(work.isNotEmpty() && work.all { info -> info.state == WorkInfo.State.ENQUEUED })
            assertTrue(WorkManager.getInstance(context).getWorkInfosByTag(DeviceRegistrationWorker::class.java.name).get().isNotEmpty())
            // The reminder checks ran; with no session loaded their first rule fails, so none is queued.
            assertTrue(tracked.any { event -> event.properties[Analytics.AnalyticsProperty.TASK_NAME.key] == Analytics.AnalyticsScreen.REMINDERS.key })
        }
        Analytics.removeListener(listener)
    }

    @Test
    fun aTappedPushOfASignedInAccountRunsToTheSessionsFailure() {
        // The account an earlier sign-in stored, and the content intent of a posted push.
        AccountRepository(context.getSharedPreferences("jOF3", Context.MODE_PRIVATE)).saveAccount(
            OnCallRequest.OnCallRequestBuilder().setName("acme").setContact(AccountProvider.DEFAULT)
                .setNotes("android").setEndTime("token").setReason("refresh").setShiftId("U1").setCode("acme").build()
        )
        val tap = shadowOf(NotificationHelper.createContentIntentFromMap(context, mapOf("j0sb" to "P1X2"))).savedIntent

        Robolectric.buildActivity(MainActivity::class.java, tap).setup().use {
            // The session's launch is looked up off the main thread.
            var dialog = ShadowDialog.getLatestDialog()
            for (i in 0 until 100) {
                if (dialog != null) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                dialog = ShadowDialog.getLatestDialog()
            }
            assertEquals(context.getString(R.string.general_error_message),
                dialog?.findViewById<TextView>(android.R.id.message)?.text.toString())
            assertNull(shadowOf(it.get()).nextStartedActivity)
        }
    }
}
