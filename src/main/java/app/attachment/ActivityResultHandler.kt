/*
 * Maps activity results into flow Results for attachments. createDownload registers a launcher and
 * forwards each outcome to the callback, and createHandler maps that outcome. attachFile starts a
 * launch through a registry factory that is built fresh on every call.
 */
package app.attachment

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.lifecycle.flow.Result
import app.message.Action
import app.message.TextSource
import app.strings.TextDecoder
import enums.Mapper
import registry.ResultRegistry
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

class ActivityResultHandler(
    private val resolver: Mapper<Any?, Any?>,
    private val factory: () -> ResultRegistry.Factory = { ResultRegistry.Factory() },
) : AttachmentHandler {

    override fun createDownload(
        caller: ActivityResultCaller,
        callback: (ActivityResult) -> Unit,
    ): ActivityResultLauncher<Intent> = ResultRegistry.register(caller) { outcome -> callback.invoke(outcome) }

    // Code -1 (RESULT_OK) maps the returned URI through the resolver, and a missing URI or a null
    // mapping fails. Code 0 (RESULT_CANCELED) succeeds with NoAction. Codes -2, 2 and 3 fail with
    // the raw code, and any other code, say 7, fails with it appended to a named param.
    override fun createHandler(outcome: ActivityResult): Result<*> = when (outcome.resultCode) {
        -1 -> outcome.data?.data?.let { resolver.map(it) as Result<*>? }
            ?: Result.Failure(LaunchFailure(TextSource.ResIdSource.ParamSource.NamedParam(TextDecoder.decode("jJb7"))))
        0 -> Result.Success(Action.NoAction)
        -2, 2, 3 -> Result.Failure(LaunchFailure(TextSource.ResIdSource.ParamSource.IndexedParam(outcome.resultCode)))
        else -> Result.Failure(LaunchFailure(TextSource.ResIdSource.ParamSource.NamedParam(TextDecoder.decode("jJbL") + outcome.resultCode)))
    }

    override fun attachFile(
        launcher: ActivityResultLauncher<Intent>,
        uri: Uri,
        text: String,
    ) {
        // No registry is cached, so each attach gets its own instance.
        factory()
            .create()
            .attach(launcher, uri, text)
    }
}
