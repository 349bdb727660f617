package app.model8

import android.content.Context
import android.content.SharedPreferences
import java.util.Random

class RandomPicker(appContext: Context, ph: SharedPreferences) : ChoiceProvider(appContext, ph) {
    private val generator = Random()
    /**
     * The stored counter starts at 0 on the first call, so the first pick comes from SPECIAL
     * choices.
     */
    fun pickChoice(): Choice {
        // The counter lives in preferences, so the three-round cycle carries over between
        // instances.
        val sequenceNumber = incrementCounter()
        val list = ArrayList<Choice>()
        // every third round only SPECIAL choices qualify, the other rounds only the rest
        for (c in choices) {
            if ((sequenceNumber % 3 == 0)
                && (c.category == ChoiceKind.SPECIAL)) {
                list.add(c)
            } else if ((sequenceNumber%3 != 0)
                && (c.category != ChoiceKind.SPECIAL)){
                list.add(c)
            }
        }

        // the bounded nextInt keeps the index within the list size
        return list[generator.nextInt(list.size)]
    }
}
