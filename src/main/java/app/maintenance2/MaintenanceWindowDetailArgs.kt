package app.maintenance2

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

data class MaintenanceWindowDetailArgs(
    val serviceId: String,
    val windowId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MaintenanceWindowDetailArgs {
            // The class loader is set before any read so values unpack with this app's classes.
            bundle.classLoader =
                MaintenanceWindowDetailArgs::class.java.classLoader
            // Both keys are required (MaintenanceWindowDirections writes them). A missing key throws
            // IllegalArgumentException, and so does a null service id; the window id is null for a
            // new window.
            val __serviceId: String?
            if (bundle.containsKey(TextDecoder.decode("jHuD"))) {
                __serviceId = bundle.getString(TextDecoder.decode("jHuD"))
                if (__serviceId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jHuL"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jHu7"))
            }
            val __windowId: String?
            if (bundle.containsKey(TextDecoder.decode("jHux"))) {
                __windowId = bundle.getString(TextDecoder.decode("jHux"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jHuR"))
            }
            return MaintenanceWindowDetailArgs(__serviceId, __windowId)
        }
    }
}
