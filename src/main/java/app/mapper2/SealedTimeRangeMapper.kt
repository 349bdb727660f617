/*
 * Reduces a user of either subtype to a UserRef with its id and summary. The when has no else
 * branch, so both subtypes must stay covered.
 */
package app.mapper2

import app.oncall.UserModel
import enums.Mapper

internal class SealedTimeRangeMapper : Mapper<app.oncall.UserModel, Model.OnCall.Window.UserRef> {
    override fun map(input: UserModel) = when (input) {
        is UserModel.UserReference -> Model.OnCall.Window.UserRef(input.id, input.summary)
        is UserModel.FullUser -> Model.OnCall.Window.UserRef(input.id, input.summary)
    }
}
