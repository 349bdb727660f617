package app.links

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.remoteconfig.FeatureFlags
import app.time.TimeProvider
import com.evmelin.android.R
import textparse.Part

/**
 * Asks for the permission to post push notifications (a runtime permission from Android 13 on)
 * and remembers how often the user declined: after two refusals Android shows no prompt any more,
 * so the helper stops offering one and the caller sends the user to the system settings instead.
 */
class PushPermissionHelper(
    private val featureFlags: FeatureFlags,
    private val preferences: SharedPreferences,
    private val clock: TimeProvider,
) {

    private fun isRuntimePermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    private fun isGranted(activity: Activity): Boolean =
        !isRuntimePermission() ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    private fun denialCount(): Int = preferences.getInt(KEY_DENIALS, 0)

    /**
     * True while a request would still show the system prompt: the permission is missing and the
     * user has not declined it for good.
     */
    fun canRequestPermission(activity: Activity?): Boolean {
        if (activity == null || isGranted(activity)) {
            return false
        }
        return denialCount() < MAX_PROMPTS ||
            activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * True when the system asks for an explanation first: the user declined once and may still be
     * asked again.
     */
    fun shouldShowRationale(activity: Activity?): Boolean {
        if (activity == null || isGranted(activity)) {
            return false
        }
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Explains why the app posts notifications; its positive button asks for the permission.
     */
    fun buildRationaleDialog(activity: Activity): AlertDialog {
        return AlertDialog.Builder(activity)
            .setTitle(R.string.push_permission_rationale_title)
            .setMessage(R.string.push_permission_rationale_message)
            .setPositiveButton(R.string.push_permission_rationale_allow) { _, _ ->
                requestPermission(activity, {}, {})
            }
            .setNegativeButton(R.string.push_permission_rationale_not_now, null)
            .create()
    }

    /**
     * Shows the system prompt and reports its answer: onGranted when the permission is held
     * (at once when it already is, or below Android 13), onDenied with the reason otherwise.
     * Every refusal is counted, with the time it happened.
     */
    fun requestPermission(activity: Activity, onGranted: () -> Unit, onDenied: (String) -> Unit) {
        if (isGranted(activity)) {
            onGranted()
            return
        }
        if (!canRequestPermission(activity)) {
            onDenied(REASON_BLOCKED)
            return
        }
        if (activity !is ComponentActivity) {
            onDenied(REASON_UNSUPPORTED)
            return
        }
        // Registered on the registry without a lifecycle owner, so it can be launched at any time;
        // it unregisters itself once the answer arrives.
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register(
            KEY_REQUEST,
            ActivityResultContracts.RequestPermission(),
        ) { granted ->
            launcher.unregister()
            if (granted) {
                preferences.edit().putInt(KEY_DENIALS, 0).apply()
                onGranted()
            } else {
                preferences.edit()
                    .putInt(KEY_DENIALS, denialCount() + 1)
                    .putLong(KEY_LAST_DENIAL, clock.currentTimeMillis())
                    .apply()
                onDenied(if (canRequestPermission(activity)) REASON_DENIED else REASON_BLOCKED)
            }
        }
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Whether a push of [part]'s kind can be shown now: from Android 13 the permission must be
     * held, and the app's notifications must be switched on. Returns why not, naming the part's
     * type, or null when it can.
     */
    fun validate(part: Part, application: Application): String? = when {
        isRuntimePermission() &&
            ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED -> "$REASON_NOT_GRANTED: ${part.type}"
        !NotificationManagerCompat.from(application).areNotificationsEnabled() -> "$REASON_DISABLED: ${part.type}"
        else -> null
    }

    private companion object {
        const val MAX_PROMPTS = 2
        const val KEY_DENIALS = "push_permission_denials"
        const val KEY_LAST_DENIAL = "push_permission_last_denial"
        const val KEY_REQUEST = "push_permission_request"
        const val REASON_DENIED = "denied"
        const val REASON_BLOCKED = "blocked"
        const val REASON_UNSUPPORTED = "unsupported"
        const val REASON_NOT_GRANTED = "permission not granted"
        const val REASON_DISABLED = "notifications disabled"
    }
}
