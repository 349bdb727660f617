/*
 * Builds the navigation action for action_maintenance_window and packs the service id, window id,
 * source and origin into a Bundle as strings. MaintenanceWindowDetailArgs.fromBundle reads back
 * the service id and window id keys, so both are always written, and a missing window id is stored
 * as null.
 */
package app.maintenance2

import androidx.navigation.NavDirections
import android.os.Bundle
import app.R
import app.strings.TextDecoder

abstract class MaintenanceWindowDirections private constructor() {
    companion object {
        fun create(
            serviceId: String,
            windowId: String?,
            source: String?,
            origin: String?
        ): NavDirections = MaintenanceWindowAction(serviceId, windowId, source, origin)
    }

    private data class MaintenanceWindowAction(
        private val serviceId: String,
        private val windowId: String?,
        private val source: String?,
        private val origin: String?
    ) : NavDirections {
        /**
         * Every action built here has this same actionId.
         */
        override val actionId: Int = R.id.action_maintenance_window

        /**
         * A new Bundle is built each time this property is read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString(TextDecoder.decode("jHuD"), this.serviceId)
            result.putString(TextDecoder.decode("jHux"), this.windowId)
            result.putString(TextDecoder.decode("jHuy"), this.source)
            result.putString(TextDecoder.decode("jHuu"), this.origin)
            return result
        }
    }
}
