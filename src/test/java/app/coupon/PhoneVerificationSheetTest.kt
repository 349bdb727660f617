package app.coupon

import android.os.Looper
import app.feedback.ui.FeedbackDialogFragment
import app.model2.Payload
import app.model2.Status2
import com.evmelin.android.AppTestRunner
import com.evmelin.android.feature.main.view.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The phone number verification sheet, injected by the app's component, asks for a code as it
 * opens; with nobody signed in the request can't reach the account endpoint, so the sheet hands
 * the request-failed message (not recoverable) to its caller and closes, then reports the dismissal.
 */
@RunWith(AppTestRunner::class)
class PhoneVerificationSheetTest {

    @Test
    fun failedCodeRequestIsReportedAndSheetCloses() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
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
            assertEquals("Countdown request failed" to false, results.first())
            assertEquals(null to false, results.last())
            assertFalse(sheet.isAdded)
        }
    }
}
