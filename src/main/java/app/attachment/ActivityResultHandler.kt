package app.attachment

import android.net.Uri
import app.lifecycle.flow.Result
import app.message.Action
import app.message.AppError
import app.strings.TextDecoder
import enums.Mapper
import registry.ResultRegistry
import results.ResultCaller
import results.ResultLauncher

class ActivityResultHandler(
    private val resolver: Mapper<Any?, Any?>,
    private val factory: () -> ResultRegistry.Factory = { ResultRegistry.Factory() },
) : AttachmentHandler {

    override fun createDownload(
        caller: ResultCaller,
        callback: (ResultRegistry.Outcome) -> Unit,
    ): ResultLauncher = ResultRegistry.register(caller) { outcome -> callback.invoke(outcome) }

    // Maps an activity result code to a Result. For -1, the URI is passed to the resolver. A
    // missing URI or a null mapping gives a NamedParam failure.
    override fun createHandler(outcome: ResultRegistry.Outcome): Result = when (outcome.code) {
        -1 -> outcome.uri?.let { resolver.map(it) as Result? }
            ?: Result.Failure(AppError.Client.Launch.NamedParam(TextDecoder.decode("jJb7")))
        // Code 0 counts as success with no action. Codes -2, 2 and 3 keep their code in
        // IndexedParam, and any other code is appended to a message text.
        0 -> Result.Success(Action.NoAction)
        -2, 2, 3 -> Result.Failure(AppError.Client.Launch.IndexedParam(outcome.code))
        else -> Result.Failure(AppError.Client.Launch.NamedParam(TextDecoder.decode("jJbL") + outcome.code))
    }

    override fun attachFile(
        launcher: ResultLauncher,
        uri: Uri,
        text: String,
    ) {
        // A new factory is obtained from the lambda on every attach call.
        factory()
            .create()
            .attach(launcher, uri, text)
    }
}
