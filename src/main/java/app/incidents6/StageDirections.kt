package app.incidents6

import androidx.navigation.NavDirections
import android.os.Bundle
import app.strings.TextDecoder
import com.evmelin.android.R

abstract class StageDirections {
    companion object {
        fun create(
            ids: Array<String>,
            message: String
        ): NavDirections {
            return StageAction(ids, message)
        }
    }

    /**
     * Array fields compare by identity in the generated equals, so equal contents in different
     * arrays are unequal.
     */
    private data class StageAction(
        private val ids: Array<String>,
        private val message: String
    ) : NavDirections {
        override val actionId: Int = R.id.openStage

        /**
         * A new Bundle is built on each access, holding the ids and the message under separate
         * keys: those the list editor it opens reads (app.chat.PickerDirections' keys).
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putStringArray(TextDecoder.decode("jJtU"), ids)
                bundle.putString(TextDecoder.decode("jJtY"), message)
                return bundle
            }
    }
}
