package app.model8

import android.content.Context
import android.content.SharedPreferences
import app.incident.actions3.PrefKey

abstract class ChoiceProvider(private val context: Context, private val preferences: SharedPreferences)
{
    /**
     * A missing key reads as -1, so the first call stores and returns 0; the returned value is
     * computed locally and does not wait for apply's write.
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
     * Twelve REGULAR and four SPECIAL entries, built from context strings once per instance.
     */
    protected val choices : Array<Choice> = arrayOf(
        Choice(context.getString(2132018921), ChoiceKind.REGULAR),
        Choice(context.getString(2132018928), ChoiceKind.REGULAR),
        Choice(context.getString(2132018935), ChoiceKind.REGULAR),
        Choice(context.getString(2132018939), ChoiceKind.REGULAR),
        Choice(context.getString(2132018920), ChoiceKind.REGULAR),
        Choice(context.getString(2132018930), ChoiceKind.REGULAR),
        Choice(context.getString(2132018922), ChoiceKind.REGULAR),
        Choice(context.getString(2132018931), ChoiceKind.REGULAR),
        Choice(context.getString(2132018919), ChoiceKind.REGULAR),
        Choice(context.getString(2132018938), ChoiceKind.REGULAR),
        Choice(context.getString(2132018941), ChoiceKind.REGULAR),
        Choice(context.getString(2132018917), ChoiceKind.REGULAR),
        Choice(context.getString(2132018926), ChoiceKind.SPECIAL),
        Choice(context.getString(2132018927), ChoiceKind.SPECIAL),
        Choice(context.getString(2132018918), ChoiceKind.SPECIAL),
        Choice(context.getString(2132018929), ChoiceKind.SPECIAL))
}
