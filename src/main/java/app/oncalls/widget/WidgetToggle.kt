/*
 * Turns the on-call widget receiver on or off in the package manager according to a feature flag.
 * run reads the flag once and calls one of two helpers, which differ only in the state they set.
 * Both helpers pass DONT_KILL_APP, so the change does not end the app's process.
 */
package app.oncalls.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.incident.ui2.CountTask
import app.remoteconfig.FeatureFlags
import com.evmelin.android.feature.oncalls.glance.view.OnCallWidgetReceiver

class WidgetToggle(
    private val featureFlags: FeatureFlags,
    private val context: Context,
) : CountTask {
    fun disableReceiver(componentClass: Class<*>) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, componentClass),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    fun enableReceiver(componentClass: Class<*>) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, componentClass),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Each call sets the state outright, so repeated runs with the same flag leave it unchanged.
     */
    suspend fun run(params: Unit) {
        if (featureFlags.isOnCallWidgetEnabled()) {
            enableReceiver(OnCallWidgetReceiver::class.java)
        } else {
            disableReceiver(OnCallWidgetReceiver::class.java)
        }
    }
}
