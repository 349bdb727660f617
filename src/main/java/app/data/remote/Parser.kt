package app.data.remote

import android.net.Uri
import app.deeplink.LinkTarget
import app.deeplink.QueryText

/**
 * Builds the sign-in address for a query text, the state string to compare on return and the deep
 * link to come back to (UriResolver, over app.auth.UriSource).
 */
interface Parser {
    fun buildUri(queryText: QueryText, state: String, linkTarget: LinkTarget): Uri
}
