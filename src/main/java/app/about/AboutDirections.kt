/*
 * Builds NavDirections for three navigation actions through the Factory companion, since the outer
 * class is abstract and cannot be created. Two actions carry no arguments and use
 * ActionOnlyNavDirections. The detail action wraps a nullable string and a boolean in a private
 * NavDirections that rebuilds its Bundle each time it is read.
 */
package app.about

import android.os.Bundle
import app.strings.TextDecoder
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evmelin.android.R

abstract class AboutDirections {

    companion object Factory {

        fun homeAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.home_action)
        }

        /**
         * A null argument is stored as is, and putString then puts the key with a null value
         * rather than leaving the key out.
         */
        fun detailAction(argument: String?, flag: Boolean): NavDirections {
            return DetailDirections(argument, flag)
        }

        fun settingsAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.settings_action)
        }
    }

    private class DetailDirections(
        private val argument: String?,
        private val flag: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.detail_action
        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect later
         * reads. Both keys come from TextDecoder.decode.
         */
        override val arguments: Bundle
            get() {
                val outputBundle = Bundle()
                outputBundle.putString(TextDecoder.decode("jHHJ"), argument)
                outputBundle.putBoolean(TextDecoder.decode("jHHH"), flag)
                return outputBundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DetailDirections) return false
            if (argument != other.argument) return false
            if (flag != other.flag) return false
            return true
        }

        override fun hashCode(): Int {
            // A null argument hashes as 0, so (null, true) gives 0 * 31 + true.hashCode(), which
            // matches equals treating two nulls as equal.
            return (argument?.hashCode() ?: 0) * 31 + flag.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHHt") + argument + TextDecoder.decode("jHHk") + flag + TextDecoder.decode("jHHV")
        }
    }
}
