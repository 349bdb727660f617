/*
 * Derives a runner's status text and icon from two checks, a status match and a recent sighting,
 * which both functions apply in the same order.
 */
package app.automation.labels

import android.content.res.Resources
import androidx.annotation.DrawableRes
import app.strings.TextDecoder
import com.evmelin.android.R
import com.evmelin.api.v2.resources.automationaction.Runner
import org.joda.time.DateTime
import java.util.Locale

fun Runner.getRunnerStatusText(resources: Resources): String {
    return when {
        // This branch must come before the next one, because an available, recently seen runner
        // would also match that one.
        isAvailable() && isRecentlySeen() -> {
            resources.getString(R.string.runner_status_available, name)
        }

        isAvailable() -> {
            resources.getString(R.string.runner_status_inactive, name)
        }

        else -> {
            resources.getString(R.string.runner_status_disabled, name)
        }
    }
}

@DrawableRes
fun Runner.getRunnerIcon(): Int {
    return when {
        isAvailable() && isRecentlySeen() -> R.drawable.bolt_grey
        else -> R.drawable.bolt_grey_inactive
    }
}

fun Runner.isAvailable(): Boolean = status.lowercase(Locale.getDefault()) == TextDecoder.decode("j5BZ")

// Seen within the last five minutes
fun Runner.isRecentlySeen(): Boolean {
    // A null lastSeen gives null, which is not equal to true, so a runner that has never been seen
    // counts as not recent.
    return lastSeen?.isAfter(DateTime.now().minus(300000L)) == true
}
