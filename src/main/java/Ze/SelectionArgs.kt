package Ze

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

/**
 * The arguments of the all-responders screen (AllRespondersFragment, the destination of
 * Directions.ofSchedule): the incident id it lists the responders of ([query]), then the two
 * values sent on with a selection. All three are required.
 */
data class SelectionArgs(
    val query: String,
    val warnerUserId: String,
    val screenBoundTemplateParam: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(TextDecoder.decode("j0aRq"), query)
        putString(TextDecoder.decode("j0aRZ"), warnerUserId)
        putString(TextDecoder.decode("j0aRR"), screenBoundTemplateParam)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectionArgs {
            bundle.classLoader = SelectionArgs::class.java.classLoader
            // Opened as the incident details' responders (Directions.ofFilterPair): the incident's id and its
            // service's name.
            bundle.getString(TextDecoder.decode("j0aRs"))?.let { return SelectionArgs(it, "", bundle.getString(TextDecoder.decode("j0aRf")) ?: "") }
            return SelectionArgs(
                required(bundle, TextDecoder.decode("j0aRq")),
                required(bundle, TextDecoder.decode("j0aRZ")),
                required(bundle, TextDecoder.decode("j0aRR")),
            )
        }

        private fun required(bundle: Bundle, key: String): String =
            bundle.getString(key) ?: throw IllegalArgumentException("Argument \"$key\" is missing or null.")
    }
}
