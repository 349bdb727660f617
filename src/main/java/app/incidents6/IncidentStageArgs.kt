/*
 * Holds the incident id, the stage title and the stage model passed to a stage screen, and
 * rebuilds them from a navigation Bundle. fromBundle reads the arguments in a fixed order and
 * stops at the first problem: a missing key or a null value throws IllegalArgumentException with
 * its own message.
 */
package app.incidents6

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import app.strings.TextDecoder
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import java.io.Serializable

/**
 * Every argument is part of equals, hashCode and toString.
 */
data class IncidentStageArgs(
    val incidentId: String,
    val stageTitle: String,
    val stage: IncidentStageModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncidentStageArgs {
            // Bundle needs this class loader to unparcel IncidentStageModel with the app's
            // classes.
            bundle.setClassLoader(IncidentStageArgs::class.java.classLoader)
            val __incidentId : String?
            if (bundle.containsKey(TextDecoder.decode("jRAhU"))) {
                __incidentId = bundle.getString(TextDecoder.decode("jRAhU"))
                if (__incidentId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jONk"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jONV"))
            }
            val __stageTitle : String?
            if (bundle.containsKey(TextDecoder.decode("jRAhn"))) {
                __stageTitle = bundle.getString(TextDecoder.decode("jRAhn"))
                if (__stageTitle == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jONH"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jONt"))
            }
            val __stage : IncidentStageModel?
            if (bundle.containsKey(TextDecoder.decode("jRAhY"))) {
                // This check depends only on the class, so its result is the same on every call.
                // If the model were neither Parcelable nor Serializable, parsing would fail here
                // before reading the value.
                if (Parcelable::class.java.isAssignableFrom(IncidentStageModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(IncidentStageModel::class.java)) {
                    // The cast is to a nullable type, so a null value reaches the check below; a
                    // value of another type throws ClassCastException.
                    __stage = bundle.get(TextDecoder.decode("jRAhY")) as IncidentStageModel?
                } else {
                    throw UnsupportedOperationException(IncidentStageModel::class.java.name +
                            TextDecoder.decode("jON7"))
                }
                if (__stage == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jONi"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jONJ"))
            }
            return IncidentStageArgs(__incidentId, __stageTitle, __stage)
        }
    }
}
