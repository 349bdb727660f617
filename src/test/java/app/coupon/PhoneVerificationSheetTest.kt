package app.coupon

import android.os.Bundle
import android.os.Looper
import app.feedback.ui.FeedbackDialogFragment
import app.model2.Payload
import app.model2.Status2
import com.evmelin.android.AppTestRunner
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The phone number verification sheet, injected by the app's component, asks for a code as it
 * opens; with nobody signed in the request can't reach the account endpoint, so the sheet hands
 * the request-failed message (not recoverable) to its caller and closes; the dismissal does not
 * override that result with a second (null, false).
 */
@RunWith(AppTestRunner::class)
class PhoneVerificationSheetTest {

    /** A plain activity of the app (the app's Application injects the sheet), with a Material theme. */
    private fun host(): ActivityController<AppCompatActivity> =
        Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            it.setup()
        }

    @Test
    fun failedCodeRequestIsReportedAndSheetCloses() {
        host().use { controller ->
            val activity = controller.get()
            val results = mutableListOf<Pair<String?, Boolean>>()
            val sheet = FeedbackDialogFragment({ message, recoverable -> results += message to recoverable },
                Payload.Detail("2015550123", 1, "US"), Status2.Idle)
            sheet.show(activity.supportFragmentManager, "phone")
            for (i in 0 until 20) {
                shadowOf(Looper.getMainLooper()).idle()
                if (results.isNotEmpty()) break
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()

            assertNotNull(sheet.viewModelFactory)
            assertEquals(listOf("The code could not be requested." to false), results)
            assertFalse(sheet.isAdded)
        }
    }

    @Test
    fun aSavedSheetIsRestoredWithItsActivity() {
        // Only created, so the sheet's failed request is not collected and the sheet stays.
        val state = Bundle()
        Robolectric.buildActivity(AppCompatActivity::class.java).create().use { controller ->
            FeedbackDialogFragment({ _, _ -> }, Payload.Detail("2015550123", 1, "US"), Status2.Idle)
                .showNow(controller.get().supportFragmentManager, "phone")
            controller.saveInstanceState(state)
        }
        Robolectric.buildActivity(AppCompatActivity::class.java).create(state).use { controller ->
            assertTrue(controller.get().supportFragmentManager.findFragmentByTag("phone") is FeedbackDialogFragment)
        }
    }
}
