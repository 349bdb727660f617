package app.reorder

import android.app.AlertDialog
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The reorder dialog, injected by the app's component: on a fresh start no user's launch page is
 * loaded, so its lists can't load and it tells the user so.
 */
@RunWith(AppTestRunner::class)
class ReorderDialogShownTest {

    @Test
    fun withoutALoadedUserTheDialogShowsTheLoadingError() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = ReorderDialogFragment { }
        dialog.show(activity.supportFragmentManager, "reorder")
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowAlertDialog.getLatestAlertDialog() != null) break
            Thread.sleep(20)
        }
        assertNotNull(dialog.viewModelFactory)
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Couldn't load the list", shadowOf(alert).message.toString())
    }
}
