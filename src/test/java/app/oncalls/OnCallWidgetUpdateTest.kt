package app.oncalls

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.items.ApiRepository
import app.oncall.widget.OnCallWidgetSchedule
import app.oncalls.widget.WidgetRefresher
import app.work.WorkManagerProvider
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.oncalls.glance.view.OnCallWidgetReceiver
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Two placed on-call widgets: an APPWIDGET_UPDATE draws both, and the widget refresh (which finds them
 * by the receiver's class, runs the widget's worker signed out and stores its state in the app's
 * DataStore) redraws both with the signed-out text.
 */
@RunWith(AppTestRunner::class)
class OnCallWidgetUpdateTest {

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // Glance composes in WorkManager's session worker on the main looper, with delays.
        for (i in 0 until 300) {
            if (condition()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun anUpdateDrawsBothWidgetsAndTheRefreshShowsThemSignedOut() {
        val app = RuntimeEnvironment.getApplication()
        // A device names the app's process after its package (Robolectric leaves it unset), so that
        // WorkManager runs work here; WorkManager starts with the Application's configuration.
        app.applicationInfo.processName = app.packageName
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration))
        val manager = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, OnCallWidgetReceiver::class.java)
        val ids = intArrayOf(11, 12)
        // The launcher binds each placed widget with the provider's info (res/xml/oncall_widget_info).
        val info = AppWidgetProviderInfo().apply { this.provider = provider; minWidth = 110; minHeight = 110 }
        ids.forEach { shadowOf(manager).addBoundWidget(it, info) }

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        awaitTrue { ids.all { shadowOf(manager).getViewFor(it) != null } }

        runBlocking {
            WidgetRefresher(ApiRepository(WorkManagerProvider(app)), OnCallWidgetSchedule.PeriodicSchedule, manager, app).run(Unit)
        }
        val signedOut = app.getString(R.string.oncall_widget_signed_out_text)
        awaitTrue { ids.all { signedOut in texts(shadowOf(manager).getViewFor(it)) } }
        // The widgets' Glance sessions keep running in WorkManager until stopped: stop them for the next test.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
