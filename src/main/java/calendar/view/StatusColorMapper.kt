/*
 * Turns a status string into the ColorSet used to draw it. A raw status first goes through
 * normalizeKey, which folds several inputs onto one key or a fallback. getColorSet then matches
 * that key against TextDecoder.decode results and builds a fresh ColorSet from three color
 * resources. getPrimaryColor and resolveColorSet chain these two steps, while getColorSet can be
 * called directly with an already normalized key. Nothing is cached: each lookup decodes strings
 * and resolves colors again.
 */
package calendar.view

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import app.strings.TextDecoder

class StatusColorMapper(private val context: Context?) {

    /**
     * With a Context, the resource id becomes a color value through ContextCompat.getColor. With a
     * null Context the id itself is returned, so every ColorSet from a mapper built without a
     * Context holds resource ids, not colors, and compares unequal to one built with a Context.
     */
    private fun resolveColor(id: Int): Int {
        return context?.let { ContextCompat.getColor(it, id) } ?: id
    }

    /**
     * Accepts null, which normalizeKey sends to its fallback key like any other unmatched status.
     */
    fun getPrimaryColor(status: String?): Int {
        return getColorSet(normalizeKey(status)).getPrimaryColor()
    }

    /**
     * Branch conditions are tried top to bottom and the first equal one wins, so a lookup decodes
     * keys one after another until it matches. Every branch, the else included, stores the given
     * key in the ColorSet. An unmatched key therefore still yields its own set, which compares
     * unequal to the last listed branch's set even though the colors are the same.
     */
    fun getColorSet(key: String): ColorSet =
        when(key) {
            TextDecoder.decode("j5dD") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarProposed),
                resolveColor(R.color.PdCalendarTypeProposed),
                resolveColor(R.color.PdCalendarProposedBackground))
            TextDecoder.decode("j5dA") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenanceProposed),
                resolveColor(R.color.PdCalendarTypeMaintenanceProposed),
                resolveColor(R.color.PdCalendarMaintenanceProposedBackground))
            TextDecoder.decode("j5dr") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarInFlight),
                resolveColor(R.color.PdCalendarTypeInFlight),
                resolveColor(R.color.PdCalendarInFlightBackground))
            TextDecoder.decode("j5dX") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenanceOnGoing),
                resolveColor(R.color.PdCalendarTypeMaintenanceOnGoing),
                resolveColor(R.color.PdCalendarMaintenanceOnGoingBackground))
            TextDecoder.decode("j5dK") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenancePaused),
                resolveColor(R.color.PdCalendarTypeMaintenancePaused),
                resolveColor(R.color.PdCalendarMaintenancePausedBackground))
            TextDecoder.decode("j5dS") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarTypeUnknown),
                resolveColor(R.color.PdCalendarUnknown),
                resolveColor(R.color.PdCalendarUnknownBackground))
            TextDecoder.decode("j5dm") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenanceDeclined),
                resolveColor(R.color.PdCalendarTypeMaintenanceDeclined),
                resolveColor(R.color.PdCalendarMaintenanceDeclinedBackground))
            TextDecoder.decode("j5da") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenancePending),
                resolveColor(R.color.PdCalendarTypeMaintenancePending),
                resolveColor(R.color.PdCalendarMaintenancePendingBackground))
            TextDecoder.decode("j5dT") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarOnGoing),
                resolveColor(R.color.PdCalendarTypeOnGoing),
                resolveColor(R.color.PdCalendarOnGoingBackground))
            TextDecoder.decode("j5dQ") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarScheduled),
                resolveColor(R.color.PdCalendarTypeScheduled),
                resolveColor(R.color.PdCalendarScheduledBackground))
            TextDecoder.decode("j5d4") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenanceScheduled),
                resolveColor(R.color.PdCalendarTypeMaintenanceScheduled),
                resolveColor(R.color.PdCalendarMaintenanceScheduledBackground))
            TextDecoder.decode("j5dO") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenanceStarting),
                resolveColor(R.color.PdCalendarTypeMaintenanceStarting),
                resolveColor(R.color.PdCalendarMaintenanceStartingBackground))
            TextDecoder.decode("j5d0") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenanceAwaitingCompletion),
                resolveColor(R.color.PdCalendarTypeMaintenanceAwaitingCompletion),
                resolveColor(R.color.PdCalendarMaintenanceAwaitingCompletionBackground))
            TextDecoder.decode("j5d5") -> ColorSet(
                key,
                resolveColor(R.color.calendar_status_color),
                resolveColor(R.color.calendar_status_type_color),
                resolveColor(R.color.calendar_status_background))
            TextDecoder.decode("j5dg") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarMaintenanceCanceled),
                resolveColor(R.color.PdCalendarTypeMaintenanceCanceled),
                resolveColor(R.color.PdCalendarMaintenanceCanceledBackground))
            TextDecoder.decode("j5dV") -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarTypeUndefined),
                resolveColor(R.color.PdCalendarUndefined),
                resolveColor(R.color.PdCalendarUndefinedBackground))
            else -> ColorSet(
                key,
                resolveColor(R.color.PdCalendarTypeUndefined),
                resolveColor(R.color.PdCalendarUndefined),
                resolveColor(R.color.PdCalendarUndefinedBackground))
        }

    /**
     * Same two steps as getPrimaryColor, but returns the whole ColorSet rather than only its
     * primary color.
     */
    fun resolveColorSet(key: String?): ColorSet {
        return getColorSet(normalizeKey(key))
    }

    // Maps a raw status onto one of the keys that getColorSet knows.
    fun normalizeKey(key: String?): String {
        // Decoded once and reused both as a match value on a later branch and as the result for
        // unmatched input.
        val fallbackKey = TextDecoder.decode("j5dx")
        // The first matching branch returns at once, and inputs on the same branch share one
        // result. Some results equal an input on their own branch, so those keys map to
        // themselves. Normalizing twice can still change the answer: fallbackKey is itself an
        // input that maps to another key, and a result on one branch can be an input on an earlier
        // branch.
        when (key) {
            TextDecoder.decode("j5dhO"), TextDecoder.decode("j5dh5") -> return TextDecoder.decode("j5dy")
            TextDecoder.decode("j5dh0"), TextDecoder.decode("j5db"), TextDecoder.decode("j5de") -> return TextDecoder.decode("j5dC")
            TextDecoder.decode("j5dhV") -> return TextDecoder.decode("j5dhg")
            TextDecoder.decode("j5dhk"), TextDecoder.decode("j5dht"), TextDecoder.decode("j5dh7") -> return TextDecoder.decode("j5d1")
            TextDecoder.decode("j5dhH"), TextDecoder.decode("j5dhJ"), TextDecoder.decode("j5dp") -> return TextDecoder.decode("j5dl")
            TextDecoder.decode("j5dhi"), TextDecoder.decode("j5dhR"), TextDecoder.decode("j5dhh"), TextDecoder.decode("j5dY") -> return TextDecoder.decode("j5db")
            TextDecoder.decode("j5dhL"), TextDecoder.decode("j5d6") -> return TextDecoder.decode("j5d6")
            TextDecoder.decode("j5dhZ"), TextDecoder.decode("j5d9"), TextDecoder.decode("j5dhj"), TextDecoder.decode("j5dN") -> return TextDecoder.decode("j5d9")
            TextDecoder.decode("j5dhq"), TextDecoder.decode("j5do") -> return TextDecoder.decode("j5do")
            TextDecoder.decode("j5dhc"), TextDecoder.decode("j5dM") -> return TextDecoder.decode("j5d2")
            TextDecoder.decode("j5dhE"), TextDecoder.decode("j5dU") -> return TextDecoder.decode("j5d8")
            TextDecoder.decode("j5dz"), TextDecoder.decode("j5dG") -> return TextDecoder.decode("j5dw")
            // These three inputs map to fallbackKey, the same result as a status that matches
            // nothing.
            TextDecoder.decode("j5dd"), TextDecoder.decode("j5df"), TextDecoder.decode("j5dW") -> return fallbackKey
            TextDecoder.decode("j5dB"), TextDecoder.decode("j5dF"), TextDecoder.decode("j5d3") -> return TextDecoder.decode("j5dB")
            TextDecoder.decode("j5ds"), fallbackKey, TextDecoder.decode("j5dI") -> return TextDecoder.decode("j5dP")
            TextDecoder.decode("j5dn"), TextDecoder.decode("j5dv") -> return TextDecoder.decode("j5du")
        }
        // Reached for null and for any status that no branch lists.
        return fallbackKey
    }
}
