/*
 * Builds a PeriodSummary from display settings: a title chosen by the enabled flag, the start and
 * end, three rows for steps, low and high values, and a step-warning flag.
 */
package app.summary

import app.model.Settings2 as DisplaySettings
import app.summary.PeriodSummary.SummaryItem
import app.summary.PeriodSummary.SummaryItem.ItemKind
import enums.Mapper
import com.evmelin.android.R

/** Maps `DisplaySettings` values to `PeriodSummary` values. */
class PeriodSummaryMapper : Mapper<DisplaySettings, PeriodSummary> {

    override fun map(settings: DisplaySettings): PeriodSummary {
        val title = if (settings.enabled) R.string.scheduled_turned_on else R.string.scheduled_turned_off
        val from = settings.start
        val to = settings.end
        // The warning appears only for a positive step, so 0 or a negative step hides it.
        val showStepWarning = settings.step > 0
        // This COUNT row's last argument is true exactly when step is 0.
        val restrictedItemSteps = settings.step.let { step ->
            SummaryItem(R.string.period_steps, step, settings.limit, ItemKind.COUNT, step == 0)
        }
        val restrictedItemLow = settings.minValue.let { minValue ->
            SummaryItem(R.string.period_low, minValue, settings.minCount, ItemKind.DURATION)
        }
        val restrictedItemHigh = settings.maxValue.let { maxValue ->
            SummaryItem(R.string.period_high, maxValue, settings.maxCount, ItemKind.DURATION)
        }
        // The row order is always steps, then low, then high.
        val items = listOf(restrictedItemSteps, restrictedItemLow, restrictedItemHigh)

        return PeriodSummary(title, from, to, items, showStepWarning)
    }
}
