/*
 * Serves as the base for classes that choose from a fixed set of sixteen labelled choices loaded
 * from string resources and that need a round number kept across runs. Subclasses call
 * incrementCounter once per round and then filter choices by kind.
 */
package app.model8

import android.content.Context
import android.content.SharedPreferences
import app.R
import app.incident.actions3.PrefKey

abstract class ChoiceProvider(private val context: Context, private val preferences: SharedPreferences)
{
    /**
     * Reads the stored counter, which defaults to -1 when absent, so the first call ever stores
     * and returns 0, and later calls return 1, 2 and so on. apply updates the in-memory value at
     * once and writes it to disk in the background.
     */
    protected fun incrementCounter() : Int {
        val current = preferences.getInt(PrefKey.CHOICE_COUNTER.toString(), -1)
        preferences.
        edit().
        putInt(PrefKey.CHOICE_COUNTER.toString(), current+1).
        apply()
        return current+1
    }

    /**
     * Built once per instance at construction, with twelve REGULAR entries followed by four
     * SPECIAL ones.
     */
    protected val choices : Array<Choice> = arrayOf(
        Choice(context.getString(R.string.choice_regular_01), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_02), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_03), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_04), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_05), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_06), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_07), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_08), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_09), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_10), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_11), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_regular_12), ChoiceKind.REGULAR),
        Choice(context.getString(R.string.choice_special_13), ChoiceKind.SPECIAL),
        Choice(context.getString(R.string.choice_special_14), ChoiceKind.SPECIAL),
        Choice(context.getString(R.string.choice_special_15), ChoiceKind.SPECIAL),
        Choice(context.getString(R.string.choice_special_16), ChoiceKind.SPECIAL))
}
