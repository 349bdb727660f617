/*
 * Copies only the id and summary of a user reference into a window UserRef.
 */
package app.mapper2

import app.oncall.UserModel
import enums.Mapper

internal class TimeRangeMapper : Mapper<app.oncall.UserModel.UserReference, Model.OnCall.Window.UserRef> {
    override fun map(input: UserModel.UserReference) = Model.OnCall.Window.UserRef(
        id = input.id,
        summary = input.summary
    )
}
