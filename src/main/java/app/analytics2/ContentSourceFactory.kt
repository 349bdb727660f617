package app.analytics2

import app.api2.KeyedProvider
import app.deeplink.LinkAction
import app.deeplink.LinkTarget
import app.deeplink.QueryText
import app.incident.ui2.ContextProvider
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
) : ContextProvider<ContentSourceFactory.Key, LinkTarget> {

    fun create(key: Key): Result<LinkTarget> {
        val linkName = bufferPool.getKeyName(64)
        // Only getProvider can fail here, since buildSource always succeeds. Any failure is
        // rewrapped as an ErrorWrapper carrying the failure's reason.
        return bufferPool.getProvider(linkName)
            .flatMap { action ->
                buildSource(key, linkName, action)
            }
            .recover { exception ->
                Result.Failure(ErrorWrapper(exception.reason))
            }
    }

    data class Key(val key: String)

    companion object {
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
                    uri = repository.buildUri(QueryText(key.key)),
                    title = linkName,
                    action = action,
                    source = bufferPool.getKeyName(16),
                    id = bufferPool.getKeyName(16)
                )
            )
        }
    }
}
