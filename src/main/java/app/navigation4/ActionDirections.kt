/*
 * Builds navigation directions for the workflow-detail action, which carries three string
 * arguments. navigateTo returns the private NavigateAction implementation as a plain
 * NavDirections, and the navigation component reads actionId and arguments from it. Bundle keys
 * and toString text come from TextDecoder on each access.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R
import app.strings.TextDecoder

abstract class ActionDirections {

    companion object {
        fun navigateTo(
            firstArg: String,
            secondArg: String,
            thirdArg: String
        ): NavDirections =
            NavigateAction(firstArg, secondArg, thirdArg)
    }

    private class NavigateAction(
        private val firstArg: String,
        private val secondArg: String,
        private val thirdArg: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_workflow_detail

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, and the three decoded keys
                // take the arguments in constructor order.
                val bundle = Bundle()
                bundle.putString(TextDecoder.decode("jJPJ"), firstArg)
                bundle.putString(TextDecoder.decode("jJPH"), secondArg)
                bundle.putString(TextDecoder.decode("jJPt"), thirdArg)
                return bundle
            }

        /**
         * Equality compares all three arguments, so two directions built from the same strings are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateAction) return false
            if (firstArg != other.firstArg) return false
            if (secondArg != other.secondArg) return false
            if (thirdArg != other.thirdArg) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the three hashes in argument order, which keeps hashing consistent with
            // equals.
            var result = firstArg.hashCode()
            result = 31 * result + secondArg.hashCode()
            result = 31 * result + thirdArg.hashCode()
            return result
        }

        override fun toString(): String =
            TextDecoder.decode("jJPk") + firstArg +
            TextDecoder.decode("jJPV") + secondArg +
            TextDecoder.decode("jJPg") + thirdArg +
            TextDecoder.decode("jJP5")
    }
}
