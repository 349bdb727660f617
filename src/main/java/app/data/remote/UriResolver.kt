/*
 * Implements Parser by handing the query text, group id and link target to the injected UriSource
 * unchanged and returning its Uri synchronously.
 */
package app.data.remote

import android.net.Uri
import app.auth.UriSource
import app.deeplink.LinkTarget
import app.data.remote.Parser
import app.deeplink.QueryText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class UriResolver(
    private val uriSource: UriSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : Parser {

    override fun buildUri(parser: QueryText, groupId: String, target: LinkTarget): Uri {
        return uriSource.buildAuthorizeUri(parser, groupId, target)

    }


}
