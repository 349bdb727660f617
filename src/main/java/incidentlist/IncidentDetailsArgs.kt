/*
 * Reads the incident details navigation arguments from a Bundle. Both keys must be present, or an
 * IllegalArgumentException is thrown.
 */
package incidentlist

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

data class IncidentDetailsArgs(
        val incidentId: String,
        val sourceName: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncidentDetailsArgs {
            // The class loader is set before any read, so the bundle unmarshals with this class's
            // loader.
            bundle.classLoader = IncidentDetailsArgs::class.java.getClassLoader()
            if (bundle.containsKey(TextDecoder.decode("j5IA"))) {
                // A present but null incidentId also throws. A null sourceName is accepted as long
                // as its key exists.
                val incidentId = bundle.getString(TextDecoder.decode("j5IA")) ?: throw IllegalArgumentException(TextDecoder.decode("j5Iy"))
                if (bundle.containsKey(TextDecoder.decode("j5ID"))) {
                    val sourceName = bundle.getString(TextDecoder.decode("j5ID"))
                    return IncidentDetailsArgs(incidentId, sourceName)
                } else {
                    throw IllegalArgumentException(TextDecoder.decode("j5Ix"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5Iu"))
            }
        }
    }
}
