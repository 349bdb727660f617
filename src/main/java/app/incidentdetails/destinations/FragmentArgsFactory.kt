/*
 * Builds the navigation directions for the to_Fragment action. It packs a nullable name and a flag
 * into the argument Bundle, and callers get a NavDirections from create to pass to a
 * NavController.
 */
package app.incidentdetails.destinations

import androidx.navigation.NavDirections
import android.os.Bundle
import app.strings.TextDecoder
import com.evmelin.android.R

abstract class FragmentArgsFactory {

    /**
     * Private so callers only reach it as NavDirections through create.
     */
    private data class FragmentArgs(
        private val name: String?,
        private val flag: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.to_Fragment


        /**
         * A new Bundle is built on every read, so changes a caller makes to it never reach the
         * stored values.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString(TextDecoder.decode("jRAjb"), name)
            putBoolean(TextDecoder.decode("jRAj3"), flag)
        }
    }

    companion object Factory {

        fun create(name: String?, flag: Boolean): NavDirections {
            return FragmentArgs(name, flag)
        }
    }

}
