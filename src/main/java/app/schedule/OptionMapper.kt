/*
 * Turns either kind of UserModel into a TagInfo pair, with the id as key and the summary as value.
 */
package app.schedule

import app.oncall.UserModel
import enums.Mapper

internal class OptionMapper : Mapper<UserModel, ScheduleEntry2.TagInfo> {
    override fun map(user: UserModel): ScheduleEntry2.TagInfo {
        // Both branches build the same pair; the when has to stay exhaustive over UserModel's
        // subtypes.
        return when (user) {
            is UserModel.FullUser -> ScheduleEntry2.TagInfo(
                key = user.id,
                value = user.summary
            )

            is UserModel.UserReference -> ScheduleEntry2.TagInfo(
                key = user.id,
                value = user.summary
            )
        }
    }
}
