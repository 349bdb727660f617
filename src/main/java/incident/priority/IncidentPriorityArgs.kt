/*
 * Rebuilds the incident priority screen's navigation arguments from a Bundle: an incident id that
 * must be present and non-null, an optional Priority, and a flag that defaults to false.
 */
package incident.priority

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable
import app.strings.caQMZ7

data class IncidentPriorityArgs(
    val incidentId: String,
    val priority: Priority?,
    val shouldFilterByAlphaOrder: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncidentPriorityArgs {
            // Set before reading so the Bundle can rebuild Priority with this class's loader.
            bundle.classLoader = IncidentPriorityArgs::class.java.classLoader
            val __key = caQMZ7.fwH5g0("jRAqO")
            // A missing id key and a null id value throw distinct IllegalArgumentExceptions.
            if (!bundle.containsKey(__key)) {
                throw IllegalArgumentException(caQMZ7.fwH5g0("j5nP"))
            }
            val __value: String = bundle.getString(__key)
                ?: throw IllegalArgumentException(caQMZ7.fwH5g0("j5nl"))
            val __priorityKey = caQMZ7.fwH5g0("jRAq4")
            var __priority: Priority? = null
            if (bundle.containsKey(__priorityKey)) {
                // Priority must be Parcelable or Serializable to be read from a Bundle; otherwise
                // UnsupportedOperationException is thrown naming the class.
                if (Parcelable::class.java.isAssignableFrom(Priority::class.java) ||
                    Serializable::class.java.isAssignableFrom(Priority::class.java)) {
                    __priority = bundle.get(__priorityKey) as Priority?
                } else {
                    throw UnsupportedOperationException(Priority::class.java.name + caQMZ7.fwH5g0("j5nC"))
                }
            }
            val __shouldFilterByAlphaOrderKey = caQMZ7.fwH5g0("jRAqQ")
            var __shouldFilterByAlphaOrder = false
            // An absent key leaves false, and getBoolean is read only when the key exists.
            if (bundle.containsKey(__shouldFilterByAlphaOrderKey)) {
                __shouldFilterByAlphaOrder =
                    bundle.getBoolean(__shouldFilterByAlphaOrderKey)
            }
            return IncidentPriorityArgs(__value, __priority,
                    __shouldFilterByAlphaOrder)
        }
    }
}
