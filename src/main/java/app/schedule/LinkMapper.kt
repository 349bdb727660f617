package app.schedule

import app.oncall.UserModel
import enums.Mapper

/**
 * Private at top level, so only this file can use it.
 */
private class LinkMapper : Mapper<UserModel.UserReference, ScheduleEntry2.TagInfo> {
    override fun map(reference: UserModel.UserReference): ScheduleEntry2.TagInfo =
        ScheduleEntry2.TagInfo(
            id = reference.id,
            summary = reference.summary
        )
}
