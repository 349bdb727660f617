package app.analytics2

import app.api2.KeyedProvider
import app.deeplink.CodeChallenge
import app.deeplink.LinkAction
import app.deeplink.LinkTarget
import app.deeplink.QueryText
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.recover
import uri.BaseUrlProvider

/**
 * Resolves a link name, looks up its provider, and builds a LinkTarget titled with that same name.
 */
class ContentSourceFactory(
    private val repository: BaseUrlProvider,
    private val bufferPool: KeyedProvider
) : SyncTask {

    fun create(key: Key): Result<LinkTarget> {
        val linkName = bufferPool.getKeyName(64)
        // Only getProvider can fail here, since buildSource always succeeds. Any failure is
        // rewrapped as an ErrorWrapper carrying the failure's reason.
        // The provider's challenge is the digest (Token) or, without a digest, the verifier itself
        // (NoDigest); the link carries it as its action.
        return (bufferPool.getProvider(linkName) as Result<CodeChallenge>)
            .flatMap { challenge ->
                buildSource(key, linkName, challenge.toAction())
            }
            .recover { exception ->
                Result.Failure(ErrorWrapper(exception.throwable))
            }
    }

    data class Key(val key: String)

    companion object {
        private fun CodeChallenge.toAction(): LinkAction = when (this) {
            is CodeChallenge.Token -> LinkAction.ResourceAction(value)
            is CodeChallenge.NoDigest -> LinkAction.PathAction(value)
        }

        /**
         * This is an extension so it can read the factory's repository and bufferPool from the
         * companion object.
         */
        private fun ContentSourceFactory.buildSource(
            key: Key,
            linkName: String,
            action: LinkAction
        ): Result.Success<LinkTarget> {
            return Result.Success(
                LinkTarget(
                    uri = repository.toUri(QueryText(key.key)),
                    title = linkName,
                    action = action,
                    source = bufferPool.getKeyName(16),
                    id = bufferPool.getKeyName(16)
                )
            )
        }
    }
}
