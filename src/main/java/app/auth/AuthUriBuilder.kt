/*
 * Builds an authorization request Uri by taking the base Uri that config returns for the given
 * QueryText and appending a fixed sequence of query parameters. Some values are decoded constants,
 * and the rest come from the state argument and the LinkTarget's uri, id, source and action. One
 * parameter joins three decoded values with a decoded separator, and appendQueryParameter encodes
 * every key and value.
 */
package app.auth

import android.net.Uri
import app.strings.TextDecoder
import app.deeplink.LinkTarget
import app.deeplink.QueryText
import uri.BaseUrlProvider

class AuthUriBuilder(private val config: BaseUrlProvider) : UriSource {

    /**
     * Parameters are appended in this order, and the action contributes both its value and its
     * name as separate parameters.
     */
    override fun buildAuthorizeUri(queryText: QueryText, state: String, linkTarget: LinkTarget): Uri =
        config.toPrimaryUri(queryText).buildUpon()
            .appendQueryParameter(TextDecoder.decode("jJD4"), TextDecoder.decode("jJDQ"))
            .appendQueryParameter(TextDecoder.decode("jJDT"), state)
            .appendQueryParameter(TextDecoder.decode("jJDa"), linkTarget.uri.toString())
            .appendQueryParameter(
                TextDecoder.decode("jJDr"),
                listOf(TextDecoder.decode("jJDK"), TextDecoder.decode("jJDm"), TextDecoder.decode("jJDS"))
                    .joinToString(TextDecoder.decode("jJDX")),
            )
            .appendQueryParameter(TextDecoder.decode("jJDA"), TextDecoder.decode("jJDD"))
            .appendQueryParameter(TextDecoder.decode("jJDx"), linkTarget.id)
            .appendQueryParameter(TextDecoder.decode("jJDy"), linkTarget.source)
            .appendQueryParameter(TextDecoder.decode("jJDu"), linkTarget.action.value)
            .appendQueryParameter(TextDecoder.decode("jJD8"), linkTarget.action.name)
            .appendQueryParameter(TextDecoder.decode("jJD2"), TextDecoder.decode("jJDw"))
            .build()

    companion object
}
