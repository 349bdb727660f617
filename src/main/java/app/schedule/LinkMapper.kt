package app.schedule

import app.oncall.UserModel
import enums.Mapper

/**
 * Internal, so only this module can use it.
 */
internal class LinkMapper : Mapper<UserModel.UserReference, ScheduleEntry2.TagInfo> {
    override fun map(reference: UserModel.UserReference): ScheduleEntry2.TagInfo =
        ScheduleEntry2.TagInfo(
            key = reference.id,
            value = reference.summary
        )
}
