/*
 * Turns a key into a LinkEntry in two steps. ContentSourceFactory first builds a LinkTarget from
 * the same key text. Only if that succeeds does flatMap run buildResult, which adds this client's
 * id and a URI that Parser builds from the key, the id and the target.
 */
package app.analytics2

import app.actions.Context2
import app.data.remote.Parser
import app.deeplink.LinkEntry
import app.deeplink.LinkTarget
import app.deeplink.QueryText
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap

class ItemSourceFactory(
    private val source: Context2,
    private val factory: ContentSourceFactory,
    private val uriBuilder: Parser
) : SyncTask {

    fun load(key: Key): Result<LinkEntry> {
        return factory.create(ContentSourceFactory.Key(key.key))
            .flatMap { linkTarget ->
                buildResult(key, linkTarget)
            }
    }

    data class Key(val key: String)

    private fun buildResult(
        key: Key,
        linkTarget: LinkTarget
    ): Result.Success<LinkEntry> {
        val label = source.clientId()
        val title = key.key
        /**
         * The key text fills both the entry's title and the query given to Parser.
         */
        val myUrl = uriBuilder.buildUri(QueryText(key.key), label, linkTarget)
        return Result.Success(LinkEntry(title, label, myUrl, linkTarget))
    }
}
