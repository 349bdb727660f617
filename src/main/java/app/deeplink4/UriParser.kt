/*
 * Maps a URI to an Action from two decoded query parameters; the id is checked first, and a
 * missing one returns a Failure with a LaunchFailure naming a decoded parameter, otherwise a
 * LabeledAction of id and label.
 */
package app.deeplink4

import android.net.Uri
import app.attachment.LaunchFailure
import app.lifecycle.flow.Result
import app.message.Action
import app.message.TextSource
import app.strings.TextDecoder
import enums.Mapper

class UriParser : Mapper<Uri, Result<Action>> {
    override fun map(uri: Uri): Result<Action> {
        val id = uri.getQueryParameter(TextDecoder.decode("jJwj")) ?: return Result.Failure(LaunchFailure(TextSource.ResIdSource.ParamSource.NamedParam(TextDecoder.decode("jJwc"))))
        val label = uri.getQueryParameter(TextDecoder.decode("jJwq")) ?: return Result.Failure(LaunchFailure(TextSource.ResIdSource.ParamSource.NamedParam(TextDecoder.decode("jJwZ"))))
        return Result.Success(Action.LabeledAction(id, label))
    }

    companion object;
}
