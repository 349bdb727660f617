package com.evmelin.android.ui.common.models

import android.content.res.Resources
import com.evmelin.android.R
import kotlin.random.Random

/**
 * Hands out the empty incident lists' tips (R.array.open_incidents_empty_tips), one at random
 * each time, never the same one twice in a row when there are several.
 */
class TipProvider(
    private val resources: Resources,
    private val random: Random = Random.Default
) {
    private var lastIndex = -1

    fun getTip(): Tip {
        val tips = resources.getStringArray(R.array.open_incidents_empty_tips)
        var index = random.nextInt(tips.size)
        if (tips.size > 1 && index == lastIndex) {
            index = (index + 1) % tips.size
        }
        lastIndex = index
        return Tip(tips[index])
    }
}
