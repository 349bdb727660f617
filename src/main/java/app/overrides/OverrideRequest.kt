package app.overrides

import com.evmelin.api.v2.resources.ScheduleOverride

/**
 * A schedule override request published by [OverrideViewModel].
 *
 * @param scheduleName the schedule being overridden.
 * @param override the details of the override.
 */
data class OverrideRequest(
    val scheduleName: String,
    val override: ScheduleOverride
)
