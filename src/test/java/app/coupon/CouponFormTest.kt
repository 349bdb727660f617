package app.coupon

import android.os.Bundle
import android.os.Looper
import android.view.View
import app.ui.form.InputFormFragment
import com.evmelin.android.AppTestRunner
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The coupon form sheet, injected by the app's component (through the app's Application): opened for a flow it shows the selected
 * state and fills in the flow's message; opened with a code it shows the draft; a submit that
 * fails (nobody is signed in, so the account endpoint can't load) hands the failure back as the
 * sheet's result and closes it.
 */
@RunWith(AppTestRunner::class)
class CouponFormTest {

    /** A plain activity of the app (the app's Application injects the sheet), with a Material theme. */
    private fun host(): ActivityController<AppCompatActivity> =
        Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            it.setup()
        }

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
        host().use { controller ->
            val activity = controller.get()
            var result: Bundle? = null
            // The hidden keys stay undecoded: the result goes out under its key as it is.
            activity.supportFragmentManager.setFragmentResultListener("jO2L", activity) { _, bundle -> result = bundle }

            val sheet = InputFormFragment.newInstance("flow-1", "Shop", false, 0)
            sheet.show(activity.supportFragmentManager, InputFormFragment.TAG)
            idleUntil { sheet.binding?.inputField?.text?.isNotEmpty() == true }

            assertNotNull(sheet.viewModelFactory)
            val binding = sheet.binding!!
            assertEquals("Coupon selected", binding.footerText.text.toString())
            assertEquals(View.VISIBLE, binding.inputField.visibility)
            assertEquals("Selected: Shop", binding.inputField.text.toString())

            binding.firstButton.performClick()
            idleUntil { result != null }

            assertEquals("The coupon could not be submitted.", result!!.getString("jO2Z"))
            assertFalse(result!!.getBoolean("jO2R", true))
            assertFalse(sheet.isAdded)
        }
    }

    @Test
    fun prefilledFormShowsDraft() {
        host().use { controller ->
            val activity = controller.get()
            val sheet = InputFormFragment.newInstance("CODE-7", "flow-1")
            sheet.show(activity.supportFragmentManager, InputFormFragment.TAG)
            idle()

            val binding = sheet.binding!!
            assertEquals("Enter your coupon code", binding.footerText.text.toString())
            assertEquals(View.GONE, binding.inputField.visibility)
        }
    }
}
