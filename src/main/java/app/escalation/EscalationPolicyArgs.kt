/*
 * Rebuilds the navigation arguments for an escalation policy screen from a Bundle and requires an
 * incident id, a service id and a title. Each value is read under its own key. It must be present
 * and be a non-null string, or IllegalArgumentException is thrown with a message for the missing
 * or the null case.
 */
package app.escalation

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

data class EscalationPolicyArgs constructor(
    val incidentId: String,
    val serviceId: String,
    val title: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EscalationPolicyArgs {
            // The class loader is set before any read so that values in the bundle are
            // unmarshalled with this app's classes.
            bundle.classLoader = EscalationPolicyArgs::class.java.classLoader
            val __incidentId : String?
            if (bundle.containsKey(TextDecoder.decode("j5iY"))) {
                __incidentId = bundle.getString(TextDecoder.decode("j5iY"))
                if (__incidentId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("j5if"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5id"))
            }
            val __serviceId : String?
            if (bundle.containsKey(TextDecoder.decode("j5iN"))) {
                __serviceId = bundle.getString(TextDecoder.decode("j5iN"))
                if (__serviceId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("j5iW"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5is"))
            }
            val __title : String?
            if (bundle.containsKey(TextDecoder.decode("j5iv"))) {
                __title = bundle.getString(TextDecoder.decode("j5iv"))
                if (__title == null) {
                    throw IllegalArgumentException(TextDecoder.decode("j5in"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5ie"))
            }
            // This line is reached only when all three values were found, so the constructor
            // always gets non-null strings.
            return EscalationPolicyArgs(
                __incidentId,
                __serviceId,
                __title
            )
        }
    }
}
