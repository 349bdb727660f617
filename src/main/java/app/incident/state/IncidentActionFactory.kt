/*
 * Builds the NavDirections for three incident actions: a plain default action, a boolean flag
 * action and a start and end date range action. Callers go through the companion functions. The
 * two directions that carry arguments are private data classes whose arguments getters build a
 * fresh Bundle on every read, with keys from TextDecoder.decode.
 */
package app.incident.state

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import app.R
import app.strings.TextDecoder
import java.io.Serializable
import org.joda.time.DateTime

abstract class IncidentActionFactory {
    companion object {

        /**
         * Carries no arguments, so ActionOnlyNavDirections is enough.
         */
        fun defaultAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_incident_default)
        }

        fun withFlag(flag: Boolean): NavDirections {
            return FlagAction(flag)
        }

        fun dateRange(start: DateTime, end: DateTime): NavDirections {
            return DateRangeAction(start, end)
        }
    }

    /**
     * As data classes, two FlagActions with the same flag compare equal, and the same holds for
     * DateRangeAction.
     */
    private data class FlagAction(
        val flag: Boolean,
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_incident_flag
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                putBoolean(TextDecoder.decode("jtWC"), flag)
            }
        }
    }

    private data class DateRangeAction(
        val start: DateTime,
        val end: DateTime,
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_incident_date_range
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                // Each DateTime goes in as Parcelable or Serializable, whichever it implements
                when {
                    // Both when blocks test DateTime's class rather than the values, so start and
                    // end always take the same branch. The Parcelable branch wins if a type
                    // implements both interfaces.
                    Parcelable::class.java.isAssignableFrom(DateTime::class.java) -> {
                        putParcelable(TextDecoder.decode("jtWt"), start as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(DateTime::class.java) -> {
                        putSerializable(TextDecoder.decode("jtWt"), start)
                    }

                    else -> {
                        // Reached only if DateTime implements neither interface; reading arguments
                        // then throws, so navigating with this action fails.
                        throw UnsupportedOperationException(DateTime::class.java.name + TextDecoder.decode("jtWi"))
                    }
                }

                when {
                    Parcelable::class.java.isAssignableFrom(DateTime::class.java) -> {
                        putParcelable(TextDecoder.decode("jtWk"), end as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(DateTime::class.java) -> {
                        putSerializable(TextDecoder.decode("jtWk"), end)
                    }

                    else -> {
                        throw UnsupportedOperationException(DateTime::class.java.name + TextDecoder.decode("jtWi"))
                    }
                }
            }
        }
    }
}
