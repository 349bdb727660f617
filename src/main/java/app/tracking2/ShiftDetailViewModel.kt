package app.tracking2

import org.joda.time.DateTime

/**
 * The shift-detail actions (ShiftDetailFragment): override a shift, ask for cover from a time, or
 * ask to swap under a policy. EventTracker carries each out by navigating to its screen.
 */
interface ShiftDetailViewModel {
    fun overrideShift(
        schedule: String,
        userSummary: String?,
        userId: String?,
        startOverrideAtTime: DateTime?,
        start: DateTime?,
        end: DateTime?
    )

    fun requestCover(schedule: String, summary: String, start: DateTime)

    fun requestSwap(policyId: String, summary: String)
}
