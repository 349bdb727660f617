package app.maintenance2

import androidx.navigation.NavArgs as f_2
import android.os.Bundle
import app.strings.TextDecoder

data class MaintenanceWindowDetailArgs(
    val serviceId: String,
    val windowId: String
) : f_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MaintenanceWindowDetailArgs {
            // The class loader is set before any read so values unpack with this app's classes.
            bundle.classLoader =
                MaintenanceWindowDetailArgs::class.java.classLoader
            // Both keys are required. A missing key and a key holding null both throw
            // IllegalArgumentException, each with its own message.
            val __serviceId: String?
            if (bundle.containsKey(TextDecoder.decode("jHuc"))) {
                __serviceId = bundle.getString(TextDecoder.decode("jHuc"))
                if (__serviceId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jHuL"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jHu7"))
            }
            val __windowId: String?
            if (bundle.containsKey(TextDecoder.decode("jHuq"))) {
                __windowId = bundle.getString(TextDecoder.decode("jHuq"))
                if (__windowId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jHuZ"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jHuR"))
            }
            return MaintenanceWindowDetailArgs(__serviceId, __windowId)
        }
    }
}
