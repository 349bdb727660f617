package app.coupon

import android.os.Bundle
import android.os.Looper
import android.view.View
import app.ui.form.InputFormFragment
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
 * The coupon form sheet, injected by the app's component: opened for a flow it shows the selected
 * state and fills in the flow's message; opened with a code it shows the draft; a submit that
 * fails (nobody is signed in, so the account endpoint can't load) hands the failure back as the
 * sheet's result and closes it.
 */
@RunWith(AppTestRunner::class)
class CouponFormTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (work on background dispatchers posts back to it). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 40) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun flowFormShowsSelectionAndSubmitFailureIsReturned() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            var result: Bundle? = null
            // The hidden keys stay undecoded: the result goes out under its key as it is.
            activity.supportFragmentManager.setFragmentResultListener("jO2L", activity) { _, bundle -> result = bundle }

            val sheet = InputFormFragment.newInstance("flow-1", "Shop", false, 0)
            sheet.show(activity.supportFragmentManager, InputFormFragment.TAG)
            idleUntil { sheet.binding?.inputField?.text?.isNotEmpty() == true }

            assertNotNull(sheet.viewModelFactory)
            val binding = sheet.binding!!
            assertEquals("Coupon selected title", binding.footerText.text.toString())
            assertEquals(View.VISIBLE, binding.inputField.visibility)
            assertEquals("Coupon selected message Shop", binding.inputField.text.toString())

            binding.firstButton.performClick()
            idleUntil { result != null }

            assertEquals("Coupon submit failed", result!!.getString("jO2Z"))
            assertFalse(result!!.getBoolean("jO2R", true))
            assertFalse(sheet.isAdded)
        }
    }

    @Test
    fun prefilledFormShowsDraft() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val sheet = InputFormFragment.newInstance("CODE-7", "flow-1")
            sheet.show(activity.supportFragmentManager, InputFormFragment.TAG)
            idle()

            val binding = sheet.binding!!
            assertEquals("Coupon draft title", binding.footerText.text.toString())
            assertEquals(View.GONE, binding.inputField.visibility)
        }
    }
}
