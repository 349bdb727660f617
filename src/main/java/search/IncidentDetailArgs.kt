/*
 * Navigation arguments holding an incident id, a source and an optional note, read from an Android
 * Bundle by fromBundle. Keys come from TextDecoder.decode. The checks are nested, so the first
 * missing argument, in the order id, source, note, decides which IllegalArgumentException is
 * thrown. Equality and hashing cover all three fields.
 */
package search

import androidx.navigation.NavArgs

import android.os.Bundle

import app.strings.TextDecoder

class IncidentDetailArgs(val incidentId: String, val source: String, val note: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncidentDetailArgs {
            bundle.classLoader = IncidentDetailArgs::class.java.classLoader

            if (bundle.containsKey(TextDecoder.decode("jgBj"))) {
                // For incidentId, a key that is present but holds a null value is rejected with
                // its own message, and the same holds for source.
                val incidentId = bundle.getString(TextDecoder.decode("jgBj")) ?: throw IllegalArgumentException(TextDecoder.decode("jgB7"))

                if (bundle.containsKey(TextDecoder.decode("jgBc"))) {
                    val source = bundle.getString(TextDecoder.decode("jgBc")) ?: throw IllegalArgumentException(TextDecoder.decode("jgBR"))

                    if (bundle.containsKey(TextDecoder.decode("jgBq"))) {
                        // Unlike the other two, note's key must exist but its value may be null,
                        // and a null value is kept as is.
                        val note = bundle.getString(TextDecoder.decode("jgBq"))

                        return IncidentDetailArgs(incidentId, source, note)
                    } else {
                        throw IllegalArgumentException(TextDecoder.decode("jgBZ"))
                    }
                } else {
                    throw IllegalArgumentException(TextDecoder.decode("jgBL"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jgBi"))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncidentDetailArgs) return false

        if (incidentId != other.incidentId) return false
        if (source != other.source) return false
        // Two null notes compare equal, because != on nullable strings treats null == null as
        // true.
        if (note != other.note) return false

        return true
    }

    override fun hashCode(): Int {
        var result = incidentId.hashCode()
        result = 31 * result + source.hashCode()
        // A null note contributes 0, which keeps the hash consistent with equals for null notes.
        result = 31 * result + (note?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null note is concatenated as the text null.
        return TextDecoder.decode("jgBt") + incidentId + TextDecoder.decode("jgBk") + source + TextDecoder.decode("jgBV") + note +
                TextDecoder.decode("jgBg")
    }
}
