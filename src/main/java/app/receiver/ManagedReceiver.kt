package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [BroadcastReceiver] that keeps track of whether it is registered.
 */
abstract class ManagedReceiver : BroadcastReceiver() {

    // true if this receiver is currently registered
    private val registered = AtomicBoolean(false)

    /**
     * Registers this receiver as not exported.
     */
    fun register(context: Context, filter: IntentFilter): Intent? {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        }
        // Set only after registerReceiver returns, so a registration that throws leaves the flag
        // false.
        registered.set(true)
        return result
    }

    /**
     * Unregisters this receiver if it is currently registered.
     */
    fun unregister(context: Context) {
        // Only the call that flips true to false unregisters, so repeated or concurrent calls
        // never unregister twice.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }

    companion object
}
