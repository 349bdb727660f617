package app.incidentdetails.destinations

import androidx.navigation.NavDirections as t_2
import android.os.Bundle
import app.strings.TextDecoder
import com.evmelin.android.R

abstract class FragmentArgsFactory {

    /**
     * Private so callers only reach it as t_2 through create.
     */
    private data class FragmentArgs(
        private val name: String?,
        private val flag: Boolean
    ) : t_2 {
        override val actionId: Int = R.id.to_Fragment


        /**
         * Builds a new Bundle on each call; a null name is stored as null.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString(TextDecoder.decode("jRAjb"), name)
            putBoolean(TextDecoder.decode("jRAj3"), flag)
        }
    }

    companion object Factory {

        fun create(name: String?, flag: Boolean): t_2 {
            return FragmentArgs(name, flag)
        }
    }

}
